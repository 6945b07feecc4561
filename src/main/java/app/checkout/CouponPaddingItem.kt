/*
 * Provides a lazy-list item that shows the placeholder screen with the given modifier, plus bottom
 * padding of the theme's sectionSpacing. It renders unless i and 17 equals 16 and the composer is
 * skipping, in which case the previous output is kept.
 */
package app.checkout

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

class CouponPaddingItem(private val modifier: Modifier) :
    Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(lazyItemScope: LazyItemScope, composer: Composer, i: Int) {
        with(lazyItemScope) {
            if ((i and 17) != 16 || !composer.skipping) {
                val bottom = composer.consume(ThemeLocals.spacing).sectionSpacing
                PlaceholderScreen.ShowPlaceholder(
                    modifier.padding(bottom = bottom),
                    composer,
                    0
                )
                return
            }
            composer.skipToGroupEnd()
        }
    }
}
