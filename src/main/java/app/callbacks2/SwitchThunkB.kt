/*
 * No-argument callbacks that return a value to their caller. The values are view-model event
 * results, a newly obtained 3DS2 component, a dimension in pixels, a parent fragment, or whether a
 * list has items but no brand header. Branch 2 builds the component from the provider's
 * application, callback and configuration. It then obtains the component from a ViewModelProvider
 * built on static owners, attaches it to the shared lifecycle owner and returns it.
 */
package app.callbacks2

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.evlenia.overview.DorviRelOverviewViewModel
import app.evlenia.overview.StampsEvent
import nl.ah.appie.app.belbetor.BelbetorEvent
import nl.ah.appie.app.belbetor.BelbetorViewModel
import payment.adyen.AdyenPaymentServiceProvider

/** No-argument callback that runs one of several actions on [target], chosen by [caseIndex]. */
class SwitchThunkB(
    @JvmField val target: Any,
    @JvmField val caseIndex: Int,
) : Function0<Any?> {
    override fun invoke(): Any? {
        when (caseIndex) {
            0 -> return (target as DorviRelOverviewViewModel).onEvent(StampsEvent.ShowTermsAndConditions)
            1 -> return (target as BelbetorViewModel).emitUiEvent(BelbetorEvent.Checkout())
            2 -> {
                // Creates the 3DS2 component as a view model stored under a per-call key
                val componentProvider = G5.a_2.e
                val savedStateOwner = AdyenPaymentServiceProvider.StaticLifecycleOwner()
                val storeOwner = AdyenPaymentServiceProvider.StaticViewModelStoreOwner()
                val provider = target as AdyenPaymentServiceProvider
                val application = provider.application
                val callback = provider.callback
                // The timestamp makes the key differ between calls, so each call usually gets a
                // new view model instead of reusing one stored earlier. Two calls within the same
                // millisecond would share one.
                val sessionKey: String? = "3DS2Component:" + System.currentTimeMillis()
                val lifecycleOwner = AdyenPaymentServiceProvider.lifecycleOwner
                val configuration = provider.adyenConfiguration
                val checkoutConfiguration = N5.e_2(
                    configuration.b,
                    configuration.c,
                    configuration.a,
                    configuration.e,
                    configuration.d,
                    G5.c_2(configuration)
                )
                val factory = T5.c_2(
                    savedStateOwner,
                    K5.b_2(componentProvider, checkoutConfiguration, application)
                )
                val viewModelProvider = ViewModelProvider(storeOwner, factory)
                val component = if (sessionKey == null) {
                    viewModelProvider[G5.a_2::class]
                } else {
                    viewModelProvider[sessionKey, G5.a_2::class]
                }
                val componentCallback = K5.a_2(component, callback)
                // Attachment uses the lifecycleOwner held on the AdyenPaymentServiceProvider
                // class, not on this instance, together with the component's own viewModelScope.
                component.b.f(lifecycleOwner, component.viewModelScope, componentCallback)
                return component
            }
            // getDimensionPixelSize returns the dimension in whole pixels. Reading resources
            // throws if the fragment is not attached.
            3 -> return (target as app.bottomsheet2.AdaptiveBottomSheetFragment).resources
                .getDimensionPixelSize(
                    2131165625
                )
            // requireParentFragment throws an IllegalStateException when the fragment is not
            // nested in another fragment.
            4 -> return (target as app.listmenu.OrderListMenuFragment).requireParentFragment()
            else -> {
                val listState = target as k0.P_2
                // Searches for the item whose key is BRAND_HEADER_ITEM. Every item checked is
                // cast, so an element of another type throws.
                val brandHeader = (listState.j().j() as Iterable<*>).firstOrNull {
                    (it as k0.n_2).key == "BRAND_HEADER_ITEM"
                }
                // The result is true only when no brand header exists and h() is above zero. For
                // example, no header and 3 gives true, while a present header gives false whatever
                // the count.
                return brandHeader == null && listState.h() > 0
            }
        }
    }
}
