/*
 * Runs a screen for calibrating a Bluetooth hydrometer: the user picks a device from a popup list,
 * the screen binds to BluetoothLeService for the chosen MAC, and it steps through the calibration
 * modes held in CalibrationViewModel. Listeners, receivers, observers and tasks are helper objects
 * built with this activity and a number code, which is why many fields and methods here are
 * public. The view model also queues operations. currentOperation holds the running one as a
 * string, and disconnectDevice ends it only when that string equals the given MAC. Binding and the
 * GATT receiver follow onResume and onPause, while device discovery is ended in onDestroy.
 */
package com.raldalia.hydro.calibrationActivity

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
import android.view.WindowManager
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ListPopupWindow
import android.widget.Toast
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.Toolbar
import app.weldalia.ViewModelFactory
import app.midatia.FunctionObserver
import app.calibration.ActionClickListener
import app.calibration.CalibrationClickListener
import app.calibration.CalibrationReceiver
import app.calibration.CalibrationTask
import app.calibration.CalibrationViewModel
import app.calibration.LoadDevicesJob
import app.calibration.PopupItemClickListener
import calibration.CalibrationCallback as ModeCallback
import callbacks.PopupCallback
import com.raldalia.hydro.R
import com.raldalia.hydro.database.BrewDatabase
import com.raldalia.hydro.mainActivity.ui.home.BluetoothLeService
import connection.ServiceConnectionImpl
import app.coroutines.ConnectionStateHandler
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import androidx.core.content.ContextCompat

@Suppress("FunctionName", "PrivatePropertyName")
class CalibrationActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate before any observer is attached; onPause, onSaveInstanceState and
     * handleBackPress all read it.
     */
    lateinit var viewModel: CalibrationViewModel
    @JvmField val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    /**
     * Locale.UK fixes '.' as the decimal separator whatever the device locale, with exactly three
     * decimals: 1.05 prints as "1.050".
     */
    @JvmField val tempFormat = DecimalFormat("0.000", DecimalFormatSymbols(Locale.UK))
    /**
     * Uses the device locale and at most one decimal, so 1012.46 prints as "1012.5", and 1012.0
     * prints as "1012".
     */
    @JvmField val sgFormat = DecimalFormat("###.#")

    //Bluetooth
    @JvmField var bluetoothLeService: BluetoothLeService? = null
    @JvmField var bluetoothAdapter: BluetoothAdapter? = null

    // Stops scanning after 20 seconds.
    @JvmField val handler = Handler()
    /**
     * Delay in milliseconds before discoveryTimeout runs once startDiscovery posts it.
     */
    val SCAN_PERIOD: Long = 20000
    /**
     * onDestroy cancels discovery and unregisters discoveryReceiver only while this is true,
     * because unregistering a receiver that was never registered throws.
     */
    @JvmField var discovering = false

    lateinit var selectFloatyButton: Button

    /**
     * Time of the last back press in MODE_INIT, in milliseconds; a second press within 2000 ms of
     * it leaves the screen.
     */
    var lastBackPressTime: Long = 0


    /**
     * This same Runnable instance is posted in startDiscovery and removed in onDestroy, so the two
     * calls must refer to this field.
     */
    val discoveryTimeout = CalibrationTask(this, 0)
    @JvmField val gattStateListener = CalibrationTask(this, 1)

    @JvmField val discoveryReceiver = CalibrationReceiver(this, 1)
    @JvmField val serviceConnection = ServiceConnectionImpl(1, this)
    @JvmField val gattUpdateReceiver = CalibrationReceiver(this, 0)
    /**
     * Keeps gattUpdateReceiver from being unregistered twice by onPause and handleBackPress.
     */
    @JvmField var receiverRegistered = false

    companion object{
        const val MODE_UNSET = 0
        const val MODE_INIT = 1
        /**
         * A new filter is built on each bindToService call, listing the GATT broadcast actions
         * that gattUpdateReceiver is registered for.
         */
        fun createGattIntentFilter(): IntentFilter {
            return IntentFilter().apply {
                addAction("com.example.bluetooth.le.ACTION_GATT_CONNECTED")
                addAction("com.example.bluetooth.le.ACTION_GATT_DISCONNECTED")
                addAction("com.example.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED")
                addAction("com.example.bluetooth.le.ACTION_GATT_NOTIFY")
                addAction("com.example.bluetooth.le.ACTION_WRITE_FAILED")
                addAction("com.example.bluetooth.le.ACTION_DATA_AVAILABLE")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.calibration_activity)

        //INIT Bluetooth
        val bluetoothManager: BluetoothManager = getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        bluetoothAdapter = bluetoothManager.adapter
        val rightButton = findViewById<Button>(R.id.right_button_calib)!!
        val leftButton = findViewById<Button>(R.id.left_button_calib)!!
        val buttonsLayout = findViewById<LinearLayout>(R.id.linear_buttons)

        //TOOLBAR init
        val toolbar = findViewById<Toolbar>(R.id.toolbar)!!
        setSupportActionBar(toolbar)
        supportActionBar!!.title = "Calibration"
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        toolbar.setNavigationOnClickListener(CalibrationClickListener(this, 0))

        //DARK MODE
        val settings = getSharedPreferences("PrefSettings", 0)
        // -100 is the default when nothing was stored and is handled like -1: follow the system
        // theme. Only when the system is in light mode does the status bar get dark icons (API 23
        // up) or, below that, a black background.
        val darkMode = settings.getInt("darkmode", -100)
        when (darkMode) {
            -100, -1 -> {
                Log.i("Darkmode", "Enter follow")
                if(baseContext.resources.configuration.uiMode and
                    Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_NO) {
                    when {
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> window.decorView.systemUiVisibility = SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                        else -> {
                            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                            // finally change the color
                            window.statusBarColor =
                                ContextCompat.getColor(this,  R.color.black)
                        }
                    }
                }
            }
            1 -> {
                // If the current configuration is not already light, the default night mode is
                // switched and the activity recreated; setDefaultNightMode is then called again
                // either way.
                if (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK != Configuration.UI_MODE_NIGHT_NO) {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                    recreate()
                }
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                when {
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> window.decorView.systemUiVisibility = SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    else -> {
                        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                        // finally change the color
                        window.statusBarColor =
                            ContextCompat.getColor(this,  R.color.black)
                    }
                }
            }
            2 -> {
                // Same as the light case, with night mode forced on and no status bar change.
                if (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK != Configuration.UI_MODE_NIGHT_YES) {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                    recreate()
                }
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            }
        }

        //Get calibration viewModel
        val application = requireNotNull(this).application
        val dataSource = BrewDatabase.Companion.getDatabase(application).brewDao()
        val viewModelFactory = ViewModelFactory(dataSource, 3)
        viewModel = ViewModelProvider(this, viewModelFactory).get(CalibrationViewModel::class.java)

        //handle modes
        val tempString = ModeCallback(this, rightButton, leftButton, buttonsLayout, 3)
        // Mode changes go through ModeCallback to the two buttons and their layout;
        // handleBackPress later reads this mode with !!, so it must hold a value by then.
        viewModel.mode.observe(this, FunctionObserver(3, tempString))
        viewModel.prefs = getSharedPreferences("PrefHydrometer", Context.MODE_PRIVATE)
        leftButton.setOnClickListener(CalibrationClickListener(this, 1))
        rightButton.setOnClickListener(CalibrationClickListener(this, 2))

        //Device listing
        selectFloatyButton = findViewById(R.id.button_select_floaty)!!
        // One popup instance is shared by the readings observer, the item click listener and the
        // select button's listener.
        val deviceListPopUp = ListPopupWindow(this, null)
        deviceListPopUp.setAnchorView(selectFloatyButton)
        val deviceListCallback = PopupCallback(this, 4, deviceListPopUp)
        viewModel.readings.observe(this, FunctionObserver(3, deviceListCallback))
        deviceListPopUp.setOnItemClickListener(PopupItemClickListener(this, deviceListPopUp))
        selectFloatyButton.setOnClickListener(ActionClickListener(this, 1,deviceListPopUp))

        //Then refresh device list
        scope.launch { LoadDevicesJob(this@CalibrationActivity).execute() }

        // After recreation (rotation or the theme recreate above), the saved MAC is compared with
        // the view model's, which outlives recreation. On a match the service is rebound and the
        // button shows the device name, so selectedDevice must then be set.
        if (savedInstanceState != null) {
            val mac = savedInstanceState.getString("mac")
            if (mac == viewModel.selectedMac) {
                bindToService()
                selectFloatyButton.setText(viewModel.selectedDevice!!.name)
            }
        }
        viewModel.currentOperation.observe(this, FunctionObserver(3, ConnectionStateHandler(2, this)))
    }
    /**
     * When the running operation matches this MAC, it is cleared under the view model's monitor
     * and the next queued operation, if any, is started; any other MAC leaves the queue untouched.
     */
    fun disconnectDevice(mac: String){
        if (viewModel.currentOperation.value != null) {
            if (viewModel.currentOperation.value == mac) {
                synchronized(viewModel) {
                    Log.d("ConnectionManager","End of ${viewModel.currentOperation}")
                    viewModel.currentOperation.value = null
                    if (!viewModel.operationQueue.isEmpty()) {
                        viewModel.runNextOperation()
                    }
                }
            }
        }
    }


    /**
     * Undoes what bindToService set up, checking each flag so nothing is released twice, then
     * clears the view model's operations while the screen is paused.
     */
    override fun onPause() {
        super.onPause()
        if (receiverRegistered) {
            unregisterReceiver(gattUpdateReceiver)
            receiverRegistered = false
        }
        if (bluetoothLeService != null) {
            unbindService(serviceConnection)
            bluetoothLeService = null
        }
        viewModel.clearOperations()
    }


    /**
     * Only a non-empty MAC is saved, so when no device was chosen, onCreate reads null, which
     * differs from the empty selectedMac, and skips rebinding.
     */
    public override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (viewModel.selectedMac.length > 0) {
            outState.putString("mac", viewModel.selectedMac)
        }
    }

    override fun onBackPressed() {
        handleBackPress()
    }

    /**
     * MODE_UNSET leaves at once. MODE_INIT needs two presses within 2 s: a press at 1000 ms shows
     * the toast, and one at 2500 ms leaves, since 1000 + 2000 > 2500. Any other mode returns to
     * MODE_INIT through requestMeasurement instead of leaving.
     */
    fun handleBackPress() {
        when (viewModel.mode.value!!) {
            MODE_UNSET -> {
                super.onBackPressed()
                finish()
            }
            MODE_INIT -> {
                when {
                    (lastBackPressTime+2000>System.currentTimeMillis()) -> {
                        // The connection is disconnected and closed before the receiver and
                        // binding are released, and only when a service is bound.
                        if (bluetoothLeService != null) {
                            bluetoothLeService!!.disconnect()
                            bluetoothLeService!!.close()
                        }
                        if (receiverRegistered) {
                            unregisterReceiver(gattUpdateReceiver)
                            receiverRegistered = false
                        }
                        if (bluetoothLeService != null) {
                            unbindService(serviceConnection)
                            bluetoothLeService = null
                        }
                        super.onBackPressed()
                        finish()
                    }
                    else -> {
                        Toast.makeText(baseContext, "Press back again to exit", Toast.LENGTH_SHORT).show()
                    }
                }
                // Stored after every MODE_INIT press, whether it showed the toast or left the
                // screen.
                lastBackPressTime = System.currentTimeMillis()
            }
            else -> {
                requestMeasurement()
            }
        }
    }

    /**
     * Reached from a back press in a calibration mode. The screen returns to MODE_INIT with an
     * empty device list, which must already exist or the !! throws, and one operation is queued,
     * named by whether firstLoad is still set.
     */
    fun requestMeasurement() {
        viewModel.mode.value = MODE_INIT
        viewModel.deviceList.value!!.clear()
        val deviceName = if (viewModel.firstLoad) "angle" else "sg"

        viewModel.enqueueOperation(deviceName)
    }

    override fun onResume() {
        super.onResume()
        // Binds again on every resume because onPause unbinds; with no MAC selected, bindToService
        // does nothing.
        bindToService()
    }

    // A device search still running when the screen closes ends with it.
    override fun onDestroy() {
        super.onDestroy()
        // Removes the pending timeout so it cannot run after the activity is gone.
        handler.removeCallbacks(discoveryTimeout)
        if (discovering) {
            bluetoothAdapter!!.cancelDiscovery()
            unregisterReceiver(discoveryReceiver)
            discovering = false
        }
    }

    /**
     * Does nothing until a MAC is selected. From API 33 the receiver must be registered as not
     * exported, so only broadcasts from this app reach it; receiverRegistered lets onPause and
     * handleBackPress release it.
     */
    fun bindToService() {
        if (viewModel.selectedMac.length > 0) {
            val gattServiceIntent = Intent(this, BluetoothLeService::class.java)
            bindService(gattServiceIntent, serviceConnection, BIND_AUTO_CREATE)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(gattUpdateReceiver, createGattIntentFilter(), Context.RECEIVER_NOT_EXPORTED)
            } else {
                registerReceiver(gattUpdateReceiver, createGattIntentFilter())
            }
            receiverRegistered = true
        }
    }

    /**
     * Shows progress, arms the timeout for SCAN_PERIOD, restarts any running discovery and listens
     * for ACTION_FOUND; bluetoothAdapter must be non-null here.
     */
    fun startDiscovery(){
        viewModel.progress.value = true
        handler.postDelayed(discoveryTimeout, SCAN_PERIOD)
        // Stops scanning after a pre-defined scan period.
        // Also check if Bluetooth is already scanning
        if (bluetoothAdapter!!.isDiscovering){
            // Cancelling first makes the next startDiscovery begin a new scan instead of meeting
            // one already running.
            bluetoothAdapter!!.cancelDiscovery()
        }
        // Start new discovery
        discovering = true
        bluetoothAdapter!!.startDiscovery()
        // Register the BroadcastReceiver to discover devices
        val filter = IntentFilter(BluetoothDevice.ACTION_FOUND)
        registerReceiver(discoveryReceiver, filter)
    }
}
