/*
 * Turns a saved value list back into an object. It either restores a ConsistentCtaViewState or
 * builds two promo labels.
 */
package ixnobex

import app.label.api.LabelParts
import app.label.text.RawString

// Shared list-to-value function; [kind] selects which mapping is applied.
class ListToViewDataMapper(private val kind: Int) : Function1<List<Any?>, Any> {
    /**
     * Any kind but 0 reads only values[1], so [x, 2] gives the labels "2e" and "halve prijs".
     */
    public override fun invoke(values: List<Any?>): Any = when (kind) {
        0 -> {
            // Reads the order that the saver writes: enabled, button, threshold, totalCount. A
            // value of the wrong type falls back to false, null or -1.
            val enabled = values[0] as? Boolean ?: false
            ixnobex.ConsistentCtaViewState(
                enabled
            ).apply {
                button.value = values[1] as? PrimaryButtonViewData
                threshold.value = values[2] as? Int ?: -1
                totalCount.value = values[3] as? Int ?: -1
            }
        }
        else -> listOf<app.label.api.LabelParts.PromoDetail>(
            LabelParts.PromoDetail(RawString("${values[1]}e"), LabelParts.PromoDetail.PromoKind.XXXL),
            LabelParts.PromoDetail(RawString("halve prijs"), LabelParts.PromoDetail.PromoKind.M)
        )
    }
}
