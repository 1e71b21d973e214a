package app.midatia;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.c0_2;

import com.raldalia.hydro.R;
import com.raldalia.hydro.mainActivity.ui.home.HomeFragment;

/**
 * actionType 0 and 1 draw the same delete icon at the right edge. actionType 2 picks the icon and
 * side from the swipe direction.
 */
public final class BrewSwipeCallback extends c0_2 {

    public final int actionType;
    public final Object owner;

    public BrewSwipeCallback(int actionType, Object owner) {
        this.actionType = actionType;
        this.owner = owner;
        super(4);
    }

    // Draws the swipe icon 48px inside the edge the row is swiped from
    @Override
    public final void c(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.c(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        Context context;
        Drawable icon;
        View itemView;
        int top;
        int iconTop;
        int iconBottom;
        switch (this.actionType) {
            case 0:
                context = recyclerView.getContext();
                icon = z.b_2.b(context, R.drawable.ic_delete_grey_24dp);
                // If no drawable is returned, nothing is drawn for this frame.
                if (icon != null) {
                    icon.setTint(y.g_2.b(recyclerView.getContext(), R.color.text_black_white_dark_mode));
                    itemView = viewHolder.itemView;
                    top = itemView.getTop();
                    // The icon is centred vertically in the row. Example: top 300, row height 120
                    // and icon height 48 give iconTop 336 and iconBottom 384.
                    iconTop = (itemView.getHeight() - icon.getIntrinsicHeight()) / 2 + top;
                    iconBottom = icon.getIntrinsicHeight() + iconTop;
                    // The icon's right edge sits 48px inside the row. Example: right 1080 and icon
                    // width 48 give left 984 and right 1032.
                    icon.setBounds(itemView.getRight() - 48 - icon.getIntrinsicWidth(), iconTop, itemView.getRight() - 48, iconBottom);
                    icon.draw(canvas);
                }
                break;
            case 1:
                context = recyclerView.getContext();
                icon = z.b_2.b(context, R.drawable.ic_delete_grey_24dp);
                if (icon != null) {
                    icon.setTint(y.g_2.b(recyclerView.getContext(), R.color.text_black_white_dark_mode));
                    itemView = viewHolder.itemView;
                    top = itemView.getTop();
                    iconTop = (itemView.getHeight() - icon.getIntrinsicHeight()) / 2 + top;
                    iconBottom = icon.getIntrinsicHeight() + iconTop;
                    icon.setBounds(itemView.getRight() - 48 - icon.getIntrinsicWidth(), iconTop, itemView.getRight() - 48, iconBottom);
                    icon.draw(canvas);
                }
                break;
            default:
                context = recyclerView.getContext();
                // A rightward or zero dX picks the archive icon; a leftward dX picks the delete
                // icon.
                icon = z.b_2.b(context, !(dX < 0.0F) ? R.drawable.ic_archive_black_24dp : R.drawable.ic_delete_grey_24dp);
                if (icon != null) {
                    icon.setTint(y.g_2.b(recyclerView.getContext(), R.color.text_black_white_dark_mode));
                    itemView = viewHolder.itemView;
                    top = itemView.getTop();
                    iconTop = (itemView.getHeight() - icon.getIntrinsicHeight()) / 2 + top;
                    iconBottom = icon.getIntrinsicHeight() + iconTop;
                    // The archive icon sits 48px in from the left edge. At dX exactly 0, no bounds
                    // are set before drawing.
                    if (dX > 0.0F) {
                        int left = itemView.getLeft() + 48;
                        int rightBase = itemView.getLeft() + 48;
                        icon.setBounds(left, iconTop, icon.getIntrinsicWidth() + rightBase, iconBottom);
                    } else if (dX < 0.0F) {
                        icon.setBounds(itemView.getRight() - 48 - icon.getIntrinsicWidth(), iconTop, itemView.getRight() - 48, iconBottom);
                    }

                    icon.draw(canvas);
                }

        }

    }

    /**
     * This constructor always selects actionType 2, with the fragment as owner.
     */
    public BrewSwipeCallback(HomeFragment fragment) {
        actionType = 2;
        this.owner = fragment;
        super(12);
    }

}
