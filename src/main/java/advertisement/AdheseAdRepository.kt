package advertisement

import addatasource.AdvertisementDataSource
import app.preferences3.PreferencesProviderHolder
import advertisement3.AdvertisementModel
import app.ads.provider.AdListProvider
import androidx.core.content.edit
import app.model4.AdvertisementDeviceType
import java.util.UUID

class AdheseAdRepository constructor(
    private val adheseAdvertisementDataSource: AdvertisementDataSource,
    private val localAdheseUuidDataSource: PreferencesProviderHolder
) : AdListProvider {

    override suspend fun fetchFallbackAds(
        adTypes: List<String>,
        deviceMonetizationType: AdvertisementDeviceType,
        searchKeywords: String?,
        headerData: Map<String, String>,
        recipeId: Int?
    ): List<AdvertisementModel> = adheseAdvertisementDataSource.fetchFallbackAds(adTypes, deviceMonetizationType, searchKeywords.orEmpty(), headerData, recipeId)

    /**
     * Null search keywords are passed on as an empty string.
     */
    override suspend fun fetchAds(
        adTypes: List<String>,
        providerUserId: String,
        deviceMonetizationType: AdvertisementDeviceType,
        searchKeywords: String?,
        headerData: Map<String, String>,
        recipeId: Int?
    ): List<AdvertisementModel> = adheseAdvertisementDataSource.fetchAds(
        adTypes, providerUserId, deviceMonetizationType,
        searchKeywords.orEmpty(), headerData, recipeId
    )

    /**
     * Returns a per-install id kept in preferences under "ad_uuid", creating it on first call.
     */
    override val providerName: String get() {
        val localDataSource = localAdheseUuidDataSource.preferencesProvider.appPreferences()
        val currentUUID: String? = localDataSource.getString("ad_uuid", null)

        return if (currentUUID != null) {
            currentUUID
        } else {
            // Random UUID used only when no id has been stored yet.
            val uuid = UUID.randomUUID()
            // commit = true writes synchronously, so the id is persisted before it is returned and
            // later calls read the same value.
            localDataSource.edit(commit = true) { putString("ad_uuid", uuid.toString()) }
            uuid.toString()
        }
    }
}
