/*
 * Loads brew drafts on the IO dispatcher and sets up the add-recipe sheet: one draft is selected
 * outright, several are listed in a new AddRecipeAdapter.
 */
package app.devices

import android.view.View
import brew.BrewDraft
import com.raldalia.hydro.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun AddRecipeSheet.filterDevices() {
    recipeList = withContext(Dispatchers.IO) { DeviceListLoader(this@filterDevices, null).o(Unit) as ArrayList<BrewDraft> }
    // Hidden first; only the several-drafts branch shows it again, so an empty list shows neither
    // prompt nor list.
    selectHydroText.visibility = View.GONE
    recipeList?.let { list ->
        if (list.isNotEmpty()) {
            when {
                list.size == 1 -> {
                    selectedIndex = 0
                    // Status text appears only when the single draft is active.
                    if (list[0].active) {
                        statusText.text = getString(R.string.bottomsheet_tv_statut_hydro_add_recipe_unitaire)
                        statusText.visibility = View.VISIBLE
                    }
                }
                list.size > 1 -> {
                    selectHydroText.visibility = View.VISIBLE
                    val adapter = AddRecipeAdapter(list)
                    recipeAdapter = adapter
                    recyclerView.adapter = adapter
                    recyclerView.visibility = View.VISIBLE
                }
            }
        }
    }
}
