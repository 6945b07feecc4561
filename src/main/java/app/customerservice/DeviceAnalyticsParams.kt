package app.customerservice

import app.devicefilter.PrilaNixRepository
import app.json2.JsonMapper
import clientinfo.ClientInfo
import nl.ah.appie.customerservice.webview.domain.model.AppDataCookie

/**
 * Builds the `appdata` cookie the customer service web page reads (written from its caller, the class is missing
 * from the tree): the experiments visitor token (PrilaNix's ssid, empty before the first assignment), the Android
 * version and the app's version; [serializer] writes it as JSON.
 */
class DeviceAnalyticsParams(
    private val prilaNixRepository: PrilaNixRepository,
    private val clientInfo: ClientInfo,
    val serializer: JsonMapper,
) {
    operator fun invoke(): AppDataCookie = AppDataCookie(
        prilaNix = prilaNixRepository.state?.ssid.orEmpty(),
        osVersion = clientInfo.androidVersionName,
        appVersion = clientInfo.version,
    )
}
