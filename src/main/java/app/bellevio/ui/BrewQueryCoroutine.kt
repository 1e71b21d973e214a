package app.bellevio.ui

import ui.BelleVioViewModel

/**
 * No dispatcher switch here, so the query runs on the caller's context.
 */
suspend fun runBrewQuery(viewModel: BelleVioViewModel, brewId: Long) {
    viewModel.database.executeBrewQuery(brewId)
}
