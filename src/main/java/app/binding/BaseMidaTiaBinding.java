/*
 * Holds the brew list screen's export and filter buttons, list, toolbar and count text as final
 * fields, plus a nullable view model. The constructor only stores what a subclass passes in.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.midatia.MidaTiaViewModel;

public abstract class BaseMidaTiaBinding extends androidx.databinding.o_2 {

	@NonNull
	public final Button exportButton;

	@NonNull
	public final AppCompatImageButton filterButton;

	@NonNull
	public final RecyclerView brewRecyclerView;

	@NonNull
	public final Toolbar toolbar;

	@NonNull
	public final TextView brewCountText;

	/**
	 * When this is null, MidaTiaBinding skips reading statusText and binds null text into
	 * brewCountText.
	 */
	@Nullable
	public MidaTiaViewModel viewModel;

	/**
	 * A subclass must pass the views in this order, with the count text last.
	 */
	public BaseMidaTiaBinding(@NonNull final View root, @NonNull final Button exportButton, @NonNull final AppCompatImageButton filterButton, @NonNull final RecyclerView brewRecyclerView, @NonNull final Toolbar toolbar, @NonNull final TextView brewCountText) {
		// 1 matches the single registration slot, 0, that MidaTiaBinding uses for statusText.
		super(root, 1);
		this.exportButton = exportButton;
		this.filterButton = filterButton;
		this.brewRecyclerView = brewRecyclerView;
		this.toolbar = toolbar;
		this.brewCountText = brewCountText;
	}
}
