package app.advertising2

import analytics.serveranalytics.advertising.AdvertisingIdProvider
import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Holds the Context passed to the advertising ID lookup, which runs off the main thread.
 */
public class AdvertisingIdContext(public val context: Context) : AdvertisingIdProvider {
    override suspend fun getAdvertisingId(): String? = withContext(Dispatchers.IO, AdvertisingIdLambda(this))
}
