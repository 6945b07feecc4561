/*
 * Turns each ProductNavigation event collected from the view model into an action on the hosting
 * fragment: video, YouTube and alternative-product events start activities, pick-and-mix and
 * product detail events push a page into the parent sheet container, and the consent event shows a
 * dialog. Factories and context are read from the fragment when each event arrives, so the
 * fragment must still be attached. Equality is delegated to a function reference to the fragment's
 * navigate method.
 */
package app.richcontent

import app.bottomsheet2.BottomSheetFragment as RichContentContainer
import bonus6.AlvoVanIdentifier
import java.time.LocalDate
import navargs.ProductDetailMode
import nl.ah.appie.recommendations.view.ChooseAlternativeProductActivity
import app.shop.navigation.ProductNavigation
import kotlin.jvm.internal.AdaptedFunctionReference
import kotlin.jvm.internal.FunctionAdapter
import kotlinx.coroutines.flow.FlowCollector

class NavigationHandler(@JvmField val fragment: ZalbeBexFragment) : FlowCollector<ProductNavigation>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> =
        AdaptedFunctionReference(
            2,
            fragment,
            ZalbeBexFragment::class.java,
            "navigate",
            "navigate(Lnl/ah/appie/zalbebex/presentation/navigation/RichContentNavigationDestination;)V",
            4,
        )

    override suspend fun emit(value: ProductNavigation) {
        when (value) {
            is ProductNavigation.SelnoRixPlayer -> {
                // requireActivity throws IllegalStateException if the fragment is detached by the
                // time the event is collected.
                val intent = fragment.uiStateFactory.createVideoIntent(value.videoPlayerArgs, 0L, null)
                fragment.requireActivity().startActivity(intent)
            }
            is ProductNavigation.ChooseAlternative -> {
                // The search arguments and the call-to-action variation group id travel with the
                // product to the alternatives screen.
                val intent =
                    ChooseAlternativeProductActivity.createIntent(
                        fragment.requireContext(),
                        value.product,
                        searchArgs = value.searchArgs,
                        consistentCtaVariationGroupId = value.consistentCallToActionVariationGroupId,
                    )
                fragment.requireActivity().startActivity(intent)
            }
            is ProductNavigation.PickAndMix -> {
                // The product's bonus group (its segment and period, as the product page opens it).
                val alvoVanFragment =
                    fragment.presenterFactory.alvoVan(
                        AlvoVanIdentifier(value.product.bonusSegmentId.orEmpty(), value.product.bonusStartDate ?: LocalDate.now(), false, ""),
                        null,
                    )
                (fragment.parentFragment as? RichContentContainer)?.showFragment(alvoVanFragment)
            }
            is ProductNavigation.ProductDetail -> {
                // Opened in REGULAR mode; when the parent is not the sheet container the safe cast
                // gives null and the page is silently not shown.
                val productDetailFragment = fragment.presenterFactory.productDetail(value.product, false, ProductDetailMode.REGULAR, null)
                (fragment.parentFragment as? RichContentContainer)?.showFragment(productDetailFragment)
            }
            is ProductNavigation.YoutubePlayer -> {
                val intent = fragment.uiStateFactory.createYoutubePlayerIntent(value.url)
                fragment.requireActivity().startActivity(intent)
            }
            // This event carries no data, so it is matched by value rather than by type.
            ProductNavigation.PrivacyConsentDialog -> {
                // Shown on the parent fragment manager under a fixed tag, next to the sheet rather
                // than inside it.
                fragment.presenterFactory
                    .createPrivacyConsentDialog()
                    .show(fragment.parentFragmentManager, "PrivacyConsentDialogFragment")
            }
        }
    }

    override fun equals(other: Any?): Boolean =
        if (other is FlowCollector<*> && other is FunctionAdapter) {
            // Handlers built on the same fragment get equal delegates, so they compare equal even
            // as distinct instances.
            getFunctionDelegate() == other.getFunctionDelegate()
        } else {
            false
        }

    /**
     * The hash follows the same delegate so it stays consistent with equals.
     */
    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
