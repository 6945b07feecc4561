package pageentries.data

import app.pageentries.FederatedLoginApi

/**
 * The hosts of the expand shops (partner web shops a member signs in to with an exchange code),
 * fetched once from the federated login domains endpoint and then kept for the app's life.
 */
class ExpandShopUrlsRepository(private val federatedLoginApi: FederatedLoginApi) {
    @Volatile
    private var expandShopUrls: List<String>? = null

    suspend fun getExpandShopUrls(): List<String> =
        expandShopUrls ?: federatedLoginApi.getFederatedLoginDomains().destinations.also { expandShopUrls = it }
}
