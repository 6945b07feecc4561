/*
 * Maps a loaded custom-format ad to an AdvertisementModel and resumes the waiting coroutine with
 * it. If the ad is invalid, it resumes the coroutine with the conversion error.
 */
package app.advertisement2

import Y9.f_2
import advertisement3.AdvertisementModel
import logging.Logger
import com.google.android.gms.internal.ads.Vi_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import nl.ah.appie.domaindata.advertisement.domain.model.AdLoadFailedException.AdInvalidException
import nl.ah.appie.domaindata.advertisement.domain.model.NativeAdMapper

class AdLoadedCallback(
    val loader: AdLoader,
    val continuation: Continuation<AdvertisementModel>,
) : f_2.b_2 {
    override fun a(it: Vi_2) {
        try {
            // The bound reference lets the mapper turn color resources into color ints through the
            // loader's context.
            continuation.resume(
                NativeAdMapper.toAd(
                    it,
                    loader::colorResToColorIntResolver,
                ),
            )
        } catch (exception: AdInvalidException) {
            // After logging, the exception goes back through the continuation, so the suspended
            // loadAd throws AdInvalidException; other exception types from toAd are not caught
            // here.
            Logger.log("Failed to convert advertisement: $exception")
            continuation.resumeWithException(exception)
        }
    }
}
