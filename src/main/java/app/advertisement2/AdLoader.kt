/*
 * Wraps a callback-based ad loader in a suspend function. loadAd registers a loaded callback for
 * one custom format and a failure listener, and both share the same continuation. It then sends a
 * single request whose targeting comes from params and an optional correlator, and the coroutine
 * resumes when either callback fires.
 */
package app.advertisement2

import android.content.Context
import android.os.RemoteException
import advertisement3.AdvertisementModel
import app.query.params.ParamBase
import com.google.android.gms.internal.ads.Si_2
import com.google.android.gms.internal.ads.Ti_2
import com.google.android.gms.internal.ads.Ui_2
import com.google.android.gms.internal.ads.im_2
import kotlin.coroutines.suspendCoroutine

class AdLoader(val context: Context) {
    val templateId: String = "11892090"

    /**
     * Built once per AdLoader and reused by every loadAd call.
     */
    val adRequest: Y9.d_2 = Y9.d_2(Y9.d_2.a_2().apply { a = true })

    fun colorResToColorIntResolver(colorRes: Int): Int = d2.a_2.b(context, colorRes)

    suspend fun loadAd(
        recipeId: String,
        params: Set<ParamBase>,
        correlator: String?,
    ): AdvertisementModel = suspendCoroutine { continuation ->
        val builder = K9.f_2.a_2(context, recipeId)
        val binder = builder.b
        val loadedListener = Ui_2(AdLoadedCallback(this, continuation))
        try {
            binder.b3(
                templateId,
                Ti_2(loadedListener),
                Si_2(loadedListener),
            )
        } catch (exception: RemoteException) {
            // A RemoteException is only logged, and setup goes on without this listener.
            im_2.h("Failed to add custom format ad listener", exception)
        }
        try {
            binder.V2(Q9.l1_2(AdFailedListener(continuation)))
        } catch (exception: RemoteException) {
            im_2.h("Failed to set AdListener.", exception)
        }
        // Request options are applied to the builder before builder.a() builds the loader.
        builder.b(adRequest)
        val adLoader = builder.a()
        val requestBuilder = L9.a_2()
        // With a null correlator, no correlator entry is added to the request.
        if (correlator != null) {
            requestBuilder.a(l2.c_2.b("correlator" to correlator))
        }
        params.forEach {
            // Custom targeting key/value pairs go into the request's bundle.
            requestBuilder.a.e.putString(
                it.key,
                it.value,
            )
        }
        // The request is sent only after both listeners are registered; this call returns at once,
        // and the result arrives through the callbacks.
        adLoader.a(Q9.I0_2(requestBuilder.a))
    }
}
