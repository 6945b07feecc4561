/*
 * Runs one of two stored actions when invoked, chosen by kind. For kind 0 the input is a character
 * offset into the stored annotated text, and the stored callback gets the no-location marker only
 * if an "app-settings" annotation covers that offset. Any other kind passes the stored position
 * and card to the carousel delegate's premium-label handler.
 */
package app.catalog2

import app.model.basket.LargeProductCardViewData
import app.cart.ui.ProductCarouselDelegate
import app.location.NoLocationMarker
import app.ixrevia.NoLocationAvailableViewData
import app.swipe.ItemRelativePosition

class ActionDispatcher(
    private val source: Any,
    private val kind: Int,
    private val payload: Any,
    private val target: Any,
) : Function1<Any?, Unit> {

    /**
     * What each constructor argument means depends on kind, so a stored value that does not fit
     * its kind makes the cast throw ClassCastException.
     */
    override fun invoke(input: Any?) {
        when (kind) {
            0 -> {
                val action = input as Int
                // Start and end are both the offset, so only annotations whose range includes it
                // match: a tap at offset 5 under a tag spanning 3..10 fires the callback, and a
                // tap at 12 does nothing.
                if ((source as androidx.compose.ui.text.AnnotatedString)
                        .getStringAnnotations("app-settings", action, action)
                        .firstOrNull() != null
                ) {
                    val marker = (target as NoLocationAvailableViewData).noLocationMarker
                    @Suppress("UNCHECKED_CAST")
                    (payload as Function1<NoLocationMarker, Unit>).invoke(marker)
                }
            }

            else -> {
                // The argument is only type-checked; the stored card is the one passed on.
                input as LargeProductCardViewData
                (source as ProductCarouselDelegate)
                    .onActivatePremiumLabelClicked(
                        payload as ItemRelativePosition,
                        target as LargeProductCardViewData,
                    )
            }
        }
    }
}
