/*
 * Supplies a value or runs a side effect chosen by arity, casting the target to the type that
 * branch expects. A mismatched target throws ClassCastException.
 */
package app.belbetor.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import magazine.OblavikMagazineFragment
import nl.ah.appie.product.details.ui.view.ProductDetailView
import app.productimage.pager.selectedImageIndex
import shop.ui.events.ViewEvent

class ProviderLambda(
    private val target: Any,
    private val arity: Int,
) : () -> Any? {

    override fun invoke(): Any? {
        // Branches 0, 1 and 5 return Unit. Branch 2 returns the progress and branch 3 the list's
        // first visible item scroll offset. Branch 4 returns the callback's result, and any other
        // arity returns a new view binding for the magazine fragment's view.
        return when (arity) {
            0 -> with(target as FunctionRefWeekMenuClicked) {
                activity?.onBackPressedDispatcher?.onBackPressed()
                Unit
            }
            1 -> with(target as ProductDetailView) {
                onPagerImageClicked(selectedImageIndex(parameters.headerImagesState.value))
                Unit
            }
            2 -> with(target as ProgressProvider) {
                progress
            }
            3 -> with(target as LazyListState) {
                firstVisibleItemScrollOffset
            }
            4 -> with(target as (ViewEvent) -> Unit) {
                this(ViewEvent.GarleTroBarClickEvent)
            }
            5 -> with(target as MutableState<Boolean>) {
                value = false
            }
            else -> with(target as OblavikMagazineFragment) {
                MagazineBinding.bind(requireView())
            }
        }
    }
}
