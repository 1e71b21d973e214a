/*
 * Keeps a screen's text inputs, labels, progress views and toggle button in step with a
 * ScanViewModel, and hooks text watchers and a click handler onto them. Changes are tracked in the
 * mDirtyFlags bit word. h and the onChange methods set one bit per view-model field, or one for
 * the view model itself. d takes and clears the whole word under the lock, then refreshes only the
 * views whose masks match. The constructor sets bit 1024, which every mask in d includes, so the
 * pass after construction fills every view and attaches the listeners.
 */
package app.binding;

import android.animation.AnimatorInflater;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.h_2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.shawnlin.numberpicker.NumberPicker;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import app.callback.ClickHandler;
import app.callback.ClickListener;
import app.devices.ScanViewModel;
import app.jobs.BindingAdapters;
import kotlin.jvm.internal.Intrinsics;

public final class AddBrewBinding extends AbstractHydroDetailBinding implements ClickHandler {
    /**
     * Maps layout view ids to slots 11 to 29 of the array the private constructor indexes; it is
     * filled once in the static block.
     */
    public static final SparseIntArray sViewIdToIndex;

    /**
     * Six watchers built in pairs, one of each listener type for indexes 0, 1 and 2. In field
     * order, d attaches them to firstInput, secondInput, thirdInput, textViewSecond, textViewThird
     * and textViewFourth.
     */
    public final FirstTextChangeListener mFieldCallback0;
    public final SecondTextChangeListener mFieldCallback1;
    public final FirstTextChangeListener mFieldCallback2;
    public final SecondTextChangeListener mFieldCallback3;
    public final FirstTextChangeListener mFieldCallback4;
    public final SecondTextChangeListener mFieldCallback5;
    /**
     * Bits 1 to 256 stand for observable ids 0 to 8, bit 512 for the view model (id 9) and bit
     * 1024 for the pass after construction. After the constructor, every method reads and writes
     * this field only inside synchronized(this).
     */
    public long mDirtyFlags;
    /**
     * Built with source id 0 and this binding; d sets it as actionButton's click listener in the
     * pass that sees bit 1024.
     */
    public final ClickListener mItemClickListener;
    // Names this binding gives to the views of AbstractHydroDetailBinding.
    public final TextInputEditText firstInput = editTextFirst;
    /**
     * Field initializers run after the super constructor returns, so each of these copies the view
     * the parent was just given from the bindings array.
     */
    public final TextInputEditText secondInput = editTextSecond;
    public final EditText thirdInput = editTextThird;
    public final ImageButton actionButton = buttonImage;
    public final CircularProgressBar progressOverlay = progressCircular;

    public AddBrewBinding(View view) {
        // Passes the root view, a count of 30 and the id table to o_2.g. The private constructor
        // then reads the returned array by index, for example slot 17 as the NumberPicker
        // registered for np_interval_temps.
        this(view, androidx.databinding.o_2.g(view, 30, sViewIdToIndex));
    }

    private AddBrewBinding(View view, Object[] bindings) {
        // Each cast pairs a slot with the parent's parameter order. If a slot holds a view of
        // another type, the cast throws ClassCastException while the binding is built.
        super(view, (MaterialButton) bindings[5], (ConstraintLayout) bindings[12], (ConstraintLayout) bindings[24],
                (ConstraintLayout) bindings[6], (ConstraintLayout) bindings[26], (ConstraintLayout) bindings[21],
                (TextInputEditText) bindings[3], (TextInputEditText) bindings[2], (EditText) bindings[1],
                (ImageButton) bindings[7], (LinearLayout) bindings[19], (LinearLayout) bindings[20],
                (LinearLayout) bindings[18], (CircularProgressBar) bindings[4], (NumberPicker) bindings[17],
                (TextView) bindings[11], (TextView) bindings[9], (TextView) bindings[8], (TextView) bindings[10]);

        // Initialize fields
        this.mFieldCallback0 = new FirstTextChangeListener(this, 0);
        this.mFieldCallback1 = new SecondTextChangeListener(this, 0);
        this.mFieldCallback2 = new FirstTextChangeListener(this, 1);
        this.mFieldCallback3 = new SecondTextChangeListener(this, 1);
        this.mFieldCallback4 = new FirstTextChangeListener(this, 2);
        this.mFieldCallback5 = new SecondTextChangeListener(this, 2);
        // Overwritten with 1024 further down in this constructor.
        this.mDirtyFlags = -1L;

        // Initialize views
        this.buttonToggle.setTag(null);
        this.layoutOffDate.setTag(null);
        this.firstInput.setTag(null);
        this.secondInput.setTag(null);
        this.thirdInput.setTag(null);
        this.actionButton.setTag(null);
        this.progressOverlay.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.textViewSecond.setTag(null);
        this.textViewFirst.setTag(null);
        this.textViewThird.setTag(null);

        // Stores this binding on the root view under the dataBinding key, so code holding only the
        // view can get it back with getTag on the same id.
        view.setTag(com.raldalia.hydro.R.id.dataBinding, this);

        // Initialize click listener
        this.mItemClickListener = new ClickListener(0, this);

        // Set initial dirty flags and invalidate
        synchronized(this) {
            // 1024 is part of every mask in d and is the only bit the listener block tests. The
            // next pass therefore reads every view-model field and also attaches the watchers and
            // the click listener.
            this.mDirtyFlags = 1024L;
        }
        j();
    }

    /**
     * Copies the pending bits and clears them in one locked step, so a change flagged while views
     * are being updated stays set for the next pass. When viewModel is null, every string stays
     * null and every flag false. Matching views then get null text, buttonToggle and
     * progressOverlay become GONE, and layoutOffDate becomes INVISIBLE.
     */
    @Override
    public final void d() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        ScanViewModel vm = this.viewModel;

        // Local variables for data fields from ScanViewModel
        String mSsid = null;
        String mIsConnected = null;
        String mTitle = null;
        String mSubtitle = null;
        String mVersion = null;
        String mDeviceName = null;
        boolean mIsLoading = false;
        boolean mScanInProgress = false;
        boolean mIsConnecting = false;

        h_2 passwordField_;
        h_2 ssidField_;
        h_2 versionField_;
        h_2 scanInProgressField_;
        h_2 isConnectedField_;
        h_2 connectingField_;
        h_2 isSyncingField_;
        h_2 recipeNameField_;

        // 2047 covers bits 1 through 1024, so an empty word skips every view-model read.
        if ((dirtyFlags & 2047) != 0) {
            // Each mask is one field bit plus 512 and 1024, for example 1537 = 1 + 512 + 1024. A
            // new view model or the first pass re-reads all nine fields, while a single field
            // change re-reads only its own.
            if ((dirtyFlags & 1537) != 0) {
                passwordField_ = vm != null ? vm.password : null;
                l(0, passwordField_);
                mSsid = passwordField_ != null ? (String) passwordField_.l : null;
            }
            if ((dirtyFlags & 1538) != 0) {
                recipeNameField_ = vm != null ? vm.recipeName : null;
                l(1, recipeNameField_);
                mTitle = recipeNameField_ != null ? (String) recipeNameField_.l : null;
            }
            if ((dirtyFlags & 1540) != 0) {
                isSyncingField_ = vm != null ? vm.isSyncing : null;
                l(2, isSyncingField_);
                mSubtitle = isSyncingField_ != null ? (String) isSyncingField_.l : null;
            }
            if ((dirtyFlags & 1544) != 0) {
                connectingField_ = vm != null ? vm.connecting : null;
                l(3, connectingField_);
                // A missing field or a null Boolean leaves mIsConnecting false, which later hides
                // layoutOffDate.
                Boolean connectingVal = connectingField_ != null ? (Boolean) connectingField_.l : null;
                if (connectingVal != null) {
                    mIsConnecting = connectingVal;
                }
            }
            if ((dirtyFlags & 1552) != 0) {
                // Observable id 4 is vm.loading; its value decides buttonToggle's visibility
                // below.
                connectingField_ = vm != null ? vm.loading : null;
                l(4, connectingField_);
                Boolean loadingVal = connectingField_ != null ? (Boolean) connectingField_.l : null;
                if (loadingVal != null) {
                    mIsLoading = loadingVal;
                }
            }
            if ((dirtyFlags & 1568) != 0) {
                scanInProgressField_ = vm != null ? vm.scanInProgress : null;
                l(5, scanInProgressField_);
                Boolean scanVal = scanInProgressField_ != null ? (Boolean) scanInProgressField_.l : null;
                if (scanVal != null) {
                    mScanInProgress = scanVal;
                }
            }
            if ((dirtyFlags & 1600) != 0) {
                isConnectedField_ = vm != null ? vm.isConnected : null;
                l(6, isConnectedField_);
                mIsConnected = isConnectedField_ != null ? (String) isConnectedField_.l : null;
            }
            // The text for secondInput comes from vm.ssid (bit 128), and the text for thirdInput
            // comes from vm.floatyId (bit 256).
            if ((dirtyFlags & 1664) != 0) {
                ssidField_ = vm != null ? vm.ssid : null;
                l(7, ssidField_);
                mVersion = ssidField_ != null ? (String) ssidField_.l : null;
            }
            if ((dirtyFlags & 1792) != 0) {
                versionField_ = vm != null ? vm.floatyId : null;
                l(8, versionField_);
                mDeviceName = versionField_ != null ? (String) versionField_.l : null;
            }
        }

        // Apply visibility changes
        if ((dirtyFlags & 1552) != 0) {
            View btn = this.buttonToggle;
            Intrinsics.checkNotNullParameter(btn, "view");
            // 0 is View.VISIBLE and 8 is View.GONE, so the button takes no layout space while not
            // loading.
            int vis = mIsLoading ? 0 : 8;
            btn.setVisibility(vis);
        }

        if ((dirtyFlags & 1544) != 0) {
            View layout = this.layoutOffDate;
            Intrinsics.checkNotNullParameter(layout, "view");
            boolean visible = mIsConnecting;
            // When shown, the layout gets the lift_on state-list animator loaded from resources.
            // Otherwise it becomes INVISIBLE (4), which, unlike GONE, keeps its space in the
            // layout.
            if (visible) {
                layout.setVisibility(0);
                android.animation.StateListAnimator anim = AnimatorInflater.loadStateListAnimator(
                    layout.getContext(),
                    com.raldalia.hydro.R.animator.lift_on
                );
                layout.setStateListAnimator(anim);
            } else {
                layout.setVisibility(4);
            }
        }

        // Set text field values
        if ((dirtyFlags & 1537) != 0) {
            // firstInput shows vm.password (observable id 0, bit 1).
            BindingAdapters.setText(this.firstInput, mSsid);
        }

        // Add text watchers and click listeners
        if ((dirtyFlags & 1024) != 0) {
            // Only bit 1024 gates this block, and none of the change handlers in this class set
            // it, so field or view-model changes do not attach these listeners again.
            BindingAdapters.addTextWatcher(this.firstInput, this.mFieldCallback0);
            BindingAdapters.addTextWatcher(this.secondInput, this.mFieldCallback1);
            BindingAdapters.addTextWatcher(this.thirdInput, this.mFieldCallback2);
            this.actionButton.setOnClickListener(this.mItemClickListener);
            BindingAdapters.addTextWatcher(this.textViewSecond, this.mFieldCallback3);
            BindingAdapters.addTextWatcher(this.textViewThird, this.mFieldCallback4);
            BindingAdapters.addTextWatcher(this.textViewFourth, this.mFieldCallback5);
        }

        // In the first pass, firstInput gets its text before its watcher is attached, while
        // secondInput and thirdInput get theirs after.
        if ((dirtyFlags & 1664) != 0) {
            BindingAdapters.setText(this.secondInput, mVersion);
        }
        if ((dirtyFlags & 1792) != 0) {
            BindingAdapters.setText(this.thirdInput, mDeviceName);
        }

        // Apply scan progress visibility
        if ((dirtyFlags & 1568) != 0) {
            // progressOverlay follows scanInProgress and is GONE while it is false or missing.
            View progress = this.progressOverlay;
            Intrinsics.checkNotNullParameter(progress, "view");
            int vis = mScanInProgress ? 0 : 8;
            progress.setVisibility(vis);
        }

        // Set remaining text fields
        if ((dirtyFlags & 1540) != 0) {
            // textViewSecond, textViewThird and textViewFourth show isSyncing, recipeName and
            // isConnected; each is also watched by one of mFieldCallback3 to mFieldCallback5.
            BindingAdapters.setText(this.textViewSecond, mSubtitle);
        }
        if ((dirtyFlags & 1538) != 0) {
            BindingAdapters.setText(this.textViewThird, mTitle);
        }
        if ((dirtyFlags & 1600) != 0) {
            BindingAdapters.setText(this.textViewFourth, mIsConnected);
        }
    }

    /**
     * True while any bit is pending, including the 1024 set by the constructor until d clears it.
     */
    @Override
    public final boolean e() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * Turns a change for observable ids 0 to 8, or 9 for the view model, into its dirty bit. Only
     * property id 0 counts; other properties and ids return false and leave the word unchanged.
     * For example, h(7, 0, x) sets 128, which mask 1664 picks up on the next pass to refresh
     * secondInput from vm.ssid.
     */
    @Override
    public final boolean h(int observableId, int propertyId, Object observable) {
        switch (observableId) {
            case 0:
                if (propertyId != 0) return false;
                synchronized (this) {
                    mDirtyFlags |= 1L;
                    return true;
                }
            case 1:
                return onChangeField1(propertyId);
            case 2:
                return onChangeField2(propertyId);
            case 3:
                return onChangeField3(propertyId);
            case 4:
                return onChangeField4(propertyId);
            case 5:
                return onChangeField5(propertyId);
            case 6:
                return onChangeField6(propertyId);
            case 7:
                return onChangeField7(propertyId);
            case 8:
                return onChangeField8(propertyId);
            case 9:
                return onChangeViewModel(propertyId);
            default:
                return false;
        }
    }

    /**
     * sourceId and view are ignored; with no view model the click does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // The found-device button asks the view model to work out again whether Previous is enabled.
        ScanViewModel vm = this.viewModel;
        if (vm != null) {
            vm.updatePrevEnabled();
        }
    }

    /**
     * Bit 512 is in every field mask, so the next pass re-reads all nine fields from the current
     * viewModel.
     */
    public final boolean onChangeViewModel(int propertyId) {
        if (propertyId != 0) return false;
        synchronized (this) {
            mDirtyFlags |= 512L;
            return true;
        }
    }

    /**
     * Bit 8 matches mask 1544, which refreshes layoutOffDate from vm.connecting.
     */
    public final boolean onChangeField3(int propertyId) {
        if (propertyId != 0) return false;
        synchronized (this) {
            mDirtyFlags |= 8L;
            return true;
        }
    }

    /**
     * Bit 4 matches mask 1540: textViewSecond from vm.isSyncing.
     */
    public final boolean onChangeField2(int propertyId) {
        if (propertyId != 0) return false;
        synchronized (this) {
            mDirtyFlags |= 4L;
            return true;
        }
    }

    /**
     * Bit 2 matches mask 1538: textViewThird from vm.recipeName.
     */
    public final boolean onChangeField1(int propertyId) {
        if (propertyId != 0) return false;
        synchronized (this) {
            mDirtyFlags |= 2L;
            return true;
        }
    }

    /**
     * Bit 64 matches mask 1600: textViewFourth from vm.isConnected.
     */
    public final boolean onChangeField6(int propertyId) {
        if (propertyId != 0) return false;
        synchronized (this) {
            mDirtyFlags |= 64L;
            return true;
        }
    }

    /**
     * Bit 16 matches mask 1552: buttonToggle visibility from vm.loading.
     */
    public final boolean onChangeField4(int propertyId) {
        if (propertyId != 0) return false;
        synchronized (this) {
            mDirtyFlags |= 16L;
            return true;
        }
    }

    /**
     * Bit 32 matches mask 1568: progressOverlay visibility from vm.scanInProgress.
     */
    public final boolean onChangeField5(int propertyId) {
        if (propertyId != 0) return false;
        synchronized (this) {
            mDirtyFlags |= 32L;
            return true;
        }
    }

    public final boolean onChangeField7(int propertyId) {
        if (propertyId != 0) return false;
        synchronized (this) {
            mDirtyFlags |= 128L;
            return true;
        }
    }

    /**
     * Bit 256 matches mask 1792: thirdInput text from vm.floatyId.
     */
    public final boolean onChangeField8(int propertyId) {
        if (propertyId != 0) return false;
        synchronized (this) {
            mDirtyFlags |= 256L;
            return true;
        }
    }

    static {
        // Of these slots, the constructor reads only 12, 17 to 21, 24 and 26.
        SparseIntArray idToIndex = new SparseIntArray();
        sViewIdToIndex = idToIndex;
        idToIndex.put(com.raldalia.hydro.R.id.textView_description_add_brew, 11);
        idToIndex.put(com.raldalia.hydro.R.id.constraint_viewpager_1, 12);
        idToIndex.put(com.raldalia.hydro.R.id.imageView_edit, 13);
        idToIndex.put(com.raldalia.hydro.R.id.textView_const_hydro, 14);
        idToIndex.put(com.raldalia.hydro.R.id.imageView8, 15);
        idToIndex.put(com.raldalia.hydro.R.id.textView_interval_temps, 16);
        idToIndex.put(com.raldalia.hydro.R.id.np_interval_temps, 17);
        idToIndex.put(com.raldalia.hydro.R.id.linear_viewpager_supports, 18);
        idToIndex.put(com.raldalia.hydro.R.id.linear_support_V1, 19);
        idToIndex.put(com.raldalia.hydro.R.id.linear_support_V2, 20);
        idToIndex.put(com.raldalia.hydro.R.id.constraint_viewpager_wifi, 21);
        idToIndex.put(com.raldalia.hydro.R.id.textinput_ssid, 22);
        idToIndex.put(com.raldalia.hydro.R.id.text_input_password, 23);
        idToIndex.put(com.raldalia.hydro.R.id.constraint_viewpager_bluetooth, 24);
        idToIndex.put(com.raldalia.hydro.R.id.imageView_ble, 25);
        idToIndex.put(com.raldalia.hydro.R.id.constraint_viewpager_final, 26);
        idToIndex.put(com.raldalia.hydro.R.id.progress_final, 27);
        idToIndex.put(com.raldalia.hydro.R.id.imageView_animation, 28);
        idToIndex.put(com.raldalia.hydro.R.id.text_final_screen, 29);
    }
}
