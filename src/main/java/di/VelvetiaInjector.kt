/*
 * Injects the handscanner payment status service with an API client, the shared payment repository
 * and a poll decider. The API client is built over a Retrofit-made HandscannerApi and this
 * install's checkout id. Because component is a var, the default injector can be replaced.
 */
package di

import android.app.Service
import android.content.Context
import api.HandscannerApi
import app.di2.AppComponent
import dagger.hilt.internal.GeneratedComponentManagerHolder
import dc.VelvetiaActivityInjector
import network.ApiClient
import nl.ah.appie.velvetia.checkout.status.PaymentPollDecider
import nl.ah.appie.velvetia.checkout.status.PaymentStatusService
import java.util.UUID

/** The handscanner checkout's injector: it sets the parts of the payment status service. */
object VelvetiaInjector {

    interface Component {
        fun inject(service: PaymentStatusService)
    }

    var component: Component = object : Component {
        override fun inject(service: PaymentStatusService) {
            // The id lambda reads the preferences each time the client invokes it, with the
            // service serving as the Context.
            service.apiClient = ApiClient(handscannerApi(service)) { checkoutId(service) }
            service.paymentRepository = VelvetiaActivityInjector.paymentRepository
            service.lifecycleHelper = PaymentPollDecider()
        }
    }

    fun handscannerApi(service: Service): HandscannerApi {
        val appComponent = (service.application as GeneratedComponentManagerHolder).generatedComponent() as AppComponent
        return appComponent.retrofitProvider.get().create(HandscannerApi::class.java)
    }

    /** The id of this install's handscanner checkout, made once and kept. */
    fun checkoutId(context: Context): String {
        val preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
        // On the first call a random UUID is made and stored with apply, which writes in the
        // background; later calls return the stored id.
        return preferences.getString(CHECKOUT_ID, null)
            ?: UUID.randomUUID().toString().also { preferences.edit().putString(CHECKOUT_ID, it).apply() }
    }

    private const val PREFERENCES = "prefs_handscanner_checkout"
    private const val CHECKOUT_ID = "checkout_id"
}
