/*
 * Binds five observable strings of a BluetoothViewModel to two text inputs and three labels of a
 * bottom-sheet layout, and attaches text watchers to those same views. The constructor collects
 * the layout's views into a 61-slot array, passes six of them to the base class, marks the initial
 * pass pending and calls j(). Change callbacks arrive through h, which sets one bit of mDirtyFlags
 * per observable. d later takes and clears those bits and rewrites only the views whose source
 * changed. Callbacks and passes touch mDirtyFlags only inside synchronized(this).
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.raldalia.hydro.R;
import com.google.android.material.textfield.TextInputEditText;

import app.jobs.BindingAdapters;

import app.device.ui.BluetoothViewModel;

public final class HistoryBottomSheetBinding extends AddBrewBindingBase {

  /**
   * Maps each view id in the layout to its slot in the bindings array. Slots run from 6 to 60, so
   * with slots 0 to 5 they fill the 61 entries requested in the constructor.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.imageView_icon, 6);
    sViewsWithIds.put(R.id.imageButton_ble_dmp, 7);
    sViewsWithIds.put(R.id.view_divider, 8);
    sViewsWithIds.put(R.id.main_menu_dmf, 9);
    sViewsWithIds.put(R.id.fragment_history_bottom_sheet_edit, 10);
    sViewsWithIds.put(R.id.fragment_bottom_sheet_calib, 11);
    sViewsWithIds.put(R.id.fragment_history_bottom_sheet_webhook, 12);
    sViewsWithIds.put(R.id.fragment_history_bottom_sheet_update, 13);
    sViewsWithIds.put(R.id.fragment_history_bottom_sheet_delete, 14);
    sViewsWithIds.put(R.id.edit_menu_dmf, 15);
    sViewsWithIds.put(R.id.fragment_history_bottom_sheet_name, 16);
    sViewsWithIds.put(R.id.fragment_history_bottom_sheet_time, 17);
    sViewsWithIds.put(R.id.fragment_bottom_sheet_edit_wifi, 18);
    sViewsWithIds.put(R.id.fragment_history_bottom_sheet_edit_url, 19);
    sViewsWithIds.put(R.id.fragment_history_bottom_sheet_test_edit_return, 20);
    sViewsWithIds.put(R.id.calib_menu_dmf, 21);
    sViewsWithIds.put(R.id.calib_menu_angle, 22);
    sViewsWithIds.put(R.id.calib_menu_multi_points, 23);
    sViewsWithIds.put(R.id.calib_menu_one_point, 24);
    sViewsWithIds.put(R.id.calib_menu_temp, 25);
    sViewsWithIds.put(R.id.calib_menu_return, 26);
    sViewsWithIds.put(R.id.const_calib_dmf, 27);
    sViewsWithIds.put(R.id.textView_description_add_brew, 28);
    sViewsWithIds.put(R.id.textView_last_text_dmf, 29);
    sViewsWithIds.put(R.id.textView_last_data_dmf, 30);
    sViewsWithIds.put(R.id.textinput_calib_gravity_dmf, 31);
    sViewsWithIds.put(R.id.button_calib_add_dmf, 32);
    sViewsWithIds.put(R.id.marker_progress_calib, 33);
    sViewsWithIds.put(R.id.button_validate_calib_dmf, 34);
    sViewsWithIds.put(R.id.button_cancel_calib_dmf, 35);
    sViewsWithIds.put(R.id.const_calib_angle, 36);
    sViewsWithIds.put(R.id.textView_description_calib_angle, 37);
    sViewsWithIds.put(R.id.textView_calib_angle, 38);
    sViewsWithIds.put(R.id.button_return_calib_angle, 39);
    sViewsWithIds.put(R.id.const_update_wifi_dmf, 40);
    sViewsWithIds.put(R.id.textView_description_update_wifi_dmf, 41);
    sViewsWithIds.put(R.id.marker_progress_update_dmf, 42);
    sViewsWithIds.put(R.id.imageView_animation_update_dmf, 43);
    sViewsWithIds.put(R.id.textView_state_update_wifi_dmf, 44);
    sViewsWithIds.put(R.id.button_retry_update_dmf, 45);
    sViewsWithIds.put(R.id.button_cancel_update_dmf, 46);
    sViewsWithIds.put(R.id.const_webhook_dmf, 47);
    sViewsWithIds.put(R.id.textView_description_webhook, 48);
    sViewsWithIds.put(R.id.textinput_webhook_dmf, 49);
    sViewsWithIds.put(R.id.button_validate_webhook_dmf, 50);
    sViewsWithIds.put(R.id.button_cancel_webhook_dmf, 51);
    sViewsWithIds.put(R.id.const_edit, 52);
    sViewsWithIds.put(R.id.textView_description_edit, 53);
    sViewsWithIds.put(R.id.textinput_edit_1, 54);
    sViewsWithIds.put(R.id.edit_text_ssid, 55);
    sViewsWithIds.put(R.id.text_input_edit_2, 56);
    sViewsWithIds.put(R.id.edit_text_password, 57);
    sViewsWithIds.put(R.id.np_interval_temps_edit, 58);
    sViewsWithIds.put(R.id.button_validate_edit, 59);
    sViewsWithIds.put(R.id.button_return_edit, 60);
  }

  /**
   * The three FormFieldWatcher and two FormFieldWatcherAlt instances each hold this binding and an
   * index that is unique within their own type. d attaches them to the five bound views only on
   * the initial pass.
   */
  public final FormFieldWatcher firstListener = new FormFieldWatcher(this, 0);

  public final FormFieldWatcherAlt firstChangeListener = new FormFieldWatcherAlt(this, 0);

  public final FormFieldWatcher secondListener = new FormFieldWatcher(this, 1);

  public final FormFieldWatcherAlt secondChangeListener = new FormFieldWatcherAlt(this, 1);

  public final FormFieldWatcher thirdListener = new FormFieldWatcher(this, 2);

  // Names this binding gives to the views of AddBrewBindingBase.
  public final TextInputEditText gravityInput = firstInput;
  /**
   * These initializers run after the base constructor returns, so they copy fields the base class
   * has already filled from the bindings array.
   */
  public final TextInputEditText webhookInput = secondInput;
  public final TextView statusView = firstLabel;
  public final TextView deviceNameView = thirdLabel;
  public final TextView versionView = fourthLabel;

  // dirty flags: 0x1 device name, 0x2 version, 0x4 webhook, 0x8 gravity, 0x10 status, 0x20 view model, 0x40 initial pass
  public long mDirtyFlags = -1L;

  public HistoryBottomSheetBinding(View root) {
    // Asks for 61 slots, one more than the highest index in sViewsWithIds.
    this(root, androidx.databinding.o_2.g(root, 61, sViewsWithIds));
  }

  private HistoryBottomSheetBinding(View root, Object[] bindings) {
    // Passes slots 4, 5, 2, 30, 1 and 3 to the base class in that order. Slot 30 is the one
    // sViewsWithIds gives to textView_last_data_dmf, while slots 1 to 5 have no id entry there.
    super(root
        , (TextInputEditText) bindings[4]
        , (TextInputEditText) bindings[5]
        , (TextView) bindings[2]
        , (TextView) bindings[30]
        , (TextView) bindings[1]
        , (TextView) bindings[3]
        );
    // Clears the tags of the bound views and of the root layout, and the root view then carries
    // this binding under R.id.dataBinding.
    this.gravityInput.setTag(null);
    this.webhookInput.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.statusView.setTag(null);
    this.deviceNameView.setTag(null);
    this.versionView.setTag(null);
    root.setTag(R.id.dataBinding, this);
    // The field initializer's -1 is replaced here by the initial-pass bit alone. Every group mask
    // in d contains 0x40, so the first pass reads all five observables and also attaches the
    // watchers.
    synchronized(this) {
        this.mDirtyFlags = 0x40L;
    }
    j();
  }

  @Override
  public final void d() {
    long dirtyFlags = 0;
    // Takes and clears the flags in one locked step. A change that h reports while this pass runs
    // sets its bit again and is handled by the next pass rather than lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // A null view model leaves all five values null, and the setText calls below then receive
    // null.
    BluetoothViewModel viewModel = mViewModel;
    String viewModelDeviceNameValue = null;
    String viewModelVersionTextValue = null;
    String viewModelWebhookUrlValue = null;
    String viewModelCalibGravityValue = null;
    String viewModelStatusTextValue = null;

    // 0x7f covers all seven bits. Each group below runs when its own bit, the view-model bit 0x20
    // or the initial bit 0x40 is set. For example, flags 0x10 fail 0x61, 0x62, 0x64 and 0x68 but
    // pass 0x70, so only statusText is read and only statusView is rewritten.
    if ((dirtyFlags & 0x7fL) != 0) {

        if ((dirtyFlags & 0x61L) != 0) {
                    androidx.databinding.h_2 viewModelDeviceName = null;
                    if (viewModel != null) {
                        viewModelDeviceName = viewModel.deviceName;
                    }
                    // Passes the observable, which may be null, to l with local id 0, the same id
                    // h later turns into bit 0x1.
                    l(0, viewModelDeviceName);
                    if (viewModelDeviceName != null) {
                        // The value is read from the observable's field l and cast to String, so a
                        // non-String value there throws ClassCastException.
                        viewModelDeviceNameValue = (String) viewModelDeviceName.l;
                    }
        }
        if ((dirtyFlags & 0x62L) != 0) {
                    androidx.databinding.h_2 viewModelVersionText = null;
                    if (viewModel != null) {
                        viewModelVersionText = viewModel.versionText;
                    }
                    l(1, viewModelVersionText);
                    if (viewModelVersionText != null) {
                        viewModelVersionTextValue = (String) viewModelVersionText.l;
                    }
        }
        if ((dirtyFlags & 0x64L) != 0) {
                    androidx.databinding.h_2 viewModelWebhookUrl = null;
                    if (viewModel != null) {
                        // This group reads subtitleText, and its value goes to webhookInput.
                        viewModelWebhookUrl = viewModel.subtitleText;
                    }
                    l(2, viewModelWebhookUrl);
                    if (viewModelWebhookUrl != null) {
                        viewModelWebhookUrlValue = (String) viewModelWebhookUrl.l;
                    }
        }
        if ((dirtyFlags & 0x68L) != 0) {
                    androidx.databinding.h_2 viewModelCalibGravity = null;
                    if (viewModel != null) {
                        // This group reads titleText, and its value goes to gravityInput.
                        viewModelCalibGravity = viewModel.titleText;
                    }
                    l(3, viewModelCalibGravity);
                    if (viewModelCalibGravity != null) {
                        viewModelCalibGravityValue = (String) viewModelCalibGravity.l;
                    }
        }
        if ((dirtyFlags & 0x70L) != 0) {
                    androidx.databinding.h_2 viewModelStatusText = null;
                    if (viewModel != null) {
                        viewModelStatusText = viewModel.statusText;
                    }
                    l(4, viewModelStatusText);
                    if (viewModelStatusText != null) {
                        viewModelStatusTextValue = (String) viewModelStatusText.l;
                    }
        }
    }
    // On the initial pass gravityInput receives its text before its watcher is attached, while the
    // other four views get their watchers before their text.
    if ((dirtyFlags & 0x68L) != 0) {
        BindingAdapters.setText(this.gravityInput, viewModelCalibGravityValue);
    }
    if ((dirtyFlags & 0x40L) != 0) {
        BindingAdapters.setTextWatcher(this.gravityInput, firstListener);
        BindingAdapters.setTextWatcher(this.webhookInput, firstChangeListener);
        BindingAdapters.setTextWatcher(this.statusView, secondListener);
        BindingAdapters.setTextWatcher(this.deviceNameView, secondChangeListener);
        BindingAdapters.setTextWatcher(this.versionView, thirdListener);
    }
    if ((dirtyFlags & 0x64L) != 0) {
        BindingAdapters.setText(this.webhookInput, viewModelWebhookUrlValue);
    }
    if ((dirtyFlags & 0x70L) != 0) {
        BindingAdapters.setText(this.statusView, viewModelStatusTextValue);
    }
    if ((dirtyFlags & 0x61L) != 0) {
        BindingAdapters.setText(this.deviceNameView, viewModelDeviceNameValue);
    }
    if ((dirtyFlags & 0x62L) != 0) {
        BindingAdapters.setText(this.versionView, viewModelVersionTextValue);
    }
  }

  @Override
  public final boolean e() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
      return false;
    }
  }

  @Override
  public final boolean h(int localFieldId, int fieldId, Object observable) {
    switch (localFieldId) {
      case 0 :
        if (fieldId == 0) {
          synchronized(this) {
            mDirtyFlags |= 0x1L;
          }
          return true;
        }
        return false;
      case 1 :
        return onPrimaryFieldChanged(fieldId);
      case 2 :
        return onQuaternaryFieldChanged(fieldId);
      case 3 :
        return onSecondaryFieldChanged(fieldId);
      case 4 :
        return onTertiaryFieldChanged(fieldId);
      case 5 :
        return onViewModelChanged(fieldId);
    }
    return false;
  }

  /**
   * Sets 0x20, which every group mask in d contains, so the next pass re-reads all five
   * observables. It does not set 0x40, so the watchers are not attached again.
   */
  public final boolean onViewModelChanged(int fieldId) {
    if (fieldId == 0) {
        synchronized(this) {
                mDirtyFlags |= 0x20L;
                return true;
            }
    }
    return false;
  }

  /**
   * Handles local id 3 (titleText) and sets 0x8, so the next pass rewrites only gravityInput.
   */
  public final boolean onSecondaryFieldChanged(int fieldId) {
    if (fieldId == 0) {
        synchronized(this) {
                mDirtyFlags |= 0x8L;
                return true;
            }
    }
    return false;
  }

  /**
   * Handles local id 4 (statusText) and sets 0x10, so the next pass rewrites only statusView.
   */
  public final boolean onTertiaryFieldChanged(int fieldId) {
    if (fieldId == 0) {
        synchronized(this) {
                mDirtyFlags |= 0x10L;
                return true;
            }
    }
    return false;
  }

  /**
   * Handles local id 1 (versionText) and sets 0x2, so the next pass rewrites only versionView.
   */
  public final boolean onPrimaryFieldChanged(int fieldId) {
    if (fieldId == 0) {
        synchronized(this) {
                mDirtyFlags |= 0x2L;
                return true;
            }
    }
    return false;
  }

  /**
   * Handles local id 2 (subtitleText) and sets 0x4, so the next pass rewrites only webhookInput.
   */
  public final boolean onQuaternaryFieldChanged(int fieldId) {
    if (fieldId == 0) {
        synchronized(this) {
                mDirtyFlags |= 0x4L;
                return true;
            }
    }
    return false;
  }
}
