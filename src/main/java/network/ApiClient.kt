package network

import api.HandscannerApi

/** The handscanner checkout's API and the id of the checkout it runs. */
class ApiClient(
    val service: HandscannerApi,
    private val checkoutIdProvider: () -> String,
) {
    fun checkoutId(): String = checkoutIdProvider()
}
