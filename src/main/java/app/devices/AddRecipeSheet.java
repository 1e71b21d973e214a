/*
 * Shows a bottom sheet for adding a recipe. It inflates its layout and binds the name field,
 * webhook switch, status texts and a list, then restores the switch from the "PrefSettings" key
 * "iswebhookcheck". It then launches DeviceFilterKt.filterDevices on its own main-dispatcher scope
 * and wires the add button to a SheetClickListener. The scope is built in the constructor from the
 * job field, and that same job is the one passed on in onDestroy.
 */
package app.devices;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raldalia.hydro.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputLayout;

import brew.BrewDraft;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.MainCoroutineDispatcher;

import java.util.ArrayList;

public final class AddRecipeSheet extends BottomSheetDialogFragment {
    public static final int DEFAULT_FLAG = 0;
    public AddBrewListener addBrewListener;
    public final CoroutineScope scope;
    public int selectedIndex;
    public TextView selectHydroText;
    public TextView statusText;
    public SwitchMaterial webHookSwitch;
    public RecyclerView recyclerView;
    public ArrayList<BrewDraft> recipeList;
    public AddRecipeAdapter recipeAdapter;
    public TextInputLayout textInputNameRecipe;
    /**
     * Field initializers run before the constructor body, so this job already exists when the
     * constructor combines it with the main dispatcher into scope.
     */
    public final CompletableJob job = kotlinx.coroutines.JobKt.Job(null);

    public AddRecipeSheet() {
        MainCoroutineDispatcher mainDispatcher = kotlinx.coroutines.Dispatchers.getMain();
        this.scope = kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(ba.i_2.s0(mainDispatcher, this.job));
        // -1 lies outside every list index, so nothing starts out selected.
        this.selectedIndex = -1;
    }

    @Override
    public final int getTheme() {
        // Matches the style passed to the dialog in onCreateDialog, so the theme reported here and
        // the dialog actually built agree.
        return R.style.CustomBottomSheetDialog;
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        return new BottomSheetDialog(requireContext(), R.style.CustomBottomSheetDialog);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        ba.i_2.w("inflater", layoutInflater);
        // attachToRoot is false because the fragment attaches the returned view itself; attaching
        // here as well would add it to the container twice.
        return layoutInflater.inflate(R.layout.bottomsheet_add_recipe, viewGroup, false);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        ba.i_2.m(this.job);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        ba.i_2.w("view", view);
        super.onViewCreated(view, bundle);
        // Mode 0 opens the preferences file privately; only the webhook switch state is read from
        // it here.
        SharedPreferences sharedPreferences = requireContext().getSharedPreferences("PrefSettings", 0);
        ba.i_2.v("getSharedPreferences(...)", sharedPreferences);
        View findViewById = view.findViewById(R.id.textinput_name_recipe);
        ba.i_2.v("findViewById(...)", findViewById);
        this.textInputNameRecipe = (TextInputLayout) findViewById;
        View findViewById2 = view.findViewById(R.id.switch_enable_webhook);
        ba.i_2.v("findViewById(...)", findViewById2);
        this.webHookSwitch = (SwitchMaterial) findViewById2;
        View findViewById3 = view.findViewById(R.id.textView_select_hydro);
        ba.i_2.v("findViewById(...)", findViewById3);
        this.selectHydroText = (TextView) findViewById3;
        View findViewById4 = view.findViewById(R.id.textView_statut_hydro);
        ba.i_2.v("findViewById(...)", findViewById4);
        this.statusText = (TextView) findViewById4;
        SwitchCompat switchCompat = this.webHookSwitch;
        // The throw branch is reached only if the switch field is still null after the lookup
        // above.
        if (switchCompat == null) {
            ba.i_2.M0("switchWebHook");
            throw null;
        }
        // Falls back to unchecked when the key has never been saved.
        switchCompat.setChecked(sharedPreferences.getBoolean("iswebhookcheck", false));
        View findViewById5 = view.findViewById(R.id.recycler_add_recipe);
        ba.i_2.v("findViewById(...)", findViewById5);
        this.recyclerView = (RecyclerView) findViewById5;
        // Tells RecyclerView that adapter content changes do not change its own size, so it can
        // skip a full relayout on each change.
        this.recyclerView.setHasFixedSize(true);
        getContext();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        RecyclerView recyclerView2 = this.recyclerView;
        if (recyclerView2 != null) {
            recyclerView2.setLayoutManager(linearLayoutManager);
            // The filter coroutine runs on scope, whose dispatcher is the main one, and receives
            // this sheet. The add button listener is installed right after, in the same branch.
            ba.i_2.b0(this.scope, null, (s, c) -> DeviceFilterKt.filterDevices(this, (Continuation) c), 3);
            ((Button) view.findViewById(R.id.button_add_recipe)).setOnClickListener(new SheetClickListener(0, this));
            return;
        }
        // Reached only when recyclerView is null, in which case neither the coroutine nor the
        // button listener is set up.
        ba.i_2.M0("mRecycler");
        throw null;
    }
}
