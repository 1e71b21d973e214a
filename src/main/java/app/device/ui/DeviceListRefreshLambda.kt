/*
 * Loads the device list on the IO dispatcher through DeviceListLoader, then, back on the caller's
 * context, replaces the adapter's items and redraws the whole list.
 */
package app.device.ui

import com.raldalia.hydro.mainActivity.ui.settings.SettingsFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun SettingsFragment.refreshData() {
    val viewModel = settingsViewModel
    val result = withContext(Dispatchers.IO) {
        DeviceListLoader(viewModel, null).invokeSuspend(Unit) as ArrayList<Any?>
    }

    mAdapterRecyclerDevice.items = result
    mAdapterRecyclerDevice.notifyDataSetChanged()
}
