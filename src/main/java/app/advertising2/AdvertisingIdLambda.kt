package app.advertising2

import O9.a_2
import kotlinx.coroutines.CoroutineScope

/**
 * Any exception while reading the advertising ID is logged and turned into null, so callers never
 * see a failure from this lambda.
 */
public class AdvertisingIdLambda(
    private val advertisingIdSource: AdvertisingIdContext
) : suspend (CoroutineScope) -> String? {
    override suspend fun invoke(scope: CoroutineScope): String? {
        return try {
            a_2.a(advertisingIdSource.context).a
        } catch (e: Exception) {
            HQ.a_2.a.f(e, "Couldn't get advertising ID")
            null
        }
    }
}
