/*
 * Keeps the name, icon and container views of one add-recipe card, found by id once. It also keeps
 * the adapter that made it, and AddRecipeAdapter reads selectedPosition through that reference.
 */
package app.devices;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.r1_2;

import com.raldalia.hydro.R;

public final class AddRecipeViewHolder extends r1_2 {
    public final TextView nameText;
    public final ImageView iconImage;
    public final ConstraintLayout container;
    public final AddRecipeAdapter adapter;

    public AddRecipeViewHolder(AddRecipeAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        nameText = itemView.findViewById(R.id.textView_name_add_recipe);
        iconImage = itemView.findViewById(R.id.imageView_ic_hydro);
        container = itemView.findViewById(R.id.const_adapter_card_wifi);
    }
}
