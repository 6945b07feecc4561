/*
 * Reads the advertising ID from Google Play services' AdvertisingIdClient using the Context held
 * by AdvertisingIdContext, which runs this lambda on the IO dispatcher.
 */
package app.advertising2

import com.google.android.gms.ads.identifier.AdvertisingIdClient
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

public class AdvertisingIdLambda(
    private val advertisingIdSource: AdvertisingIdContext
) : suspend (CoroutineScope) -> String? {
    override suspend fun invoke(scope: CoroutineScope): String? {
        return try {
            AdvertisingIdClient.getAdvertisingIdInfo(advertisingIdSource.context).id
        } catch (e: Exception) {
            Timber.e(e, "Couldn't get advertising ID")
            // Any exception from the lookup is logged and turned into null, so callers never see a
            // failure.
            null
        }
    }
}
