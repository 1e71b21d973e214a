/*
 * Handles swipe gestures on three brew lists, with actionType choosing both the icon drawn behind
 * the moving row and what a finished swipe does. The owner must match actionType: a
 * MidaTiaActivity for 0, an ArchiveFragment for 1 and a HomeFragment otherwise, because onSwiped
 * casts it without a check. The two-argument constructor allows left swipes only, while the
 * HomeFragment constructor allows both directions and fixes actionType to 2. No row can be dragged
 * to a new place.
 */
package app.midatia;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.r1_2;

import com.google.android.material.snackbar.Snackbar;
import com.raldalia.hydro.R;
import com.raldalia.hydro.mainActivity.ui.archive.ArchiveFragment;
import com.raldalia.hydro.mainActivity.ui.home.HomeFragment;
import com.raldalia.hydro.midaTiaActivity.MidaTiaActivity;

import app.archive.ArchiveDialogClickListener;
import app.devices.HomeDialogClickListener;
import app.devices.ViewHolderCancelListener;
import app.devices.ViewHolderRemoveListener;
import brew.BrewRecord;
import kotlin.coroutines.Continuation;

public final class BrewSwipeCallback extends ItemTouchHelper.SimpleCallback {

    /**
     * Selects the branch in onChildDraw and onSwiped; 0 and 1 come from the first constructor, 2
     * from the HomeFragment one.
     */
    public final int actionType;
    public final Object owner;

    public BrewSwipeCallback(int actionType, Object owner) {
        // Drag directions are 0 and the only swipe direction is LEFT, so a list built this way
        // never reports a right swipe.
        super(0, ItemTouchHelper.LEFT);
        this.actionType = actionType;
        this.owner = owner;
    }

    // Draws the swipe icon 48px inside the edge the row is swiped from
    @Override
    public final void onChildDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        // The row itself is drawn first, shifted by dX, so the icon is painted over it.
        super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        Context context;
        Drawable icon;
        View itemView;
        int top;
        int iconTop;
        int iconBottom;
        switch (this.actionType) {
            case 0:
                context = recyclerView.getContext();
                icon = ContextCompat.getDrawable(context, R.drawable.ic_delete_grey_24dp);
                if (icon != null) {
                    icon.setTint(ContextCompat.getColor(recyclerView.getContext(), R.color.text_black_white_dark_mode));
                    itemView = viewHolder.itemView;
                    top = itemView.getTop();
                    // Centres the icon vertically on the row: with top 100, row height 150 and
                    // icon height 48, iconTop is (150 - 48) / 2 + 100 = 151 and iconBottom is 199.
                    iconTop = (itemView.getHeight() - icon.getIntrinsicHeight()) / 2 + top;
                    iconBottom = icon.getIntrinsicHeight() + iconTop;
                    // The icon is placed on the right whatever dX is, since these lists only swipe
                    // left: with getRight() 1080 and icon width 48 it spans 984 to 1032.
                    icon.setBounds(itemView.getRight() - 48 - icon.getIntrinsicWidth(), iconTop, itemView.getRight() - 48, iconBottom);
                    icon.draw(canvas);
                }
                break;
            // Draws exactly as case 0 does.
            case 1:
                context = recyclerView.getContext();
                icon = ContextCompat.getDrawable(context, R.drawable.ic_delete_grey_24dp);
                if (icon != null) {
                    icon.setTint(ContextCompat.getColor(recyclerView.getContext(), R.color.text_black_white_dark_mode));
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
                // A dX of zero or more picks the archive icon and a negative dX the delete icon,
                // matching the right-swipe archive and left-swipe delete in onSwiped.
                icon = ContextCompat.getDrawable(context, !(dX < 0.0F) ? R.drawable.ic_archive_black_24dp : R.drawable.ic_delete_grey_24dp);
                if (icon != null) {
                    icon.setTint(ContextCompat.getColor(recyclerView.getContext(), R.color.text_black_white_dark_mode));
                    itemView = viewHolder.itemView;
                    top = itemView.getTop();
                    iconTop = (itemView.getHeight() - icon.getIntrinsicHeight()) / 2 + top;
                    iconBottom = icon.getIntrinsicHeight() + iconTop;
                    if (dX > 0.0F) {
                        // For a right swipe the icon spans from getLeft() + 48 to getLeft() + 48 +
                        // its width, e.g. 48 to 96 for a row starting at 0.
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

    public BrewSwipeCallback(HomeFragment fragment) {
        // Both directions are allowed so the home list can archive as well as delete.
        super(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
        actionType = 2;
        this.owner = fragment;
    }

    @Override
    public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Rows are never reordered; every move is refused.
        return false;
    }

    /**
     * actionType 0 removes the reading at once and offers to take the removal back. actionType 1
     * and 2 ask first; the negative button or a cancel puts the swiped row back.
     */
    @Override
    public final void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        switch (this.actionType) {
            case 0: {
                MidaTiaActivity activity = (MidaTiaActivity) this.owner;
                // The removal is handed to ba.i_2.b0 with the activity's scope before the Snackbar
                // shows, and the Snackbar's action is a MidaTiaClickHandler with action 3, which
                // falls to its default branch and runs undoRemoveEntry.
                ba.i_2.b0(activity.scope, null, (scope, continuation) -> RemoveSelectedEntryJobKt.removeSelectedEntry(activity, viewHolder, (Continuation) continuation), 3);
                Snackbar.make(activity.binding.getRoot(), R.string.dialog_delete, Snackbar.LENGTH_LONG)
                        .setAction(R.string.dialog_cancel, new MidaTiaClickHandler(activity, 3))
                        .show();
                break;
            }
            case 1: {
                ArchiveFragment fragment = (ArchiveFragment) this.owner;
                r1_2 holder = (r1_2) viewHolder;
                // The record is read at the index holder.d() returns, before the dialog opens; the
                // positive button receives the record, while the negative button and cancel
                // receive the holder.
                BrewRecord record = fragment.adapter.getItem(holder.d());
                new AlertDialog.Builder(fragment.requireContext())
                        .setTitle(R.string.dialog_delete)
                        .setMessage(R.string.dialog_description_delete_brew)
                        .setPositiveButton(R.string.dialog_delete, new ArchiveDialogClickListener(fragment, record, 0))
                        .setNegativeButton(R.string.dialog_cancel, new ArchiveDialogClickListener(fragment, holder, 1))
                        .setOnCancelListener(new ViewHolderCancelListener(fragment, holder, 2))
                        .show();
                break;
            }
            default: {
                HomeFragment fragment = (HomeFragment) this.owner;
                r1_2 holder = (r1_2) viewHolder;
                // As in case 1, the record is taken before the dialog opens.
                BrewRecord record = fragment.adapter.getItem(holder.d());
                // A right swipe archives the brew (type 1), a left swipe deletes it (type 0).
                int type = direction == ItemTouchHelper.RIGHT ? 1 : 0;
                AlertDialog.Builder builder = new AlertDialog.Builder(fragment.requireContext());
                // The archive dialog has only a title and a validate button; the delete dialog
                // also shows the description text.
                if (type == 1) {
                    builder.setTitle(R.string.title_archive)
                            .setPositiveButton(R.string.dialog_validate, new HomeDialogClickListener(fragment, record, 1));
                } else {
                    builder.setTitle(R.string.dialog_delete)
                            .setMessage(R.string.dialog_description_delete_brew)
                            .setPositiveButton(R.string.dialog_delete, new HomeDialogClickListener(fragment, record, 0));
                }
                // Unlike case 1, whose listeners get the fixed values 1 and 2, both the negative
                // button and the cancel listener here get type: 1 after a right swipe, 0 after a
                // left one.
                builder.setNegativeButton(R.string.dialog_cancel, new ViewHolderRemoveListener(fragment, holder, type))
                        .setOnCancelListener(new ViewHolderCancelListener(fragment, holder, type))
                        .show();
            }
        }
    }

}
