/*
 * Binds eight text views of the brew detail screen two ways to eight string fields of the view
 * model. The public constructor calls o_2.g with 60 and the id map, passes the named views from
 * the returned array to the superclass, tags the root with this binding and requests a full
 * rebind. Change callbacks arrive through h, which sets one dirty bit per field. executeBindings
 * then takes and clears those bits under the lock, re-registers and reads each marked field, and
 * writes its text into the matching view. Text watchers built from the listener fields are
 * attached only on a full rebind.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.LineChart;
import com.raldalia.hydro.R;
import com.google.android.material.appbar.AppBarLayout;

import app.jobs.BindingAdapters;

public final class BrewDetailBinding extends WeldaLiaTrackerBinding {

	/**
	 * Maps layout ids to indexes in the array the constructor unpacks. The highest index here, 59,
	 * is one below the 60 the constructor passes alongside this map.
	 */
	public static final SparseIntArray VIEW_ID_MAP;

	/**
	 * Each ChangeListener and ValueListener pair shares an id from 0 to 3 and is built once per
	 * binding, so a full rebind attaches these same instances as watchers.
	 */
	public final ChangeListener tempMinListener = new ChangeListener(this, 0);

	public final ValueListener tempMinValueListener = new ValueListener(this, 0);

	public final ChangeListener gravMinListener = new ChangeListener(this, 1);

	public final ValueListener gravMinValueListener = new ValueListener(this, 1);

	public final ChangeListener attMinListener = new ChangeListener(this, 2);

	public final ValueListener attMinValueListener = new ValueListener(this, 2);

	public final ChangeListener durationListener = new ChangeListener(this, 3);

	public final ValueListener durationValueListener = new ValueListener(this, 3);

	// Bits 0-7 mark changed view-model fields, bit 9 asks for binding every view.
	public long dirtyFlags = -1L;

	static {
		VIEW_ID_MAP = new SparseIntArray();
		VIEW_ID_MAP.put(R.id.appbar_layout, 9);
		VIEW_ID_MAP.put(R.id.toolbar, 10);
		VIEW_ID_MAP.put(R.id.guideline4, 11);
		VIEW_ID_MAP.put(R.id.button_list, 12);
		VIEW_ID_MAP.put(R.id.button_setting_graph, 13);
		VIEW_ID_MAP.put(R.id.chart, 14);
		VIEW_ID_MAP.put(R.id.const_brew_tracker_last_value, 15);
		VIEW_ID_MAP.put(R.id.guideline3, 16);
		VIEW_ID_MAP.put(R.id.textView_tracker_last_gravity, 17);
		VIEW_ID_MAP.put(R.id.textView4, 18);
		VIEW_ID_MAP.put(R.id.imageView_thermo, 19);
		VIEW_ID_MAP.put(R.id.textView_tracker_title_last_value, 20);
		VIEW_ID_MAP.put(R.id.textView_tracker_last_temperature, 21);
		VIEW_ID_MAP.put(R.id.textView_archive_date, 22);
		VIEW_ID_MAP.put(R.id.linear_archive_button, 23);
		VIEW_ID_MAP.put(R.id.imageButton_archive_prev, 24);
		VIEW_ID_MAP.put(R.id.imageButton_archive_next, 25);
		VIEW_ID_MAP.put(R.id.imageButton_archive_trash, 26);
		VIEW_ID_MAP.put(R.id.const_main_value_archive, 27);
		VIEW_ID_MAP.put(R.id.line_date, 28);
		VIEW_ID_MAP.put(R.id.imageView_date_on, 29);
		VIEW_ID_MAP.put(R.id.textView_title_date_start, 30);
		VIEW_ID_MAP.put(R.id.textView_start_date, 31);
		VIEW_ID_MAP.put(R.id.imageView_date_off, 32);
		VIEW_ID_MAP.put(R.id.textView_title_date_off, 33);
		VIEW_ID_MAP.put(R.id.line0, 34);
		VIEW_ID_MAP.put(R.id.imageView_duration, 35);
		VIEW_ID_MAP.put(R.id.textView_title_duration, 36);
		VIEW_ID_MAP.put(R.id.imageView_name_hydro, 37);
		VIEW_ID_MAP.put(R.id.textView_title_name_hydro, 38);
		VIEW_ID_MAP.put(R.id.textView_name_hydro, 39);
		VIEW_ID_MAP.put(R.id.line_duration, 40);
		VIEW_ID_MAP.put(R.id.line1, 41);
		VIEW_ID_MAP.put(R.id.imageView_thermometer, 42);
		VIEW_ID_MAP.put(R.id.textView_title_thermometer_min, 43);
		VIEW_ID_MAP.put(R.id.textView_title_thermometer_max, 44);
		VIEW_ID_MAP.put(R.id.imageView_thermometer_max, 45);
		VIEW_ID_MAP.put(R.id.line_thermo, 46);
		VIEW_ID_MAP.put(R.id.line2, 47);
		VIEW_ID_MAP.put(R.id.imageView_grav, 48);
		VIEW_ID_MAP.put(R.id.textView_title_grav_min, 49);
		VIEW_ID_MAP.put(R.id.textView_title_grav_max, 50);
		VIEW_ID_MAP.put(R.id.imageView_grav_max, 51);
		VIEW_ID_MAP.put(R.id.line_grav, 52);
		VIEW_ID_MAP.put(R.id.line3, 53);
		VIEW_ID_MAP.put(R.id.imageView_att, 54);
		VIEW_ID_MAP.put(R.id.textView_title_att, 55);
		VIEW_ID_MAP.put(R.id.textView_title_alc, 56);
		VIEW_ID_MAP.put(R.id.imageView_alc, 57);
		VIEW_ID_MAP.put(R.id.line_att, 58);
		VIEW_ID_MAP.put(R.id.line4, 59);
	}

	public BrewDetailBinding(@NonNull final View view) {
		// 60 goes in as the slot count with VIEW_ID_MAP; the private constructor reads indexes 0
		// to 59 from the result.
		this(view, androidx.databinding.o_2.g(view, 60, VIEW_ID_MAP));
	}

	private BrewDetailBinding(final View view, final Object[] bindings) {
		// Argument order must match the superclass parameters. Indexes 1 to 8 come from slots with
		// no entry in VIEW_ID_MAP, and index 0 is the root, read below as a CoordinatorLayout.
		super(view, (AppCompatImageButton) bindings[12], (AppCompatImageButton) bindings[13], (LineChart) bindings[14],
				(ConstraintLayout) bindings[15], (ConstraintLayout) bindings[27], (ImageButton) bindings[25],
				(ImageButton) bindings[24], (ImageButton) bindings[26], (TextView) bindings[7], (TextView) bindings[22],
				(TextView) bindings[8], (TextView) bindings[2], (TextView) bindings[5], (TextView) bindings[6],
				(TextView) bindings[39], (TextView) bindings[1], (TextView) bindings[31], (TextView) bindings[3],
				(TextView) bindings[4], (TextView) bindings[17], (TextView) bindings[21], (TextView) bindings[20],
				(Toolbar) bindings[10]);

		final AppBarLayout appBarLayout = (AppBarLayout) bindings[9];
		final Guideline guideline3 = (Guideline) bindings[16];
		final Guideline guideline4 = (Guideline) bindings[11];
		final ImageView alcoholImage = (ImageView) bindings[57];
		final ImageView attenuationImage = (ImageView) bindings[54];
		final ImageView dateOffImage = (ImageView) bindings[32];
		final ImageView dateOnImage = (ImageView) bindings[29];
		final ImageView durationImage = (ImageView) bindings[35];
		final ImageView gravityImage = (ImageView) bindings[48];
		final ImageView gravityMaxImage = (ImageView) bindings[51];
		final ImageView hydrometerNameImage = (ImageView) bindings[37];
		final ImageView thermoImage = (ImageView) bindings[19];
		final ImageView thermometerImage = (ImageView) bindings[42];
		final ImageView thermometerMaxImage = (ImageView) bindings[45];
		final View line0 = (View) bindings[34];
		final View line1 = (View) bindings[41];
		final View line2 = (View) bindings[47];
		final View line3 = (View) bindings[53];
		final View line4 = (View) bindings[59];
		final View attenuationLine = (View) bindings[58];
		final View dateLine = (View) bindings[28];
		final View durationLine = (View) bindings[40];
		final View gravityLine = (View) bindings[52];
		final View thermoLine = (View) bindings[46];
		final LinearLayout archiveButtonLayout = (LinearLayout) bindings[23];
		final ImageView textView4 = (ImageView) bindings[18];
		final TextView alcoholTitleText = (TextView) bindings[56];
		final TextView attenuationTitleText = (TextView) bindings[55];
		final TextView dateOffTitleText = (TextView) bindings[33];
		final TextView dateStartTitleText = (TextView) bindings[30];
		final TextView durationTitleText = (TextView) bindings[36];
		final TextView gravityMaxTitleText = (TextView) bindings[50];
		final TextView gravityMinTitleText = (TextView) bindings[49];
		final TextView hydrometerNameTitleText = (TextView) bindings[38];
		final TextView thermometerMaxTitleText = (TextView) bindings[44];
		final TextView thermometerMinTitleText = (TextView) bindings[43];

		((CoordinatorLayout) bindings[0]).setTag(null);
		// Along with the root, each of the eight text views that executeBindings writes has its
		// tag cleared once the view array has been built.
		angleTextView.setTag(null);
		tiltTextView.setTag(null);
		densityTextView.setTag(null);
		temperatureTextView.setTag(null);
		gravityTextView.setTag(null);
		attenuationTextView.setTag(null);
		batteryTextView.setTag(null);
		rssiTextView.setTag(null);

		// Stores this binding on the root under R.id.dataBinding, so code holding only the view
		// can get the binding back through that key.
		view.setTag(R.id.dataBinding, this);

		synchronized (this) {
			// Replaces the all-ones starting value with bit 9 alone. Every field mask includes
			// 0x200, so the first executeBindings reads all eight fields and attaches the watchers
			// once.
			this.dirtyFlags = 0x200L;
		}
		// Requested only after the flags are set, so the first pass sees bit 9.
		requestRebind();
	}

	@Override
	public final void executeBindings() {
		long dirtyFlags = 0;
		String tempMinTemperatureText = null;
		String tempMinDensityText = null;
		String gravMinTemperatureText = null;
		String gravMinGravityText = null;
		String attMinGravityText = null;
		String attMinAttenuationText = null;
		String durationBatteryText = null;
		String durationRssiText = null;

		// Copying and zeroing the flags under the lock means a change that h records during this
		// pass sets a bit for the next pass instead of being wiped unseen.
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}

		final var viewModel = this.viewModel;

		// 0x3ff covers bits 0 to 9. Each block below tests its own field bit plus bits 8 and 9, so
		// a full rebind reads every field, while 0x10 alone runs only the temperatureText block.
		if ((dirtyFlags & 0x3ffL) != 0) {

			if ((dirtyFlags & 0x301L) != 0) {
				// With no view model the field stays null, updateRegistration gets null for that
				// slot and the text stays null, so null is what reaches the view's setText call.
				ObservableField field = null;

				if (viewModel != null) field = viewModel.tiltText;
				// Slots 0 to 7 used here are the localFieldId values h switches on; renumbering a
				// slot means changing the bit h sets for it too.
				updateRegistration(0, field);
				// Local names don't follow the fields: tiltText is held in tempMinTemperatureText
				// and written to tiltTextView. Likewise batteryText goes through durationRssiText,
				// rssiText through attMinAttenuationText and densityText through
				// durationBatteryText, each still reaching the view of its own field name.
				if (field != null) tempMinTemperatureText = (String) field.get();
			}
			if ((dirtyFlags & 0x302L) != 0) {
				ObservableField field = null;

				if (viewModel != null) field = viewModel.attenuationText;
				updateRegistration(1, field);
				if (field != null) gravMinGravityText = (String) field.get();
			}
			if ((dirtyFlags & 0x304L) != 0) {
				ObservableField field = null;

				if (viewModel != null) field = viewModel.angleText;
				updateRegistration(2, field);
				if (field != null) tempMinDensityText = (String) field.get();
			}
			if ((dirtyFlags & 0x308L) != 0) {
				ObservableField field = null;

				if (viewModel != null) field = viewModel.batteryText;
				updateRegistration(3, field);
				if (field != null) durationRssiText = (String) field.get();
			}
			if ((dirtyFlags & 0x310L) != 0) {
				ObservableField field = null;

				if (viewModel != null) field = viewModel.temperatureText;
				updateRegistration(4, field);
				if (field != null) gravMinTemperatureText = (String) field.get();
			}
			if ((dirtyFlags & 0x320L) != 0) {
				ObservableField field = null;

				if (viewModel != null) field = viewModel.gravityText;
				updateRegistration(5, field);
				if (field != null) attMinGravityText = (String) field.get();
			}
			if ((dirtyFlags & 0x340L) != 0) {
				ObservableField field = null;

				if (viewModel != null) field = viewModel.rssiText;
				updateRegistration(6, field);
				if (field != null) attMinAttenuationText = (String) field.get();
			}
			if ((dirtyFlags & 0x380L) != 0) {
				ObservableField field = null;

				if (viewModel != null) field = viewModel.densityText;
				updateRegistration(7, field);
				if (field != null) durationBatteryText = (String) field.get();
			}
		}

		// A view's text is written only when its field bit, bit 8 or bit 9 is set. On a full
		// rebind angleTextView gets its text before the watchers are attached, and the other seven
		// views after.
		if ((dirtyFlags & 0x304L) != 0) BindingAdapters.setText(angleTextView, tempMinDensityText);
		// In this class bit 9 comes only from the initial value and the constructor, so later
		// field changes rewrite text without attaching watchers again.
		if ((dirtyFlags & 0x200L) != 0) {
			// Pairs go to views in id order: id 0 to angle and tilt, id 1 to density and
			// temperature, id 2 to gravity and attenuation, id 3 to battery and rssi.
			BindingAdapters.setTextWatcher(angleTextView, tempMinListener);
			BindingAdapters.setTextWatcher(tiltTextView, tempMinValueListener);
			BindingAdapters.setTextWatcher(densityTextView, gravMinListener);
			BindingAdapters.setTextWatcher(temperatureTextView, gravMinValueListener);
			BindingAdapters.setTextWatcher(gravityTextView, attMinListener);
			BindingAdapters.setTextWatcher(attenuationTextView, attMinValueListener);
			BindingAdapters.setTextWatcher(batteryTextView, durationListener);
			BindingAdapters.setTextWatcher(rssiTextView, durationValueListener);
		}
		if ((dirtyFlags & 0x301L) != 0) BindingAdapters.setText(tiltTextView, tempMinTemperatureText);
		if ((dirtyFlags & 0x380L) != 0) BindingAdapters.setText(densityTextView, durationBatteryText);
		if ((dirtyFlags & 0x310L) != 0) BindingAdapters.setText(temperatureTextView, gravMinTemperatureText);
		if ((dirtyFlags & 0x320L) != 0) BindingAdapters.setText(gravityTextView, attMinGravityText);
		if ((dirtyFlags & 0x302L) != 0) BindingAdapters.setText(attenuationTextView, gravMinGravityText);
		if ((dirtyFlags & 0x308L) != 0) BindingAdapters.setText(batteryTextView, durationRssiText);
		if ((dirtyFlags & 0x340L) != 0) BindingAdapters.setText(rssiTextView, attMinAttenuationText);
	}

	@Override
	public final boolean h(final int localFieldId, final int fieldId, final Object field) {
		switch (localFieldId) {
			// Slot 0 sets bit 0x1 inline rather than through a helper, under the same fieldId
			// rule.
			case 0:
				if (fieldId == 0) {
					synchronized (this) {
						dirtyFlags |= 0x1L;
					}
					return true;
				}
				return false;
			case 1:
				return onChangeViewModelAttenuationText(fieldId);
			case 2:
				return onChangeViewModelAngleText(fieldId);
			case 3:
				return onChangeViewModelBatteryText(fieldId);
			case 4:
				return onChangeViewModelTemperatureText(fieldId);
			case 5:
				return onChangeViewModelGravityText(fieldId);
			case 6:
				return onChangeViewModelRssiText(fieldId);
			case 7:
				return onChangeViewModelDensityText(fieldId);
		}
		return false;
	}

	@Override
	public final boolean hasPendingBindings() {
		// True while any bit is set, including a change h has recorded but no pass has cleared
		// yet.
		synchronized (this) {
			return dirtyFlags != 0;
		}
	}

	/**
	 * Each helper below ORs one bit under the same lock executeBindings uses, so the bit can't be
	 * lost between that method's read and its reset. This one serves slot 1, attenuationText, with
	 * 0x2.
	 */
	public final boolean onChangeViewModelAttenuationText(final int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 0x2L;
			}
			return true;
		}
		return false;
	}

	/**
	 * Slot 2, angleText, bit 0x4.
	 */
	public final boolean onChangeViewModelAngleText(final int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 0x4L;
			}
			return true;
		}
		return false;
	}

	/**
	 * Slot 3, batteryText, bit 0x8.
	 */
	public final boolean onChangeViewModelBatteryText(final int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 0x8L;
			}
			return true;
		}
		return false;
	}

	/**
	 * Slot 4, temperatureText, bit 0x10.
	 */
	public final boolean onChangeViewModelTemperatureText(final int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 0x10L;
			}
			return true;
		}
		return false;
	}

	/**
	 * Slot 5, gravityText, bit 0x20.
	 */
	public final boolean onChangeViewModelGravityText(final int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 0x20L;
			}
			return true;
		}
		return false;
	}

	/**
	 * Slot 6, rssiText, bit 0x40.
	 */
	public final boolean onChangeViewModelRssiText(final int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 0x40L;
			}
			return true;
		}
		return false;
	}

	/**
	 * Slot 7, densityText, bit 0x80, the highest field bit inside the 0x3ff mask.
	 */
	public final boolean onChangeViewModelDensityText(final int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 0x80L;
			}
			return true;
		}
		return false;
	}
}
