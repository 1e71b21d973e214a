package app.devices

import android.view.View
import com.raldalia.hydro.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun AddRecipeSheet.filterDevices() {
    // Loads on IO; the views below are updated back on the caller's dispatcher.
    recipeList = withContext(Dispatchers.IO) { deviceListLoader() }
    textviewDevice.visibility = View.GONE
    // A null or empty list leaves the device label hidden and changes nothing else.
    recipeList?.let { list ->
        if (list.isNotEmpty()) {
            when {
                // With one device it is selected automatically and no picker appears.
                list.size == 1 -> {
                    selectedIndex = 0
                    if (list[0].active) {
                        textviewStatut.text = getString(R.string.bottomsheet_tv_statut_hydro_add_recipe_unitaire)
                        textviewStatut.visibility = View.VISIBLE
                    }
                }
                // With several devices the adapter shows the picker and also serves as the
                // selection listener.
                list.size > 1 -> {
                    textviewDevice.visibility = View.VISIBLE
                    val adapter = AddRecipeAdapter(list)
                    selectListener = adapter
                    mRecycler.adapter = adapter
                    mRecycler.visibility = View.VISIBLE
                }
            }
        }
    }
}
