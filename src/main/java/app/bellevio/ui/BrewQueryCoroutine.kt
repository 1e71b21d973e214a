package app.bellevio.ui

/**
 * No dispatcher switch here, so the query runs on the caller's context.
 */
suspend fun runBrewQuery(viewModel: GraphViewModel, brewId: Long) {
    viewModel.database.executeBrewQuery(brewId)
}
