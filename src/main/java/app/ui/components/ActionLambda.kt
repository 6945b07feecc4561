/*
 * Does one of two jobs chosen by kind. For kind 0 it treats the argument as a character offset
 * into an AnnotatedString source and passes the matching annotation's item to the target callback.
 * For any other kind it rebuilds the items of a PagingResult.Data source with the
 * BonusSectionMapper target and returns a result of the same subtype. source and target are
 * untyped and cast for each kind, so they must match the kind or invoke throws ClassCastException.
 */
package app.ui.components

import androidx.compose.ui.text.AnnotatedString
import app.ralledor.RalleDorCard
import app.ralledor.BonusSectionItem
import app.navigation.destinations.BonusSectionMapper
import app.paging.PagingResult

class ActionLambda(
    private val kind: Int,
    private val source: Any?,
    private val target: Any?,
) : (Any?) -> Any {
    override operator fun invoke(arg: Any?): Any {
        when (kind) {
            0 -> {
                // Passes the item of the first "url_tag" annotation at the clicked offset on
                val offset = arg as Int
                // Using offset as both start and end returns the annotations that cover that one
                // character; if several do, only the first is used, and a click outside any such
                // annotation does nothing.
                val annotation = (source as AnnotatedString).getStringAnnotations("url_tag", offset, offset).firstOrNull()
                if (annotation != null) {
                    @Suppress("UNCHECKED_CAST")
                    (target as (Any?) -> Any?).invoke(annotation.item)
                }
                return Unit
            }
            else -> {
                arg as PagingResult<*>
                val state = source as PagingResult.Data<*>
                val data = state.data
                // Rebuilds product cards and lane cards of the loaded items
                val items = (data.items as Iterable<*>).map { item ->
                    val mapper = target as BonusSectionMapper
                    // Only Product and Lane items are rebuilt; every other item is kept as it is,
                    // so the list keeps its length and order.
                    when (item) {
                        is BonusSectionItem.Product -> BonusSectionItem.Product(
                            mapper.cardMapper.toLargeCard(
                                productModel = item.card.productModel,
                                listName = item.card.listName
                            )
                        )
                        is BonusSectionItem.Lane -> {
                            // Each lane card is rebuilt from just its id and title, and any null
                            // result is dropped, so a lane can end up with fewer cards.
                            val cards = item.laneViewData.cards.mapNotNull { card ->
                                when (card) {
                                    is RalleDorCard.AlvoVan -> mapper.createLaneCard(card.alvoVan.id, card.alvoVan.title)
                                    is RalleDorCard.Product -> mapper.createLaneCard(card.product.id, card.product.title)
                                }
                            }
                            BonusSectionItem.Lane(
                                laneViewData = item.laneViewData.copy(cards = cards),
                                type = item.type
                            )
                        }
                        else -> item
                    }
                }
                val newData = data.copy(items = items)
                // Keeps the source's state and changes only the items, for example Error(data, e)
                // becomes Error(newData, e).
                return when (state) {
                    is PagingResult.Data.Error -> PagingResult.Data.Error(newData, state.error)
                    is PagingResult.Data.Loading -> PagingResult.Data.Loading(newData)
                    is PagingResult.Data.Success -> PagingResult.Data.Success(newData)
                }
            }
        }
    }
}
