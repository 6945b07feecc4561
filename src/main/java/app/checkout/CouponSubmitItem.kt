/*
 * Provides a lazy-list item that draws a ContentSection for the ShowNpl state, padded horizontally
 * by the theme spacing and wired to onClick. It renders unless i and 17 equals 16 and the composer
 * is skipping; in that case skipToGroupEnd keeps the earlier output.
 */
package app.checkout

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.giftcard.NplViewState

class CouponSubmitItem(private val couponInput: NplViewState.ShowNpl, private val onClick: () -> Unit) :
    Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(lazyItemScope: LazyItemScope, composer: Composer, i: Int) {
        with(lazyItemScope) {
            if ((i and 17) != 16 || !composer.skipping) {
                val dimens = composer.consume(ThemeLocals.spacing)
                ContentSection(
                    0,
                    composer,
                    couponInput,
                    Modifier.padding(horizontal = dimens.horizontalPadding),
                    onClick
                )
                return
            }
            composer.skipToGroupEnd()
        }
    }
}
