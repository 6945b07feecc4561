package app.lane

import androidx.compose.foundation.lazy.LazyListState
import app.label.text.UiText
import product.model.DontForgetProductsList
import productcard.LargeProductCardViewDataMapper
import productcard.LargeProductCardViewDataMapperParams

/**
 * Builds the "don't forget" lane: one product card per product, in the layout [Size] names.
 */
class DontForgetLaneMapper(
    private val largeProductCardViewDataMapper: LargeProductCardViewDataMapper,
) {
    enum class Size { Large }

    fun map(
        productsList: DontForgetProductsList,
        listName: String,
        size: Size,
        title: UiText,
        backgroundColor: Int,
    ): DontForgetLaneViewData = DontForgetLaneViewData(
        items = productsList.products.map { product ->
            when (size) {
                Size.Large -> largeProductCardViewDataMapper.map(LargeProductCardViewDataMapperParams(product, listName))
            }
        },
        title = title,
        backgroundColor = backgroundColor,
        listState = LazyListState(),
    )

    /**
     * The same lane with every card mapped again from its product (so quantities and availability are
     * current); the title, colour and scroll position stay.
     */
    fun map(lane: DontForgetLaneViewData): DontForgetLaneViewData = lane.copy(
        items = lane.items.map { card ->
            largeProductCardViewDataMapper.map(
                LargeProductCardViewDataMapperParams(card.originalProduct, card.listName, card.analyticsExtraMetaData)
            )
        },
    )
}
