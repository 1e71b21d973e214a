package app.bellevio.ui

import ui.BelleVioViewModel

/**
 * No dispatcher switch here, so the update runs on the caller's context.
 */
suspend fun markSubscribed(viewModel: BelleVioViewModel, brewId: Long) {
    viewModel.database.markSubscribed(brewId)
}
