/*
 * Binds six string fields of a BelleVioViewModel to six text views and attaches a text listener to
 * each view, all driven by one bitmask of pending work. Bits 0x1 to 0x20 each mark one field as
 * changed, and bit 0x80 marks the one-time listener attachment; the constructor sets 0x80 and asks
 * for a rebind. A field change reaches h, which sets that field's bit. executeBindings later
 * snapshots and clears the mask, re-reads only the flagged fields, re-registers them for change
 * callbacks and pushes their text into the views. Every access to the mask is guarded by the
 * binding's own lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.LineChart;
import com.raldalia.hydro.R;

import ui.BelleVioViewModel;

import app.jobs.BindingAdapters;

/**
 * HydroDetailFragment
 */
public final class HydroDetailFragmentBinding extends BaseBelleVioBinding  {

    /**
     * View Map
     */
    public static final SparseIntArray viewIndexMap;

    /**
     * Listeners
     */
    public final TrackerTextListener textListener0 = new TrackerTextListener(this, 0);
    /**
     * The listeners come in pairs that share an index of 0, 1 or 2, one text listener and one
     * field listener each. All six are attached in executeBindings, and only on a pass where bit
     * 0x80 is set.
     */
    public final TrackerFieldListener textListener1 = new TrackerFieldListener(this, 0);
    public final TrackerTextListener textListener2 = new TrackerTextListener(this, 1);
    public final TrackerFieldListener textListener3 = new TrackerFieldListener(this, 1);
    public final TrackerTextListener textListener4 = new TrackerTextListener(this, 2);
    public final TrackerFieldListener textListener5 = new TrackerFieldListener(this, 2);

    /**
     * Property
     */
    public long dirtyFlags;

    static {
        // Maps each layout view id to its slot in the view array. Slots run from 7 to 60, so the
        // array built in the public constructor has 61 entries and index 60 fits; slots 0 to 6 are
        // not listed here.
        viewIndexMap = new SparseIntArray();
        viewIndexMap.put(R.id.appbar_layout, 7);
        viewIndexMap.put(R.id.toolbar, 8);
        viewIndexMap.put(R.id.toggleButton, 9);
        viewIndexMap.put(R.id.button_all_data, 10);
        viewIndexMap.put(R.id.button_week_data, 11);
        viewIndexMap.put(R.id.button_hour_data, 12);
        viewIndexMap.put(R.id.button_list, 13);
        viewIndexMap.put(R.id.button_setting_graph, 14);
        viewIndexMap.put(R.id.chart, 15);
        viewIndexMap.put(R.id.const_brew_tracker_last_value, 16);
        viewIndexMap.put(R.id.textView_chrono_last_value, 17);
        viewIndexMap.put(R.id.textView_tracker_last_gravity, 18);
        viewIndexMap.put(R.id.textView4, 19);
        viewIndexMap.put(R.id.imageView_thermo, 20);
        viewIndexMap.put(R.id.textView_tracker_title_last_value, 21);
        viewIndexMap.put(R.id.textView_tracker_last_temperature, 22);
        viewIndexMap.put(R.id.imageView_rssi, 23);
        viewIndexMap.put(R.id.imageView_bat, 24);
        viewIndexMap.put(R.id.imageView_comment, 25);
        viewIndexMap.put(R.id.line_date, 26);
        viewIndexMap.put(R.id.imageView_date_on, 27);
        viewIndexMap.put(R.id.textView_title_date_start, 28);
        viewIndexMap.put(R.id.textView_start_date, 29);
        viewIndexMap.put(R.id.imageView_date_off, 30);
        viewIndexMap.put(R.id.textView_title_date_off, 31);
        viewIndexMap.put(R.id.textView_off_date, 32);
        viewIndexMap.put(R.id.line0, 33);
        viewIndexMap.put(R.id.imageView_duration, 34);
        viewIndexMap.put(R.id.textView_title_duration, 35);
        viewIndexMap.put(R.id.textView_duration, 36);
        viewIndexMap.put(R.id.imageView_name_hydro, 37);
        viewIndexMap.put(R.id.textView_title_name_hydro, 38);
        viewIndexMap.put(R.id.textView_name_hydro, 39);
        viewIndexMap.put(R.id.line_duration, 40);
        viewIndexMap.put(R.id.line1, 41);
        viewIndexMap.put(R.id.imageView_thermometer, 42);
        viewIndexMap.put(R.id.textView_title_thermometer_min, 43);
        viewIndexMap.put(R.id.textView_title_thermometer_max, 44);
        viewIndexMap.put(R.id.imageView_thermometer_max, 45);
        viewIndexMap.put(R.id.line_thermo, 46);
        viewIndexMap.put(R.id.line2, 47);
        viewIndexMap.put(R.id.imageView_grav, 48);
        viewIndexMap.put(R.id.textView_title_grav_min, 49);
        viewIndexMap.put(R.id.textView_title_grav_max, 50);
        viewIndexMap.put(R.id.imageView_grav_max, 51);
        viewIndexMap.put(R.id.line_grav, 52);
        viewIndexMap.put(R.id.line3, 53);
        viewIndexMap.put(R.id.imageView_att, 54);
        viewIndexMap.put(R.id.textView_title_att, 55);
        viewIndexMap.put(R.id.textView_title_alc, 56);
        viewIndexMap.put(R.id.imageView_alc, 57);
        viewIndexMap.put(R.id.line_att, 58);
        viewIndexMap.put(R.id.line4, 59);
        viewIndexMap.put(R.id.guideline4, 60);
    }

    public HydroDetailFragmentBinding(View root) {
        // The second argument is a 61-slot array of views, indexed as in viewIndexMap.
        this(root, androidx.databinding.o_2.g(root, 61, viewIndexMap));
    }

    private HydroDetailFragmentBinding(View v, Object[] o) {
        // Each slot is cast to the type the base constructor expects, in that constructor's
        // parameter order. If a view's type in a slot no longer matches, the cast throws a
        // ClassCastException here.
        super(v,
                ((AppCompatImageButton) o[13]),
                ((AppCompatImageButton) o[14]),
                ((LineChart) o[15]),
                ((ConstraintLayout) o[16]),
                ((ImageView) o[24]),
                ((ImageView) o[23]),
                ((TextView) o[5]),
                ((TextView) o[6]),
                ((Chronometer) o[17]),
                ((TextView) o[36]),
                ((TextView) o[3]),
                ((TextView) o[4]),
                ((TextView) o[39]),
                ((TextView) o[29]),
                ((TextView) o[1]),
                ((TextView) o[2]),
                ((TextView) o[18]),
                ((TextView) o[22]),
                ((Toolbar) o[8]));
        // This -1 is replaced by 0x80 a few lines later, before any binding pass reads it.
        this.dirtyFlags = -1;

        ((CoordinatorLayout) o[0]).setTag(null);
        // The root and the six bound text views get their tags cleared before the root is tagged
        // with this binding.
        this.lastGravityText.setTag(null);
        this.lastTemperatureText.setTag(null);
        this.startDateText.setTag(null);
        this.titleDateOffText.setTag(null);
        this.thermoMaxText.setTag(null);
        this.gravMaxText.setTag(null);

        // Tags the root with this binding under R.id.dataBinding, so the binding can be reached
        // from the view.
        v.setTag(R.id.dataBinding, this);
        // Mark everything dirty, including the listener registration bit
        synchronized(this) {
            this.dirtyFlags = 0x80L;
        }
        // The first pass sees only bit 0x80. Every field mask below includes 0x80, so that pass
        // reads and registers all six fields and attaches all six listeners.
        requestRebind();
    }

    /**
     * @return true if some field changed
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {

            // Any set bit counts, including 0x80 before the first pass.
            if (dirtyFlags != 0L) {
                return true;
            }

            return false;
        }
    }

    /**
     * rebinds the expressions for a dirty state.
     */
    @Override
    public final void executeBindings() {
        String p0 = null;
        String p1 = null;
        String p2 = null;
        String p3 = null;
        String p4 = null;
        String p5 = null;
        long dirtyFlags;

        // Synchronized State
        synchronized (this) {
            // Copying and zeroing the mask in one locked step means a change that arrives during
            // the rest of this pass sets a fresh bit. The next pass then handles it, so it is not
            // lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // The view model is read once, so every field in this pass comes from the same one. When
        // it is null, each flagged field resolves to null and its view gets null text.
        BelleVioViewModel viewModel = this.viewModel;

        // Field Change
        if ((dirtyFlags & 0xFFL) != 0) {
            // Each mask is the field's own bit joined with 0xC0, so bit 0x40 or 0x80 forces every
            // field to be re-read. For example, a rateText change sets 0x1; 0x1 & 0xC1 is non-zero
            // while 0x1 & 0xC2 is zero, so only rateText is read.
            if ((dirtyFlags & 0xC1L) != 0) {
                ObservableField<String> ref = (viewModel != null) ? viewModel.rateText : null;
                // Registering under id 0 ties this field's change callbacks to case 0 of h, so the
                // ids 0 to 5 used here must match the cases there.
                updateRegistration(0, ref);
                if (ref != null) {
                    p0 = ref.get();
                }
            }
            if ((dirtyFlags & 0xC2L) != 0) {
                ObservableField<String> ref1 = (viewModel != null) ? viewModel.slopeText : null;
                updateRegistration(1, ref1);
                if (ref1 != null) {
                    p1 = ref1.get();
                }
            }
            if ((dirtyFlags & 0xC4L) != 0) {
                ObservableField<String> ref2 = (viewModel != null) ? viewModel.maxText : null;
                updateRegistration(2, ref2);
                if (ref2 != null) {
                    p2 = ref2.get();
                }
            }
            if ((dirtyFlags & 0xC8L) != 0) {
                ObservableField<String> ref3 = (viewModel != null) ? viewModel.maxPressureText : null;
                updateRegistration(3, ref3);
                if (ref3 != null) {
                    p3 = ref3.get();
                }
            }
            if ((dirtyFlags & 0xD0L) != 0) {
                ObservableField<String> ref4 = (viewModel != null) ? viewModel.minText : null;
                updateRegistration(4, ref4);
                if (ref4 != null) {
                    p4 = ref4.get();
                }
            }
            if ((dirtyFlags & 0xE0L) != 0) {
                ObservableField<String> ref5 = (viewModel != null) ? viewModel.currentText : null;
                updateRegistration(5, ref5);
                if (ref5 != null) {
                    p5 = ref5.get();
                }
            }
        }

        // Field Binding
        if ((dirtyFlags & 0xC2L) != 0) {
            BindingAdapters.setText(this.lastGravityText, p1);
        }
        // Listeners are attached only on a pass where 0x80 was set. This class sets 0x80 only in
        // its constructor, so later passes leave the listeners as they are.
        if ((dirtyFlags & 0x80L) != 0) {
            BindingAdapters.setTextChangedListener(this.lastGravityText, textListener0);
            BindingAdapters.setTextChangedListener(this.lastTemperatureText, textListener1);
            BindingAdapters.setTextChangedListener(this.startDateText, textListener2);
            BindingAdapters.setTextChangedListener(this.titleDateOffText, textListener3);
            BindingAdapters.setTextChangedListener(this.thermoMaxText, textListener4);
            BindingAdapters.setTextChangedListener(this.gravMaxText, textListener5);
        }
        if ((dirtyFlags & 0xC1L) != 0) {
            BindingAdapters.setText(this.lastTemperatureText, p0);
        }
        if ((dirtyFlags & 0xC8L) != 0) {
            BindingAdapters.setText(this.startDateText, p3);
        }
        if ((dirtyFlags & 0xD0L) != 0) {
            BindingAdapters.setText(this.titleDateOffText, p4);
        }
        if ((dirtyFlags & 0xC4L) != 0) {
            BindingAdapters.setText(this.thermoMaxText, p2);
        }
        if ((dirtyFlags & 0xE0L) != 0) {
            BindingAdapters.setText(this.gravMaxText, p5);
        }
    }

    /**
     * Receives change callbacks for the fields registered in executeBindings, with localFieldId
     * picking the field. Only index 0 marks the field dirty and returns true; unknown ids and any
     * other index return false and leave the mask alone.
     */
    @Override
    public final boolean h(int localFieldId, int index, Object i) {
        switch (localFieldId) {

            // Rate Text
            case 0: {
                ObservableField<String> field = (ObservableField<String>) i;
                final boolean r;
                if (index == 0) {
                    synchronized(this) {
                        dirtyFlags |= 0x1L;
                    }
                    r = true;
                } else {
                    r = false;
                }
                return r;
            }

            // Slope Text
            case 1: {
                ObservableField<String> field = (ObservableField<String>) i;
                // The handler names do not follow the fields. slopeText sets 0x2 through
                // onChangeStartDate, maxText sets 0x4 through onChangeDuration, maxPressureText
                // sets 0x8 through onChangeEndDate, minText sets 0x10 and currentText sets 0x20.
                return onChangeStartDate(index);
            }

            // Max Text
            case 2: {
                ObservableField<String> field = (ObservableField<String>) i;
                return onChangeDuration(index);
            }

            // Max Pressure Text
            case 3: {
                ObservableField<String> field = (ObservableField<String>) i;
                return onChangeEndDate(index);
            }

            // Min Text
            case 4: {
                ObservableField<String> field = (ObservableField<String>) i;
                return onChangeMinTemperature(index);
            }

            // Current Text
            case 5:  {
                ObservableField<String> field = (ObservableField<String>) i;
                return onChangeMaxTemperature(index);
            }
        }
        return false;
    }

    /**
     * Sets bit 0x2, the slopeText bit, so the next pass rewrites lastGravityText.
     */
    public final boolean onChangeStartDate(int index) {
        final boolean r;

        if (index == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            r = true;
        } else {
            r = false;
        }

        return r;
    }

    /**
     * Sets bit 0x8, the maxPressureText bit, which the next pass uses to rewrite startDateText.
     */
    public final boolean onChangeEndDate(int index) {
        final boolean r;

        if (index == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            r = true;
        } else {
            r = false;
        }

        return r;
    }

    /**
     * Sets bit 0x4 for maxText, which feeds thermoMaxText.
     */
    public final boolean onChangeDuration(int index) {
        final boolean r;

        if (index == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            r = true;

        } else {
            r = false;
        }

        return r;
    }

    /**
     * Sets bit 0x10 for minText, which feeds titleDateOffText.
     */
    public final boolean onChangeMinTemperature(int index) {
        final boolean r;

        if (index == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            r = true;

        } else {
            r = false;
        }

        return r;
    }

    /**
     * Sets bit 0x20 for currentText, which feeds gravMaxText. The OR only adds a bit, so several
     * changes before one pass merge into a single update per field.
     */
    public final boolean onChangeMaxTemperature(int index) {
        final boolean r;

        if (index == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            r = true;

        } else {
            r = false;
        }

        return r;
    }
}
