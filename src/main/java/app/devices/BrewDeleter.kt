/*
 * Deletes the stored brew matching the record's id, throwing if none exists.
 */
package app.devices

import brew.BrewRecord

suspend fun HomeViewModel.deleteBrew(brew: BrewRecord) {
    val dao = database
    val hydro = dao.getBrew(brew.id)
    dao.delete(hydro!!)
}
