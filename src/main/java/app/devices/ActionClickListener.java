/*
 * Handles the sheet's Back, Next and scan buttons by reading and moving the Integer held in
 * fragment.viewModel.pageIndex. Back and Next check what the current page needs in the view model,
 * pass the new page to pageIndex.j, and then call updatePrevEnabled. The view model's support
 * value changes the step between pages 1 and 3: with support at 3 or more, page 2 is skipped in
 * both directions. SheetPagerAdapter attaches mode 2 to its scan button, so that button runs the
 * default branch.
 */
package app.devices;

import android.view.View;

// Mode 0 steps back a page, mode 1 steps forward (or finishes on the last page), any other mode starts a scan.
public final class ActionClickListener implements View.OnClickListener {
    public final int mode;
    /**
     * The sheet is kept rather than its view model, and fragment.viewModel is read again on every
     * click, so a view model set after this listener was built is still seen.
     */
    public final AddBrewSheet fragment;

    public ActionClickListener(AddBrewSheet fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
               int none = AddBrewSheet.NONE;
               ba.i_2.w("this$0", fragment);
               ScanViewModel viewModel = fragment.viewModel;
               if (viewModel != null) {
                   androidx.lifecycle.a0_2 pageIndex = viewModel.pageIndex;
                   Integer page = (Integer) pageIndex.d();
                   // A null page counts as not being page 0, so Back goes ahead. On page 0 nothing
                   // happens at all, and updatePrevEnabled is not called either.
                   if ((page == null || page.intValue() != 0)) {
                       androidx.databinding.h_2 scanInProgress = viewModel.scanInProgress;
                       Object scanValue = scanInProgress.l;
                       ba.i_2.s(scanValue);
                       // If a scan is marked as in progress, going back first sets scanInProgress
                       // to FALSE, so leaving a page also clears that flag.
                       if (((Boolean) scanValue)) {
                           scanInProgress.d(Boolean.FALSE);
                       }
                       Integer page1 = (Integer) pageIndex.d();
                       if (page1 != null) {
                           Integer page2 = (Integer) pageIndex.d();
                           // With support at 3 or more, Back from page 3 goes to page 1 (3 - 2),
                           // which mirrors the skip in Next. In every other case it steps back by
                           // one, so page 3 with support 2 goes to page 2.
                           pageIndex.j((page2 == null || page2.intValue() != 3 || viewModel.support < 3) ? page1.intValue() - 1 : page1.intValue() - 2);
                       }
                       viewModel.updatePrevEnabled();
                   }
                   return;
               }
               // Reached only when fragment.viewModel is null, and the branch ends by throwing.
               ba.i_2.M0("viewModel");
               throw null;
            case 1:
               int none1 = AddBrewSheet.NONE;
               ba.i_2.w("this$0", fragment);
               ScanViewModel viewModel1 = fragment.viewModel;
               if (viewModel1 != null) {
                   Integer page3 = (Integer) viewModel1.pageIndex.d();
                   // Page 4 is the last page. There Next calls fragment.dismiss() and never increments
                   // the page.
                   if (page3 == null || page3.intValue() != 4) {
                       ScanViewModel viewModel2 = fragment.viewModel;
                       if (viewModel2 != null) {
                           androidx.lifecycle.a0_2 pageIndex1 = viewModel2.pageIndex;
                           Integer page4 = (Integer) pageIndex1.d();
                           // Page 0 moves on only once viewModel.connecting holds TRUE. Otherwise
                           // the press only refreshes the prev-enabled state.
                           if (page4 != null && page4.intValue() == 0) {
                               Object connectingValue = viewModel2.connecting.l;
                               ba.i_2.s(connectingValue);
                               if (((Boolean) connectingValue)) {
                                   Integer page5 = (Integer) pageIndex1.d();
                                   if (page5 != null) {
                                       pageIndex1.j(page5.intValue() + 1);
                                   }
                               }
                           } else if (page4 != null && page4.intValue() == 1) {
                               CharSequence floatyText = (CharSequence) viewModel2.floatyId.l;
                               boolean floatyEmpty = false;
                               // floatyId counts as missing when it is null or has zero length, so
                               // text made only of spaces passes this test.
                               if (floatyText == null || floatyText.length() == 0) {
                                   floatyEmpty = true;
                               }
                               if (!floatyEmpty) {
                                   Integer page6 = (Integer) pageIndex1.d();
                                   if (page6 != null) {
                                       // With a non-empty floatyId, page 1 goes to page 3 when
                                       // support is 3 or more (1 + 2), and to page 2 otherwise.
                                       pageIndex1.j(viewModel2.support >= 3 ? page6.intValue() + 2 : page6.intValue() + 1);
                                   }
                               }
                           } else if (page4 != null && page4.intValue() == 2) {
                               // Page 2 has no input check and always moves on by one.
                               Integer page7 = (Integer) pageIndex1.d();
                               if (page7 != null) {
                                   pageIndex1.j(page7.intValue() + 1);
                               }
                           } else if (page4 != null && page4.intValue() == 3) {
                               CharSequence ssidText = (CharSequence) viewModel2.ssid.l;
                               boolean ssidEmpty = false;
                               if (ssidText == null || ssidText.length() == 0) {
                                   ssidEmpty = true;
                               }
                               // Page 3 needs both ssid and password to be non-empty, using the
                               // same null-or-zero-length test, before it moves to page 4.
                               if (!ssidEmpty) {
                                   CharSequence passwordText = (CharSequence) viewModel2.password.l;
                                   boolean passwordEmpty = false;
                                   if (passwordText == null || passwordText.length() == 0) {
                                       passwordEmpty = true;
                                   }
                                   if (!passwordEmpty) {
                                       Integer page8 = (Integer) pageIndex1.d();
                                       if (page8 != null) {
                                           pageIndex1.j(page8.intValue() + 1);
                                       }
                                   }
                               }
                           } else {
                               // Reached both for a null page and for pages outside 0 to 3; the
                               // page stays unchanged.
                               System.out.println("Number too high");
                           }
                           // The prev-enabled state is refreshed after every Next press, including
                           // presses that left the page unchanged.
                           viewModel2.updatePrevEnabled();
                           return;
                       }
                       ba.i_2.M0("viewModel");
                       throw null;
                   }
                   // Only page 4 gets here, so Next on the last page closes the sheet instead of
                   // moving on.
                   fragment.dismiss();
                   return;
               }
               ba.i_2.M0("viewModel");
               throw null;
            default:
               ba.i_2.w("this$0", fragment);
               // Any mode other than 0 or 1 starts a scan with true as the argument.
               fragment.startScan(true);
               return;
        }
    }
}
