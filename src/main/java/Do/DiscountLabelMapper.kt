/*
 * Maps one untyped value to a result picked by kind, so one class can stand in for several
 * lambdas; each branch casts value to the type it needs and throws on any other type.
 */
package Do

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.core.text.HtmlCompat
import app.label.api.LabelParts
import promotions.DiscountPromo
import app.text3.AbbreviationExpander
import app.label.text.RawString

class DiscountLabelMapper(val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {

        return when (kind) {
            // Parses the description as compact HTML, keeps only its plain text without the
            // markup, then expands abbreviations in that text.
            0 -> {
                val description = value as String

                with(AbbreviationExpander) {
                    HtmlCompat.fromHtml(
                        description,
                        HtmlCompat.FROM_HTML_MODE_COMPACT
                    ).toString().expandAbbreviations()
                }
            }
            1 -> value is DiscountPromo
            2 -> {
                GridItemSpan(
                    (value as LazyGridItemSpanScope).maxLineSpan
                )
            }
            else -> {
                // Only indexes 1 and 2 are read; for groups [x, 25, 2] the parts read "25%",
                // "korting" and " per 2 stuks", in sizes XXXL, M and S.
                val groups = value as List<Any?>
                listOf(
                    LabelParts.PromoDetail(
                        RawString("${groups[1]}%"),
                        LabelParts.PromoDetail.PromoKind.XXXL
                    ),
                    LabelParts.PromoDetail(
                        RawString("korting"),
                        LabelParts.PromoDetail.PromoKind.M
                    ),

                    LabelParts.PromoDetail(
                        text = RawString(" per ${groups[2]} stuks"),
                        kind = LabelParts.PromoDetail.PromoKind.S,
                    )
                )
            }
        }
    }
}
