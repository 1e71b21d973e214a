/*
 * Hands brewId straight to the database's markSubscribed, adding nothing around it.
 */
package app.devices

suspend fun HomeViewModel.markTopicSubscribed(brewId: Long) {
    database.markSubscribed(brewId)
}
