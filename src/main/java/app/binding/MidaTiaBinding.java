/*
 * Binds the brew list screen's count text one way to the view model's statusText and attaches
 * countClickCallback to it through BindingAdapters.setTextWatcher. The constructor unpacks nine
 * slots, passes five views to the superclass, tags the root and requests a full rebind. h marks
 * bit 0 when statusText changes. executeBindings then clears the flags under the lock,
 * re-registers slot 0 and rewrites the text.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.raldalia.hydro.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import callbacks.BrewListClickCallback;
import app.jobs.BindingAdapters;

public final class MidaTiaBinding extends BaseMidaTiaBinding {

	public static final SparseIntArray VIEW_ID_MAP;

	/**
	 * Built once per binding and attached to brewCountText only when bit 2 is set.
	 */
	public final BrewListClickCallback countClickCallback = new BrewListClickCallback(15, this);

	// Bit 0 marks a changed status text, bit 2 asks for binding every view.
	public long dirtyFlags = -1L;

	static {
		// Layout ids map to slots 2 to 8; slot 0 is the root and slot 1 is brewCountText, and
		// neither is listed here.
		VIEW_ID_MAP = new SparseIntArray();
		VIEW_ID_MAP.put(R.id.appbar_layout, 2);
		VIEW_ID_MAP.put(R.id.collapsing_toolbar_activity_detail_potager, 3);
		VIEW_ID_MAP.put(R.id.txt_nb_data_dscr, 4);
		VIEW_ID_MAP.put(R.id.button_export, 5);
		VIEW_ID_MAP.put(R.id.toolbar, 6);
		VIEW_ID_MAP.put(R.id.button_list_filter, 7);
		VIEW_ID_MAP.put(R.id.recycler_brew_list, 8);
	}

	public MidaTiaBinding(@NonNull final View v) {
		this(v, androidx.databinding.o_2.g(v, 9, VIEW_ID_MAP));
	}

	private MidaTiaBinding(final View v, final Object[] bindings) {
		// Order must match BaseMidaTiaBinding's parameters: export button, filter button, list,
		// toolbar, then the count text from slot 1.
		super(v, (Button) bindings[5], (AppCompatImageButton) bindings[7], (RecyclerView) bindings[8], (Toolbar) bindings[6], (TextView) bindings[1]);

		final AppBarLayout appBarLayout = (AppBarLayout) bindings[2];
		final CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) bindings[3];
		final TextView dataDescriptionText = (TextView) bindings[4];

		((CoordinatorLayout) bindings[0]).setTag(null);
		brewCountText.setTag(null);

		v.setTag(R.id.dataBinding, this);

		synchronized (this) {
			// Starts from bit 2 alone, so the first pass both reads statusText and attaches the
			// callback.
			this.dirtyFlags = 0x4L;
		}
		requestRebind();
	}

	@Override
	public final void executeBindings() {
		long dirtyFlags = 0;
		String statusText = null;

		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			// Taking and zeroing the flags under the lock leaves any change recorded during this
			// pass for the next one.
			this.dirtyFlags = 0;
		}
		final var viewModel = this.viewModel;
		// 0x7 covers bit 0 (status change), bit 1 and bit 2 (full rebind), so the field is
		// re-registered on any of them. A null view model registers null and writes null text.
		if ((dirtyFlags & 0x7L) != 0) {
			ObservableField statusField = null;

			if (viewModel != null) statusField = viewModel.statusText;
			updateRegistration(0, statusField);
			if (statusField != null) statusText = (String) statusField.get();
		}

		if ((dirtyFlags & 0x7L) != 0) BindingAdapters.setText(brewCountText, statusText);
		// Status changes set only bit 0, so they rewrite the text but leave the callback as it is.
		if ((dirtyFlags & 0x4L) != 0) BindingAdapters.setTextWatcher(brewCountText, countClickCallback);
	}

	@Override
	public final boolean h(final int fieldIndex, final int propertyId, final Object field) {
		// Only slot 0 is registered in this class, so every other index returns false without
		// touching the flags. Within slot 0, only propertyId 0 marks bit 0.
		if (fieldIndex != 0) return false;

		if (propertyId == 0) {
			synchronized (this) {
				dirtyFlags |= 0x1L;
			}
			return true;
		}

		return false;
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			return dirtyFlags != 0;
		}
	}
}
