package app.devices

suspend fun HomeViewModel.markTopicSubscribed(delay: Long) {
    // The argument is used as the id of the row whose topic subscription is marked done.
    database.markSubscribed(delay)
}
