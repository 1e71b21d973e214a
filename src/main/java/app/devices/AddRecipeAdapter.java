/*
 * Shows recipe drafts as selectable cards. Binding sets the draft's name, tints the icon by the
 * draft's active flag, and draws the selected background when the holder's position equals
 * selectedPosition. Each card's click listener gets the holder, the draft and this adapter, so
 * this adapter holds the selection state that every bind reads.
 */
package app.devices;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.r1_2;
import androidx.recyclerview.widget.s0_2;

import brew.BrewDraft;

import app.midatia.ClickDispatchListener;

import com.raldalia.hydro.R;

import java.util.ArrayList;
import java.util.List;

import androidx.core.content.ContextCompat;

public final class AddRecipeAdapter extends s0_2 {
    
    /**
     * -1 means no selection, and no card matches it. Nothing in this class assigns it after
     * construction.
     */
    public int selectedPosition;
    public final List items;

    public AddRecipeAdapter(ArrayList devices) {

        items = devices;
        selectedPosition = -1;
    }

    @Override
    public void d(r1_2 holder, int position) {
        AddRecipeViewHolder viewHolder = (AddRecipeViewHolder) holder;
        // A null or empty list binds nothing, so a recycled card keeps the text and colours from
        // its last bind.
        if (items == null || items.isEmpty()) {
            return;
        }
        BrewDraft data = (BrewDraft) items.get(position);
        ba.i_2.w("path", data);
        viewHolder.nameText.setText(data.name);

        PorterDuffColorFilter colorFilter;
        View itemView = viewHolder.itemView;
        // Active drafts get the grey toolbar colour and inactive ones the primary colour. SRC_ATOP
        // paints that colour only over the icon's opaque pixels.
        if(data.active){
            colorFilter = new PorterDuffColorFilter(ContextCompat.getColor(itemView.getContext(), R.color.grey_toolbar), PorterDuff.Mode.SRC_ATOP);
        }
        else {
            colorFilter = new PorterDuffColorFilter(ContextCompat.getColor(itemView.getContext(), R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);
        }
        viewHolder.iconImage.setColorFilter(colorFilter);

        AddRecipeAdapter recipeAdapter = viewHolder.adapter;
        // The selection is read through the holder's own adapter reference and compared with
        // viewHolder.d(). A card matching selectedPosition gets the drawable, and every other card
        // is reset to transparent so recycled cards lose an old highlight.
        int pos = recipeAdapter.selectedPosition;
        int adapterPosition = viewHolder.d();
        Context context = itemView.getContext();

       if (pos == adapterPosition) {
           viewHolder.container.setBackground(ContextCompat.getDrawable(context, R.drawable.background_selected_wifi));
       } else {
           viewHolder.container.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
       }

        // A new listener is built on every bind, so it carries the draft now shown in this holder,
        // not one from an earlier bind.
        viewHolder.container.setOnClickListener(new ClickDispatchListener(3, viewHolder, data, recipeAdapter));
    }

    @Override
    public r1_2 e(RecyclerView parent) {
        ba.i_2.w("parent", parent);
        LayoutInflater from = LayoutInflater.from(parent.getContext());
        View view = from.inflate(R.layout.adapter_card_add_recipe, parent, false);
        ba.i_2.s(view);
        return new AddRecipeViewHolder(this, view);
    }

    @Override
    public final int a() {
        return this.items.size();
    }
}
