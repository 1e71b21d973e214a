/*
 * Builds a bottom sheet for managing one device. The MAC and list position passed as arguments are
 * copied into a BluetoothViewModel, which then launches configFetcher for that MAC. onViewCreated
 * finds each sub-menu panel, attaches listener objects to its rows and buttons, and observes
 * several LiveData values of the view model for the lifetime of the view. Panels change by sliding
 * one view out and another in through slideTransition, and setupEditMenu refills one shared edit
 * panel for the chosen setting. A Bluetooth discovery starts only once permissions are granted; it
 * registers a receiver and a 10-second timeout, and onPause cancels the timeout and unregisters
 * the receiver.
 */
package app.device.ui

import android.annotation.SuppressLint
import android.app.Dialog
import android.bluetooth.BluetoothDevice
import android.content.IntentFilter
import android.graphics.drawable.Animatable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.animation.SlideAnimatorListener
import app.binding.AddBrewBindingBase
import app.binding.HistoryBottomSheetBinding
import app.dialog.CancelableDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.midatia.ClickDispatchListener
import app.midatia.FunctionObserver
import app.coroutines.CombinedLambda
import app.coroutines.ConnectionStateHandler
import app.dialog.DispatchReceiver
import app.task.ComponentFactory
import com.raldalia.hydro.R
import com.raldalia.hydro.mainActivity.ui.settings.SettingsFragment
import com.google.android.material.textfield.TextInputLayout
import fr.castorflex.android.circularprogressbar.CircularProgressBar
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

class ManageFloatyDialog : BottomSheetDialogFragment() {
    lateinit var viewModel: BluetoothViewModel
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment, and
     * bleTimeoutTask runs on that looper.
     */
    val handler = Handler()
    /**
     * Posted with a 10-second delay each time a scan starts, and removed in onPause so it cannot
     * run after the sheet is paused.
     */
    val bleTimeoutTask = UpdateRunnable(this, 0)
    /**
     * Passed by checkAndConnect as the turnOn flag of startBleScan and set to false once a scan
     * starts, so later taps do nothing until something else sets it back to true.
     */
    var ready = true
    var mac = ""
    /**
     * Stays -1 when no position argument is given.
     */
    var position = -1
    lateinit var imgButtonBLE : ImageButton
    /**
     * Registered for ACTION_FOUND in startBleScan and unregistered in onPause.
     */
    val bleReceiver = DispatchReceiver(3, this)
    lateinit var binding: AddBrewBindingBase
    /**
     * The permissions a scan needs: the Bluetooth ones from API 31, location before that.
     */
    @JvmField val blePermissions: Array<String> = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) SettingsFragment.bluetoothPermissions else SettingsFragment.locationPermissions

    override fun getTheme(): Int = R.style.CustomBottomSheetDialog

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // requireArguments throws if the fragment has no arguments bundle; an empty bundle leaves
        // mac empty and position at -1.
        if (!requireArguments().isEmpty) {
            mac = requireArguments().getString("MAC", "")
            position = requireArguments().getInt("position", -1)
        }
        return CancelableDialog(requireContext(), theme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater,
            R.layout.dialog_manage_floaty, container, false)
        return binding.root
    }

    override fun onPause() {
        handler.removeCallbacks(bleTimeoutTask)
        // viewModel.connected is set to true in startBleScan just before the receiver is
        // registered, so it marks the case where onPause must unregister it.
        if (viewModel.connected){
            try {
                // unregisterReceiver throws IllegalArgumentException for a receiver that is not
                // registered; the catch keeps that case from crashing the pause.
                requireContext().unregisterReceiver(bleReceiver)
            } catch(e: IllegalArgumentException) {
                print(e.message)
            }
        }
        super.onPause()
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        imgButtonBLE = view.findViewById(R.id.imageButton_ble_dmp)
        val factory = ComponentFactory(requireContext(), 1)
        // The view model is scoped to this fragment and built through the factory, and it must
        // exist before the binding and observers below use it.
        viewModel = ViewModelProvider(this, factory)[BluetoothViewModel::class.java]
        (binding as HistoryBottomSheetBinding).mViewModel = viewModel
        binding.lifecycleOwner = this.parentFragment?.viewLifecycleOwner
        // With no MAC argument the view model keeps its own mac and selection, and no
        // configuration fetch is launched.
        if(mac.isNotEmpty()) {
            viewModel.mac = mac
            // The fetch runs as a coroutine in the view model's scope, so onViewCreated goes on
            // wiring the views without waiting for it.
            viewModel.scope.launch { viewModel.configFetcher(mac) }
            viewModel.selectedPosition = position
        }
        val mainMenu: LinearLayout = view.findViewById(R.id.main_menu_dmf)
        val editMenu: LinearLayout = view.findViewById(R.id.edit_menu_dmf)
        val updateMenu: ConstraintLayout = view.findViewById(R.id.const_update_wifi_dmf)
        val webhookMenu: ConstraintLayout = view.findViewById(R.id.const_webhook_dmf)
        val calibMenu: ConstraintLayout = view.findViewById(R.id.const_calib_dmf)
        val calibAngle: ConstraintLayout = view.findViewById(R.id.const_calib_angle)
        val calibMenuMain: LinearLayout = view.findViewById(R.id.calib_menu_dmf)
        val editMenuMain: ConstraintLayout = view.findViewById(R.id.const_edit)
        // Update Wifi
        val buttonCancelUpdate: Button = view.findViewById(R.id.button_cancel_update_dmf)
        buttonCancelUpdate.setOnClickListener(MenuClickListener(this, mainMenu, updateMenu, 0))
        val buttonRetryUpdate: Button = view.findViewById(R.id.button_retry_update_dmf)
        buttonRetryUpdate.setOnClickListener(DeviceFragmentClickListener(this, 1))
        val textViewUpdateWifi: TextView = view.findViewById(R.id.textView_description_update_wifi_dmf)
        val textViewStateUpdateWifi: TextView = view.findViewById(R.id.textView_state_update_wifi_dmf)
        val imageViewUpdateWifi: ImageView = view.findViewById(R.id.imageView_animation_update_dmf)
        val markerProgressUpdateWifi : ProgressBar = view.findViewById(R.id.marker_progress_update_dmf)
        // observer for state
        viewModel.stateLive.observe(viewLifecycleOwner, FunctionObserver(9, UpdateStateObserver(this, markerProgressUpdateWifi, buttonRetryUpdate,  buttonCancelUpdate, imageViewUpdateWifi, textViewUpdateWifi, textViewStateUpdateWifi)))
        //clickables
        val calibMenuClickable: LinearLayout = view.findViewById(R.id.fragment_bottom_sheet_calib)
        val editNameClickable = view.findViewById<LinearLayout>(R.id.fragment_history_bottom_sheet_edit)
        val deleteClickable = view.findViewById<LinearLayout>(R.id.fragment_history_bottom_sheet_delete)
        val updateClickable: LinearLayout = view.findViewById(R.id.fragment_history_bottom_sheet_update)
        val webhookClickable = view.findViewById<LinearLayout>(R.id.fragment_history_bottom_sheet_webhook)
        deleteClickable.setOnClickListener(DeviceFragmentClickListener(this, 2))
        editNameClickable.setOnClickListener(SubMenuClickListener(this, editMenu, mainMenu, 2))
        webhookClickable.setOnClickListener(MenuClickListener(this, webhookMenu, mainMenu, 9))
        updateClickable.setOnClickListener(MenuClickListener(this, updateMenu, mainMenu, 10))
        calibMenuClickable.setOnClickListener(SubMenuClickListener(this, calibMenuMain, mainMenu, 3))
        imgButtonBLE.setOnClickListener(DeviceFragmentClickListener(this, 3))
        viewModel.isConnected.observe(viewLifecycleOwner, FunctionObserver(9, ConnectionStateHandler(7, this)))
        val editBeerClickable = view.findViewById<LinearLayout>(R.id.fragment_history_bottom_sheet_name)
        val editTimeClickable = view.findViewById<LinearLayout>(R.id.fragment_history_bottom_sheet_time)
        val editWifiClickable = view.findViewById<LinearLayout>(R.id.fragment_bottom_sheet_edit_wifi)
        val testFragmentClickable = view.findViewById<LinearLayout>(R.id.fragment_history_bottom_sheet_edit_url)
        val cleanClickable = view.findViewById<LinearLayout>(R.id.fragment_history_bottom_sheet_test_edit_return)
        editBeerClickable.setOnClickListener(MenuClickListener(this, editMenuMain, editMenu, 11))
        editTimeClickable.setOnClickListener(MenuClickListener(this, editMenuMain, editMenu, 12))
        editWifiClickable.setOnClickListener(MenuClickListener(this, editMenuMain, editMenu, 1))
        testFragmentClickable.setOnClickListener(DeviceFragmentClickListener(this, 0))
        cleanClickable.setOnClickListener(SubMenuClickListener(this, mainMenu, editMenu, 0))
        //webhook
        val buttonCancelWebhook: Button = view.findViewById(R.id.button_cancel_webhook_dmf)
        val buttonValidateWebhook : Button = view.findViewById(R.id.button_validate_webhook_dmf)
        buttonCancelWebhook.setOnClickListener(MenuClickListener(this, mainMenu, webhookMenu, 7))
        buttonValidateWebhook.setOnClickListener(MenuClickListener(this, mainMenu, webhookMenu, 8))
        //calibration
        val textViewCalMenu: TextView = view.findViewById(R.id.textView_description_add_brew)
        val returnCalib = view.findViewById<LinearLayout>(R.id.calib_menu_return)
        returnCalib.setOnClickListener(SubMenuClickListener(this, mainMenu, calibMenuMain, 1))
        val multipleTipMenu = view.findViewById<LinearLayout>(R.id.calib_menu_multi_points)
        multipleTipMenu.setOnClickListener(CalibTipClickListener(0))
        val oneTipMenu = view.findViewById<LinearLayout>(R.id.calib_menu_one_point)
        oneTipMenu.setOnClickListener(CalibTipClickListener(1))
        val calibAngleMenu = view.findViewById<LinearLayout>(R.id.calib_menu_angle)
        calibAngleMenu.setOnClickListener(MenuClickListener(this, calibAngle, calibMenuMain, 2))
        val calibTempMenu = view.findViewById<LinearLayout>(R.id.calib_menu_temp)
        calibTempMenu.setOnClickListener(MenuClickListener(this, editMenuMain, calibMenuMain, 3))
        // calib Angle
        val calibAngleText: TextView = view.findViewById(R.id.textView_calib_angle)
        // An initially empty holder handed to the progress observer, which can keep a value in it
        // across emissions.
        val offset = Ref.ObjectRef<Double?>()
        viewModel.progress.observe(viewLifecycleOwner, FunctionObserver(9, CombinedLambda(3, calibAngleText, this, offset)))
        val buttonReturnCalibAngle : Button = view.findViewById(R.id.button_return_calib_angle)
        buttonReturnCalibAngle.setOnClickListener(MenuClickListener(this, calibMenuMain, calibAngle, 4))
        //Calib
        val buttonCancelCalib: Button = view.findViewById(R.id.button_cancel_calib_dmf)
        val buttonValidateCalib : Button = view.findViewById(R.id.button_validate_calib_dmf)
        val buttonAddCalib : Button = view.findViewById(R.id.button_calib_add_dmf)
        val markerProgressCalib: CircularProgressBar = view.findViewById(R.id.marker_progress_calib)
        buttonCancelCalib.setOnClickListener(MenuClickListener(this, calibMenuMain, calibMenu, 5))
        buttonValidateCalib.setOnClickListener(MenuClickListener(this, calibMenuMain, calibMenu, 6))
        buttonAddCalib.setOnClickListener(ClickDispatchListener(4, this, buttonAddCalib, markerProgressCalib))
        viewModel.devices.observe(viewLifecycleOwner, FunctionObserver(9, CombinedLambda(4, this, buttonAddCalib, markerProgressCalib)))
    }
    @SuppressLint("MissingPermission")
    fun startBleScan(turnOn : Boolean){
        // Only a true argument starts a scan; checkAndConnect passes ready, so a call while ready
        // is false does nothing.
        if (turnOn) {
            ready = false
            imgButtonBLE.setImageResource(resources.getIdentifier("ble_anim", "drawable", requireContext().packageName))
            // Queues the timeout before discovery starts, so it is pending even if a later step
            // throws.
            handler.postDelayed(bleTimeoutTask, 10000)
            // Any discovery still running is cancelled so that startDiscovery begins a fresh one.
            if (viewModel.bluetoothAdapter.isDiscovering) {
                viewModel.bluetoothAdapter.cancelDiscovery()
            }
            // Set before the receiver is registered so onPause knows it has to unregister it.
            viewModel.connected = true
            viewModel.bluetoothAdapter.startDiscovery()
            val filter = IntentFilter(BluetoothDevice.ACTION_FOUND)
            requireContext().registerReceiver(bleReceiver, filter)
            if (this::imgButtonBLE.isInitialized) {
                (imgButtonBLE.drawable as Animatable).start()
            }
        }
    }

    /**
     * Scans for the device when every permission is granted. Otherwise it only asks for them, and
     * the user taps again once they are granted.
     */
    fun checkAndConnect(permissions: Array<String>) {
        if (SettingsFragment.hasPermissions(requireContext(), permissions)) {
            startBleScan(ready)
        } else {
            requestPermissions(permissions, 1)
        }
    }

    /**
     * Reuses one edit panel for several settings, so every call first clears both text fields,
     * drops their errors and resets the first field to text input, since menuId 4 switches it to
     * signed decimal numbers. A menuId with no branch, such as 3, keeps the visibility each field
     * had from the previous call. The save and return listeners are replaced on each call, and
     * mainMenu is the panel slid in while editMenu slides out.
     */
    fun setupEditMenu(mainMenu: ConstraintLayout, editMenu: LinearLayout, menuId: Int) {
        val textViewEdit: TextView = mainMenu.findViewById(R.id.textView_description_edit)
        val inputLayout1 : TextInputLayout = mainMenu.findViewById(R.id.textinput_edit_1)
        val inputLayout2: TextInputLayout = mainMenu.findViewById(R.id.text_input_edit_2)
        val numberPicker : com.shawnlin.numberpicker.NumberPicker = mainMenu.findViewById(R.id.np_interval_temps_edit)
        val returnButton: Button = mainMenu.findViewById(R.id.button_return_edit)
        val saveButton: Button = mainMenu.findViewById(R.id.button_validate_edit)
        textViewEdit.text = getString(R.string.dialog_edit_dscr)
        inputLayout1.editText!!.text.clear()
        inputLayout2.editText!!.text.clear()
        inputLayout1.isErrorEnabled = false
        inputLayout2.isErrorEnabled = false
        inputLayout1.editText!!.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS
        when(menuId) {
            0 -> {
                inputLayout1.visibility = View.VISIBLE
                inputLayout2.visibility = View.INVISIBLE
                numberPicker.visibility = View.INVISIBLE
                inputLayout1.hint = getString(R.string.bottomsheet_hint_edittext_title)
                // Drops the first seven characters of the device name, so "ABCDEFGkitchen" shows
                // as "kitchen". The name must be non-null and at least seven characters long, or
                // removeRange throws.
                inputLayout1.editText!!.text.append(viewModel.deviceName.value!!.removeRange(0, 7).toString())
            }
            1 -> {
                inputLayout1.visibility = View.INVISIBLE
                inputLayout2.visibility = View.INVISIBLE
                numberPicker.visibility = View.VISIBLE
                numberPicker.value = viewModel.sleepTime
            }
            2 -> {
                inputLayout1.visibility = View.VISIBLE
                inputLayout2.visibility = View.VISIBLE
                numberPicker.visibility = View.INVISIBLE
                inputLayout1.hint = getString(R.string.bottomsheet_init_SSID)
                inputLayout2.hint = getString(R.string.bottomsheet_init_password)
                inputLayout1.editText!!.text.append(viewModel.ssid)
                // The password field is never prefilled and stays blank.
                inputLayout2.editText!!.text.append("")
            }
            4 -> {
                textViewEdit.text = getString(R.string.dialog_calib_temp_description)
                inputLayout1.visibility = View.VISIBLE
                inputLayout2.visibility = View.INVISIBLE
                numberPicker.visibility = View.INVISIBLE
                // An offset of 0.0 counts as unset, so the field is left blank.
                if (viewModel.offsetTemp !=0.0) {
                    inputLayout1.editText!!.text.append(viewModel.offsetTemp.toString())
                }
                inputLayout1.hint = getString(R.string.bellevio_temperature)
                inputLayout1.editText!!.inputType = InputType.TYPE_CLASS_NUMBER or
                        InputType.TYPE_NUMBER_FLAG_DECIMAL or
                        InputType.TYPE_NUMBER_FLAG_SIGNED
            }
        }
        // The listener gets this menuId and both fields, so it matches the layout set up above.
        saveButton.setOnClickListener(EditSaveClickListener(this, menuId, inputLayout1, editMenu, mainMenu, numberPicker, inputLayout2))
        returnButton.setOnClickListener(ClickDispatchListener(5, this, editMenu, mainMenu))
        slideTransition(mainMenu, editMenu, true)
    }

    fun isBleConnected(): Boolean {
        // The !! throws if isConnected has no value yet. When it is false, the user sees a short
        // toast and the caller gets false.
        return if (viewModel.isConnected.value!!) {
            true
        } else {
            Toast.makeText(context, R.string.dialog_not_connect_ble, Toast.LENGTH_SHORT).show()
            false
        }
    }

    companion object {
    /** The start index some callers read before they act; no job depends on its value. */
    const val DEFAULT_INDEX = 0

    // Slides showView into place while hideView slides out in the chosen direction
    @JvmStatic fun slideTransition(showView: View, hideView: View, toLeft: Boolean) {
        // The offset is the full width of the outgoing view, negative when sliding left. For a
        // width of 400 with toLeft true, the offset is -400: showView starts at 400, moves to 0,
        // and hideView moves to -400, both over 250 ms.
        val offset = if (toLeft) -hideView.width.toFloat() else hideView.width.toFloat()
        // showView is only placed off-screen when it sits at 0. A view left at some other
        // translation by an earlier slide starts from there.
        if (showView.translationX == 0f) {
            showView.translationX = -offset
        }
        showView.visibility = View.VISIBLE
        showView.animate().translationX(0f).setDuration(250)
        // The listener is attached to the outgoing view's animation only.
        hideView.animate().translationX(offset).setDuration(250).setListener(SlideAnimatorListener(hideView, showView))
    }
    }
}
