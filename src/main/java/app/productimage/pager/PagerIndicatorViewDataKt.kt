/*
 * Returns a copy in which only the thumbnail at index is selected; an out-of-range index selects
 * none.
 */
package app.productimage.pager

fun PagerIndicatorViewData.withSelectedIndex(index: Int) =
    PagerIndicatorViewData(
        thumbnails.mapIndexed { i, v -> v.copy(isSelected = i == index) },
    )
