package app.lane

import androidx.annotation.ColorInt
import app.label.text.UiText
import app.model.basket.ProductCardViewData
import androidx.compose.foundation.lazy.LazyListState

/**
 * Holds a lane's cards, its title and background colour, plus the list's scroll state.
 */
data class DontForgetLaneViewData(
    val items: List<ProductCardViewData>,
    val title: UiText,
    @ColorInt val backgroundColor: Int,
    val listState: LazyListState,
)
