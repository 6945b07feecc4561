package app.richcontent

import app.mapping3.formatWebShopItemId
import app.shop.navigation.ProductNavigation
import kotlin.jvm.internal.AdaptedFunctionReference
import kotlin.jvm.internal.FunctionAdapter
import kotlinx.coroutines.flow.FlowCollector

/**
 * Turns navigation events into activity starts, child fragments or dialogs on the fragment it
 * holds.
 */
class NavigationHandler(@JvmField val fragment: RichContentFragment) : FlowCollector<ProductNavigation>, FunctionAdapter {
    /**
     * Reports the fragment's navigate method as this collector's delegate. This is what equals and
     * hashCode compare.
     */
    override fun getFunctionDelegate(): Function<*> =
        AdaptedFunctionReference(
            2,
            fragment,
            RichContentFragment::class.java,
            "navigate",
            "navigate(Lnl/ah/appie/zalbebex/presentation/navigation/RichContentNavigationDestination;)V",
            4,
        )

    /**
     * Runs on the collecting coroutine. requireActivity throws if the fragment is detached when an
     * event arrives.
     */
    override suspend fun emit(value: ProductNavigation) {
        when (value) {
            is ProductNavigation.VideoPlayer -> {
                val intent = fragment.intentFactory.createFromParams(value.videoPlayerArgs)
                fragment.requireActivity().startActivity(intent)
            }
            is ProductNavigation.ChooseAlternative -> {
                val intent =
                    fragment.intentFactory.createRecipeIntent(
                        value.searchArgs,
                        value.consistentCallToActionVariationGroupId,
                        value.product,
                    )
                fragment.requireActivity().startActivity(intent)
            }
            is ProductNavigation.PickAndMix -> {
                // The shop item id is formatted before the bonus group screen is built.
                val alvoVanFragment =
                    fragment.fragmentFactory.createAlvoVan(
                        value.product.id,
                        value.product.webShopId.formatWebShopItemId(),
                    )
                (fragment.parentFragment as? RichContentContainer)?.showChild(alvoVanFragment)
            }
            is ProductNavigation.ProductDetail -> {
                val productDetailFragment = fragment.fragmentFactory.createProductDetail(value.product)
                (fragment.parentFragment as? RichContentContainer)?.showChild(productDetailFragment)
            }
            is ProductNavigation.YoutubePlayer -> {
                val intent = fragment.intentFactory.createYoutubeIntent(value.url)
                fragment.requireActivity().startActivity(intent)
            }
            // The tag lets the dialog be found again in the parent fragment manager.
            ProductNavigation.PrivacyConsentDialog -> {
                fragment.fragmentFactory
                    .createPrivacyConsentDialog()
                    .show(fragment.parentFragmentManager, "PrivacyConsentDialogFragment")
            }
        }
    }

    /**
     * Two handlers are equal when their delegates are equal, meaning the same navigate method on
     * the same fragment.
     */
    override fun equals(other: Any?): Boolean =
        if (other is FlowCollector<*> && other is FunctionAdapter) {
            getFunctionDelegate() == other.getFunctionDelegate()
        } else {
            false
        }

    /**
     * Kept consistent with equals by hashing the same delegate.
     */
    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
