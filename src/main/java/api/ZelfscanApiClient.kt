package api

import http.ApiCall
import nl.ah.appie.dto.velvetia.ExitgateStatus

/** The handscanner's exit gate calls for the store the trip runs in. */
class ZelfscanApiClient(
    api: HandscannerApi,
    private val storeIdProvider: () -> String,
) {
    val service = Service(api)

    fun storeId(): String = storeIdProvider()

    class Service(private val api: HandscannerApi) {
        fun getExitGateStatus(storeId: String, paymentMethod: String?): ApiCall<ExitgateStatus> =
            ApiCall(api.getExitGateStatus(storeId, paymentMethod))
    }
}
