/*
 * Picks its behavior by kind: abbreviation expansion of a name, wrapping an API failure as a
 * failed result, a PromoDetail type check, or four promo label parts built from a list.
 */
package Do

import api.ApiFailure
import errors.DomainError
import app.label.api.LabelParts
import promotions.PromoDetail
import result.Result2
import app.text3.AbbreviationExpander
import app.label.text.RawString

class ItemLabelMapper(val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        return when (kind) {
            0 -> {
                val ingredientName = value as String
                with(AbbreviationExpander) { ingredientName.expandAbbreviations() }
            }
            // Wraps the failure in DomainError.ApiError so callers receive the domain error type
            // inside Result2.Failure.
            1 -> Result2.Failure(DomainError.ApiError(value as ApiFailure))
            2 -> value is PromoDetail
            else -> {
                // Only groups[1] is read, and it must be a String; for [x, "6"] the parts are
                // "stapelen", LabelParts.Alternative, "tot", then "6" in XXXL.
                val groups = value as List<Any?>
                listOf(
                    LabelParts.PromoDetail(
                        RawString("stapelen"),
                        LabelParts.PromoDetail.PromoKind.M
                    ),
                    LabelParts.Alternative,
                    LabelParts.PromoDetail(
                        RawString("tot"),
                        LabelParts.PromoDetail.PromoKind.M
                    ),

                    LabelParts.PromoDetail(
                        RawString(groups[1] as String),
                        LabelParts.PromoDetail.PromoKind.XXXL
                    )
                )
            }
        }
    }
}
