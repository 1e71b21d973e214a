/*
 * Turns a dialog button press on the home screen into a coroutine on the home view model's scope
 * that deletes or archives one BrewRecord.
 */
package app.devices;

import android.content.DialogInterface;

import brew.BrewRecord;
import com.raldalia.hydro.mainActivity.ui.home.HomeFragment;

import kotlin.coroutines.Continuation;

/**
 * One class serves two dialog buttons for a record: type 0 launches deleteBrew (delete),
 * any other value launches archiveBrew (archive), both on the view model's scope.
 */
public final class HomeDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Fixed at construction. The which argument given to onClick is ignored, so this value alone
     * picks the action.
     */
    public final int type;
    public final HomeFragment fragment;
    public final BrewRecord records;

    public HomeDialogClickListener(HomeFragment homeFragment, BrewRecord brewRecord, int i) {
        this.type = i;
        this.fragment = homeFragment;
        this.records = brewRecord;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = this.type;
        BrewRecord brewRecord = this.records;
        HomeFragment homeFragment = this.fragment;
        switch (i2) {
            case 0:
                ba.i_2.w("this$0", homeFragment);
                HomeViewModel homeViewModel = homeFragment.homeViewModel;
                // The view model must already be set on the fragment; otherwise the press ends in
                // the throw and nothing is launched.
                if (homeViewModel == null) {
                    ba.i_2.M0("homeViewModel");
                    throw null;
                }
                ba.i_2.w("dataRecycler", brewRecord);
                // The lambda captures the record, so the coroutine acts on the record bound when
                // this listener was created.
                ba.i_2.b0(homeViewModel.scope, null, (s, c) -> BrewDeleterKt.deleteBrew(homeViewModel, brewRecord, (Continuation) c), 3);
                return;
            default:
                ba.i_2.w("this$0", homeFragment);
                HomeViewModel homeViewModel2 = homeFragment.homeViewModel;
                if (homeViewModel2 == null) {
                    ba.i_2.M0("homeViewModel");
                    throw null;
                }
                ba.i_2.w("dataRecycler", brewRecord);
                ba.i_2.b0(homeViewModel2.scope, null, (s, c) -> BrewArchiverKt.archiveBrew(homeViewModel2, brewRecord, (Continuation) c), 3);
                return;
        }
    }
}
