/*
 * Clears brewStatus on the stored brew with the record's id, then saves it.
 */
package app.devices

import brew.BrewRecord

suspend fun HomeViewModel.archiveBrew(brew: BrewRecord) {
    val hydro = database.getBrew(brew.id)!!
    hydro.brewStatus = false
    database.update(hydro)
}
