package app.pbo.data

import consent3.ConsentContent
import consent3.ConsentStatus
import consent3.ConsentsToShow

interface PboDataSource {
    suspend fun saveItems(items: List<ConsentStatus>)
    suspend fun fetchConsentContent(): ConsentContent
    /**
     * The consents the member is still to be asked for.
     */
    suspend fun fetchConsentOptions(): ConsentsToShow
}
