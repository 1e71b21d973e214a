/*
 * Holds the calibration screen's state and runs a one-at-a-time operation queue. enqueueOperation
 * adds a command string; when currentOperation.d() returns null, runNextOperation moves the head
 * of operationQueue into currentOperation, and clearOperations empties both. All three methods are
 * synchronized on the view model, so the check and the hand-off happen under one lock. devices
 * holds parsed BrewDraft records, deviceList holds the SG/RAW pairs shown for the selected device,
 * and a mode of 3 selects draftCalibMulti over draftCalibFerm.
 */
package app.calibration;

import android.content.SharedPreferences;
import android.util.Log;

import androidx.lifecycle.a0_2;
import androidx.lifecycle.r0_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

import app.webhook.GravityCalibration;
import brew.BrewDraft;
import brew.BrewRepository;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class CalibrationViewModel extends r0_2 {

    public final a0_2 currentOperation;
    public final a0_2<ArrayList<HashMap<String, Object>>> deviceList;
    public BrewDraft selectedDevice;
    public final ArrayList<Integer> history;
    public String lastName;
    public boolean firstLoad = true;
    public final a0_2 measuring;
    public final a0_2<Integer> mode;
    public final a0_2 offsetResult;
    public final ConcurrentLinkedQueue operationQueue;

    public final a0_2 readings;

    public final a0_2 progress;
    public final a0_2 status;
    public final GravityCalibration connection;

    public String selectedMac;
    public Double offsetTemp;

    public ArrayList devices;
    public String sampleDelay;
    public SharedPreferences prefs;


    public CalibrationViewModel(BrewRepository brewRepository) {
        super();
        this.connection = new GravityCalibration();
        this.status = new a0_2();
        this.measuring = new a0_2();
        this.offsetResult = new a0_2();
        this.currentOperation = new a0_2();
        this.mode = new a0_2();
        this.readings = new a0_2();
        this.progress = new a0_2();
        this.operationQueue = new ConcurrentLinkedQueue();
        this.history = new ArrayList();
        this.deviceList=new a0_2();
        this.selectedMac = "";
        this.firstLoad = true;
        this.devices = new ArrayList();
        this.sampleDelay = "";
        this.selectedDevice = null;
        // Starting values are "--" for status, false for measuring, null for currentOperation, 0
        // for mode, and empty lists for readings and deviceList.
        status.j("--");
        measuring.j(false);
        currentOperation.j(null);
        mode.j(0);
        readings.j(new ArrayList());
        deviceList.j(new ArrayList());
    }

    /**
     * Follows the suspend-function convention: when the call through ba.i_2.O0 returns
     * COROUTINE_SUSPENDED that marker is passed on, and otherwise the result is Unit.
     */
    public final Object storeCalibration(String mac, String calibration, Continuation continuation) {
        if (ba.i_2.O0(continuation, kotlinx.coroutines.Dispatchers.getIO(), new StoreCalibrationCoroutine(this, mac, calibration, null)) == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return CoroutineSingletons.COROUTINE_SUSPENDED;
        }
        return Unit.INSTANCE;
    }

    public final synchronized void clearOperations() {
        Log.e("ConnectionManager", "CLEAR ALL.");
        this.currentOperation.j(null);
        if (!this.operationQueue.isEmpty()) {
            this.operationQueue.clear();
        }
    }

    /**
     * Example: with a queue of [offset] and currentOperation.d() returning null, "offset" is
     * polled and passed to currentOperation.j. While d() returns non-null, calls return without
     * polling, so later operations wait in the queue.
     */
    public final synchronized void runNextOperation() {
        Log.e("ConnectionManager", "NEXT.");
        if (this.currentOperation.d() != null) {
            Log.e("ConnectionManager", "doNextOperation() called when an operation is pending! Aborting.");
            return;
        }

        String operation = (String) this.operationQueue.poll();
        if (operation == null) {
            Log.e("ConnectionManager", "Operation queue empty, returning");
            return;
        }
        this.currentOperation.j(operation);
    }

    public final synchronized void enqueueOperation(String c) {
        Log.e("ConnectionManager", "ENQUEUE.");
        // The item is added before the check, so it is queued even while another operation is
        // pending and waits for a later runNextOperation.
        this.operationQueue.add(c);
        if (this.currentOperation.d() == null) {
            runNextOperation();
        }
    }
}
