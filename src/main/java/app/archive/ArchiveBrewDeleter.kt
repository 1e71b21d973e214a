/*
 * Deletes the stored brew matching the record's id, throwing if none exists.
 */
package app.archive

import brew.BrewRecord

suspend fun ArchiveViewModel.deleteBrew(brew: BrewRecord) {
    val dao = database
    val hydro = dao.getBrew(brew.id)
    dao.delete(hydro!!)
}
