/*
 * Turns the selected device's stored draft string into the list of SG/RAW maps used for the
 * calibration list. execute calls invokeSuspend directly on the calling thread and returns the
 * finished list, while create and invoke build a fresh instance for coroutine launches. The string
 * read is draftCalibMulti when mode is 3 and draftCalibFerm otherwise, the same fields
 * SaveDraftCoroutine fills with SG:RAW/ entries.
 */
package app.calibration;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import aa.Function2;
import brew.BrewDraft;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class DraftParseCoroutine extends SuspendLambda implements Function2 {

    public final CalibrationViewModel viewModel;

    public DraftParseCoroutine(
            CalibrationViewModel calibrationViewModel,
            Continuation continuation) {
        super(2, continuation);
        this.viewModel = calibrationViewModel;
    }

    public DraftParseCoroutine(CalibrationViewModel calibrationViewModel) {
        this(calibrationViewModel, null);
    }

    public final ArrayList<HashMap<String, Object>> execute() {
        return (ArrayList<HashMap<String, Object>>) invokeSuspend(Unit.INSTANCE);
    }
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new DraftParseCoroutine(viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DraftParseCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ba.i_2.L0(obj);
        ArrayList arrayList = new ArrayList();

        if(!viewModel.devices.isEmpty())
        {
            String draftStr="";

            for (int i = 0, size = viewModel.devices.size(); i < size; i++)
            {
                // The loop does not stop at a match, so if several devices share selectedMac the
                // last one with a non-empty draft wins; an empty draft keeps the string found
                // earlier.
                if (ba.i_2.c(((BrewDraft) viewModel.devices.get(i)).mac, viewModel.selectedMac))
                {

                    Integer num = (Integer) viewModel.mode.d();

                    // A null mode counts as not 3 and reads draftCalibFerm.
                    if ((num == null || num != 3)){
                        if((((BrewDraft) viewModel.devices.get(i)).draftCalibFerm.length()>0)) {
                            draftStr = ((BrewDraft) viewModel.devices.get(i)).draftCalibFerm;
                        }
                    }else
                    {
                        if((((BrewDraft) viewModel.devices.get(i)).draftCalibMulti.length()>0)) {
                            draftStr = ((BrewDraft) viewModel.devices.get(i)).draftCalibMulti;
                        }

                    }

                }
            }

            // No matching device or an empty draft yields an empty list, not null.
            if((draftStr.length()>0)) {

                Log.i("Draft string : ", draftStr);
                List mDraftSplit = ia.i_2.l1(draftStr, new String[]{"/"});

                if(!mDraftSplit.isEmpty())
                {
                    for (int i = 0, size1 = mDraftSplit.size(); i < size1; i++)
                    {
                        // Empty pieces are skipped.
                        if(((CharSequence) mDraftSplit.get(i)).length() > 0) {

                            List subD=ia.i_2.l1((CharSequence)mDraftSplit.get(i),new String[] {":"});

                            HashMap hashMap = new HashMap();
                            // Elements 0 and 1 of the piece's ':' list become SG and RAW through
                            // Integer.parseInt. A non-integer part throws NumberFormatException,
                            // and a piece with fewer than two parts throws
                            // IndexOutOfBoundsException; either one aborts the whole parse.
                            int items = Integer.parseInt((String) subD.get(0));
                            hashMap.put("SG", Integer.valueOf(items));
                            int items1 = Integer.parseInt((String)subD.get(1));
                            hashMap.put("RAW", Integer.valueOf(items1));
                            arrayList.add(hashMap);

                        }
                    }

                }

            }

        }

        return arrayList;
    }
}
