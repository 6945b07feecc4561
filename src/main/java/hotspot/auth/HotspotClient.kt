package hotspot.auth

import app.util.result.ApiError
import arrow.core.Either
import okhttp3.Request
import okhttp3.Response

/**
 * Sends a request over the Wi-Fi network only.
 */
interface HotspotClient {
    suspend fun performRequestOverWifi(request: Request): Either<ApiError, Response>
}
