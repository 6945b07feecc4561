/*
 * Supplies a lazy-list item that draws CouponSection from couponState.couponViewData with the
 * toggle and submit callbacks. It skips only when i and 17 equals 16, as for i = 16, and the
 * composer is skipping; i = 17 always renders.
 */
package app.checkout

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import app.checkout.overview2.ShowOverview

class CouponInputItem(
    private val couponState: ShowOverview,
    private val onToggle: () -> Unit,
    private val onSubmit: (String) -> Unit
) :
    Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(lazyItemScope: LazyItemScope, composer: Composer, i: Int) {
        with(lazyItemScope) {
            if ((i and 17) != 16 || !composer.skipping) {
                CouponSection.render(
                    null,
                    couponState.couponViewData,
                    onToggle,
                    onSubmit,
                    composer,
                    0
                )
                return
            }
            composer.skipToGroupEnd()
        }
    }
}
