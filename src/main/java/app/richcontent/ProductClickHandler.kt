/*
 * Turns a clicked url into a navigation event on the RichContentViewModel bound as receiver,
 * choosing by privacy consent.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES") // FunctionReferenceImpl is Function<Any?> through its Java supertypes
package app.richcontent

import app.zalbebex.richcontent.RichContentViewModel
import app.shop.navigation.ProductNavigation
import kotlin.jvm.internal.FunctionReferenceImpl

class ProductClickHandler(arity: Int, flags: Int, owner: Class<*>, receiver: Any?, name: String, signature: String) :
    FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function1<String, Unit> {
    override fun invoke(p1: String) {
        // A receiver of any other type makes this cast throw.
        val viewmodel = receiver as RichContentViewModel
        val privacyConsent = viewmodel.privacyPreferences.consent().isAccepted()
        if (privacyConsent) {
            viewmodel.mutableEvents.post(ProductNavigation.YoutubePlayer(url = p1))
        } else {
            // Without consent the url is not kept; the user must click again after accepting.
            viewmodel.mutableEvents.post(ProductNavigation.PrivacyConsentDialog)
        }
    }
}
