/*
 * Maps its input by a fixed variant: variant 0 ignores the input and returns a new screen factory;
 * any other variant builds two promo details from a list of strings.
 */
package app.deeplink2

import app.address.ui.ComposerHelpers
import app.label.api.LabelParts
import app.label.api.LabelParts.PromoDetail.PromoKind
import app.tabs.HomeScreenFactory as WScreenFactory

class GroupMapper(val variant: Int) : Function1<Any, Any> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any): Any = when (variant) {
        0 -> WScreenFactory()
        else -> {
            // The list needs at least three entries; the entry at index 0 is unused.
            val groups = p1 as List<String>
            val newMessage = ComposerHelpers.newMessage(groups[1], "<this>", groups[1])
            val newMessage2 = ComposerHelpers.newMessage(groups[2], "<this>", groups[2])
            listOf(
                LabelParts.PromoDetail(newMessage, PromoKind.L),
                LabelParts.PromoDetail(newMessage2, PromoKind.M),
            )
        }
    }
}
