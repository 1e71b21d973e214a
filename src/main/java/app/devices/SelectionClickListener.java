/*
 * Switches the sheet's choice between two options by flipping viewModel.support between 1 and 2
 * and moving the highlight. The clicked view gets fragment.selectedBackground and the other
 * option's layout is cleared. SheetPagerAdapter wires mode 0 to linearSupportV1 with
 * linearSupportV2 as its layout, and mode 1 the other way round. Clicking the option that is
 * already chosen does nothing, and when support holds any value other than 1 or 2, neither click
 * changes anything.
 */
package app.devices;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.raldalia.hydro.R;

public final class SelectionClickListener implements View.OnClickListener {
    public final int mode;
    public final AddBrewSheet fragment;
    /**
     * The other option's layout, whose background is cleared when the choice switches to the
     * clicked view.
     */
    public final LinearLayout layout;

    public SelectionClickListener(AddBrewSheet fragment, LinearLayout layout, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.layout = layout;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
               ba.i_2.w("this$0", fragment);
               ba.i_2.w("$linearLayoutV2", layout);
               ScanViewModel viewModel = fragment.viewModel;
               if (viewModel != null) {
                   // Switches only when option 2 is currently chosen. V2 is cleared through a
                   // colour resource, which needs the Context from getContext().
                   if (viewModel.support == 2) {
                       Context context = fragment.getContext();
                       ba.i_2.s(context);
                       layout.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
                       view.setBackground(fragment.selectedBackground);
                       ScanViewModel viewModel1 = fragment.viewModel;
                       if (viewModel1 != null) {
                           viewModel1.support = 1;
                       } else {
                           ba.i_2.M0("viewModel");
                           throw null;
                       }
                   }
                   return;
               }
               ba.i_2.M0("viewModel");
               throw null;
            default:
                ba.i_2.w("this$0", fragment);
                ba.i_2.w("$linearLayoutV1", layout);
                ScanViewModel viewModel2 = fragment.viewModel;
                if (viewModel2 != null) {
                    if (viewModel2.support == 1) {
                        // Clears V1 with the fragment's stored transparentColor, then records
                        // option 2 as the choice.
                        layout.setBackgroundColor(fragment.transparentColor);
                        view.setBackground(fragment.selectedBackground);
                        ScanViewModel viewModel3 = fragment.viewModel;
                        if (viewModel3 != null) {
                            viewModel3.support = 2;
                        } else {
                            ba.i_2.M0("viewModel");
                            throw null;
                        }
                    }
                    return;
                }
                ba.i_2.M0("viewModel");
                throw null;
        }
    }
}
