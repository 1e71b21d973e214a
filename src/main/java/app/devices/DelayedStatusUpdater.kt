package app.devices

suspend fun HomeViewModel.updateStatusDelayed(delay: Long) {
    // The argument is used as the id of the row to delete.
    database.deleteById(delay)
}
