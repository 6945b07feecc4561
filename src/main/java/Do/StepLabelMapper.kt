/*
 * Selects behavior by kind: kind 0 returns Unit and kind 1 a fresh ListTabScreenFactory, both
 * ignoring value; any other kind builds four label parts from a list.
 */
package Do

import app.tabs.ListTabScreenFactory
import app.label.api.LabelParts
import app.label.text.RawString

class StepLabelMapper(val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        return when (kind) {
            0 -> Unit
            1 -> ListTabScreenFactory()
            else -> {
                // groups[1] is interpolated and groups[2] must be a String; for [x, 3, "y"] the
                // parts read "3 stapelen", LabelParts.Alternative, "voor", then "y" in XXXL.
                val groups = value as List<Any?>
                val amountText = "${groups[1]} stapelen"
                listOf(
                    LabelParts.PromoDetail(
                        RawString(amountText),
                        LabelParts.PromoDetail.PromoKind.M
                    ),
                    LabelParts.Alternative,
                    LabelParts.PromoDetail(
                        RawString("voor"),
                        LabelParts.PromoDetail.PromoKind.M
                    ),

                    LabelParts.PromoDetail(
                        RawString(groups[2] as String),
                        LabelParts.PromoDetail.PromoKind.XXXL
                    )
                )
            }
        }
    }
}
