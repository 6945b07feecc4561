package app.lane

import androidx.annotation.ColorRes
import app.label.text.UiText
import app.model.basket.ProductCardViewData
import androidx.compose.foundation.lazy.LazyListState

/**
 * Holds a lane's cards, its title and background colour resource, plus the list's scroll state.
 */
data class DontForgetLaneViewData(
    val items: List<ProductCardViewData>,
    val title: UiText,
    @ColorRes val backgroundColor: Int,
    val listState: LazyListState,
)
