/*
 * Handles clicks for two screens. action picks the behaviour, and target is cast to the type that
 * action needs, so a mismatched pair throws ClassCastException. Action 1 opens a new
 * AddRecipeSheet from a HomeFragment and records that fragment as the sheet's addBrewListener.
 * Action 0 comes from that sheet: it checks the recipe list, the brew name, the selected draft's
 * version and its webhook, then builds a BrewData, launches registerTopic on the home view model's
 * scope and dismisses the sheet. Any other action does nothing.
 */
package app.devices;

import android.content.Context;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Toast;

import brew.BrewData;
import brew.BrewDraft;

import com.raldalia.hydro.R;
import com.raldalia.hydro.mainActivity.ui.home.HomeFragment;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.Objects;

import kotlin.coroutines.Continuation;

public final class SheetClickListener implements View.OnClickListener {
    /**
     * Action 0 expects an AddRecipeSheet as target, and action 1 a HomeFragment.
     */
    public final int action;
    public final Object target;
    public SheetClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public void onClick(View view) {

        switch (action) {
            // Confirms a new brew. Checks run in order: no recipes shows a toast; an empty name
            // sets a field error; no listener returns silently.
            case 0: {
                    AddRecipeSheet it = (AddRecipeSheet) target;
                    ArrayList recipeList = it.recipeList;
                    Objects.requireNonNull(recipeList);
                    Context context;
                    int messageId;
                    // An empty list skips to the shared toast below with the no_floaty message.
                    if (recipeList.isEmpty()) {
                        context = it.getContext();
                        messageId = R.string.bottomsheet_end_add_recipe_no_floaty;
                    } else {
                        TextInputLayout textInputLayout = it.textInputNameRecipe;
                        EditText editText = textInputLayout.getEditText();
                        Objects.requireNonNull(editText);
                        // Only the length is checked, so a name of spaces passes.
                        if (editText.getText().toString().length() == 0) {
                            it.textInputNameRecipe.setError(it.getResources().getString(R.string.dialog_error_input));
                            return;
                        }
                        if (it.addBrewListener == null) {
                            return;
                        }
                        ArrayList recipe = it.recipeList;
                        Objects.requireNonNull(recipe);
                        // With more than one recipe, the adapter's selectedPosition is copied into
                        // selectedIndex; with exactly one, the sheet's existing selectedIndex is
                        // used.
                        if (recipe.size() > 1) {
                            AddRecipeAdapter addRecipeAdapter = it.recipeAdapter;
                            it.selectedIndex = addRecipeAdapter.selectedPosition;
                        }
                        BrewDraft selected = (BrewDraft) Objects.requireNonNull(it.recipeList).get(it.selectedIndex);
                        // A version of exactly 0.0 skips the save and shows the version_0 toast
                        // instead.
                        if (selected.version != 0.0) {
                            CompoundButton webHookSwitch = it.webHookSwitch;
                            AddBrewListener listener;
                            BrewDraft draft;
                            String name;
                            String webHook;
                            // With the switch off, the webhook is stored as "". With it on, the
                            // draft's webhook must be non-empty, or a long toast shows and the
                            // sheet stays open.
                            if (!webHookSwitch.isChecked()) {
                                listener = Objects.requireNonNull(it.addBrewListener);
                                draft = (BrewDraft) Objects.requireNonNull(it.recipeList).get(it.selectedIndex);
                                EditText nameEditText = Objects.requireNonNull(it.textInputNameRecipe.getEditText());
                                name = nameEditText.getText().toString();
                                webHook = "";
                            } else {
                                if (((BrewDraft) Objects.requireNonNull(it.recipeList).get(it.selectedIndex)).webhook.length() == 0) {
                                    Toast.makeText(it.getContext(), it.getString(R.string.bottomsheet_webhook_recipe_empty), Toast.LENGTH_LONG).show();
                                    return;
                                }
                                listener = Objects.requireNonNull(it.addBrewListener);
                                draft = (BrewDraft) Objects.requireNonNull(it.recipeList).get(it.selectedIndex);
                                EditText nameEditText = Objects.requireNonNull(it.textInputNameRecipe.getEditText());
                                name = nameEditText.getText().toString();
                                webHook = ((BrewDraft) Objects.requireNonNull(it.recipeList).get(it.selectedIndex)).webhook;
                            }

                            // The listener must be a HomeFragment, because its view model launches
                            // the job.
                            HomeFragment fragment = (HomeFragment) listener;
                            HomeViewModel homeViewModel = fragment.homeViewModel;
                            // Built with placeholder values, which the name, draft and webhook
                            // fields below then overwrite; brewStatus is set true and
                            // firebaseFcmSuscribe false.
                            BrewData brew = new BrewData(0L, "", 0L, "", "", "", "", "", 2, false, "", false, 0L, true, -1);
                            brew.brewTitle = name;
                            brew.brewCalib = draft.calib;
                            brew.brewStatus = true;
                            brew.brewMac = draft.mac;
                            brew.brewWebhook = webHook;
                            // offsetTemp is stored as text, so 0.5 becomes "0.5".
                            brew.brewCalibTemp = String.valueOf(draft.offsetTemp);
                            brew.firebaseFcmSuscribe = false;
                            brew.brewCalibSupport = draft.support;
                            // Seconds by integer division: 12345 ms gives 12.
                            brew.brewReferenceTime = System.currentTimeMillis() / 1000;
                            // The lambda calls registerTopic with the home view model, the brew
                            // and the draft, passing on the continuation c; the sheet is dismissed
                            // on the next line.
                            ba.i_2.b0(homeViewModel.scope, null, (s, c) -> TopicSubscriberKt.registerTopic(homeViewModel, brew, draft, (Continuation) c), 3);
                            it.dismiss();
                            return;
                        }
                        // Reached only when the selected draft's version is 0.0.
                        context = it.getContext();
                        messageId = R.string.bottomsheet_end_version_0;
                    }

                    // Shared by the empty-list and version-0 cases; the sheet stays open.
                    Toast.makeText(context, it.getString(messageId), Toast.LENGTH_LONG).show();
                    return;
                }
            case 1: {
                    HomeFragment it = (HomeFragment) target;
                    // Each click builds a new sheet and shows it on the fragment's child fragment
                    // manager with tag add_to_album. Setting addBrewListener to this fragment is
                    // what lets action 0 later cast it back to HomeFragment.
                    AddRecipeSheet addRecipe = new AddRecipeSheet();
                    addRecipe.addBrewListener = it;
                    addRecipe.show(it.getChildFragmentManager(), "add_to_album");
                    return;
                }
        }

    }
}
