/*
 * Adds an installation id header to each request passing through the OkHttp chain. On API 26 and
 * above the id is the device's ANDROID_ID. Below that, or when the lookup returns null, it is the
 * id kept in app preferences, which is created and stored on first use.
 */
package app.network3

import android.content.Context
import android.os.Build
import android.provider.Settings
import okhttp3.Interceptor
import okhttp3.Response

private const val FRAUD_DETECTION_INSTALLATION_ID_HEADER_NAME = "X-Fraud-Detection-Installation-Id"

/**
 * Adds the fraud detection installation id header to every request.
 */
internal class FraudDetectionInterceptor(
    private val context: Context,
    private val prefs: PreferencesHolder,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        // The id is resolved again for each request, and header() replaces any value already
        // present under this name.
        val updatedRequest =
            request
                .newBuilder()
                .header(FRAUD_DETECTION_INSTALLATION_ID_HEADER_NAME, createInstallationIdHeader().second)
                .build()
        return chain.proceed(updatedRequest)
    }

    // Prefers the device's ANDROID_ID and falls back to a stored random id.
    fun createInstallationIdHeader(): Pair<String, String> {
        val installationId =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // getString can return null here, and that case falls through to the stored id.
                Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
            } else {
                null
            } ?: prefs.getOrCreateInstallationId()

        // Returns the header name paired with the id, and intercept uses only the second element.
        return FRAUD_DETECTION_INSTALLATION_ID_HEADER_NAME to installationId
    }
}
