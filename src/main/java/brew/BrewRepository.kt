package brew

import androidx.lifecycle.LiveData

/** The DAO of brew_data_table; BrewDao implements it. */
interface BrewRepository {
    fun findActiveBrewByMac(mac: String?): BrewData?

    suspend fun getBrew(id: Long): BrewData?

    fun getBrewFlow(id: Long): LiveData<BrewData>

    suspend fun insert(data: BrewData): Long

    fun updateBrew(data: BrewData)

    suspend fun update(data: BrewData)

    suspend fun delete(data: BrewData)

    /** Marks the brew as subscribed to its device's push topic. */
    suspend fun markSubscribed(id: Long)
}
