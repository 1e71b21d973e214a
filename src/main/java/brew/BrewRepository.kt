package brew

import androidx.lifecycle.LiveData

/** The DAO of brew_data_table; BrewDao implements it. */
interface BrewRepository {
    fun findActiveBrewByMac(mac: String?): BrewData?

    suspend fun getBrew(id: Long): BrewData?

    fun getBrewFlow(id: Long): LiveData<BrewData>

    fun insert(data: BrewData): Long

    fun updateBrew(data: BrewData)

    fun delete(data: BrewData)
}
