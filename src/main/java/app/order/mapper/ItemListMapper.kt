/*
 * Dispatches on id to one of several two-argument functions: id 1 maps connected debit card query
 * data to card models, ids 0 and 2 only check argument types, and any other id returns
 * DurationValue(Duration2.of(1)).
 */
package app.order.mapper

import app.converters.DateTimeParser
import app.graphql3.ConnectedDebitCardsQuery
import app.model.basket.ProductCardViewData
import app.swipe.ItemRelativePosition
import app.util.duration.Duration2
import app.util.duration.DurationValue
import app.util.duration.LazyItemProviderScope
import result.Result2
import java.time.LocalDateTime
import kotlin.jvm.functions.Function2
import payment.model.ConnectedCardModel

class ItemListMapper(@JvmField val id: Int) : Function2<Any, Any, Any> {
    override fun invoke(first: Any, second: Any): Any {
        return when (id) {
            0 -> {
                // Casts act as type checks: a wrong argument throws ClassCastException before Unit
                // is returned.
                first as ProductCardViewData
                second as ItemRelativePosition
                Unit
            }

            1 -> {
                val data = first as ConnectedDebitCardsQuery.Data
                second as List<*>
                data.paymentsGetDCTCards.map {
                    // A missing issuer or alias becomes an empty string, a missing default flag
                    // becomes false, and a creation date that is not a string or fails to parse
                    // becomes the current time.
                    ConnectedCardModel(
                        value = it.cardId,
                        issuerId = it.issuerId.orEmpty(),
                        cardArtId = it.cardArtId,
                        cardAlias = it.cardAlias.orEmpty(),
                        isDefault = it.defaultCard ?: false,
                        addedDate = when (val parsed = DateTimeParser.parseLocalDateTime(it.createdDate as? String)) {
                            is Result2.Success -> parsed.value
                            is Result2.Failure -> LocalDateTime.now()
                        }
                    )
                }
            }

            2 -> {
                first as ProductCardViewData
                second as ItemRelativePosition
                Unit
            }

            else -> {
                // Only the first argument is checked; the second is ignored.
                first as LazyItemProviderScope
                DurationValue(Duration2.of(1))
            }
        }
    }
}
