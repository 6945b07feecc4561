/*
 * Immutable record of current page, previous page and orientation, whose toString renders as, for
 * example, PagerInfo{currentPage=2, previousPage=1, orientation=Horizontal}.
 */
package pager

import androidx.compose.foundation.gestures.Orientation

class PagerInfo(
    val currentPage: Int,
    val previousPage: Int,
    val orientation: Orientation
) {
    override fun toString(): String {
        return "PagerInfo{" +
                "currentPage=" + currentPage +
                ", previousPage=" + previousPage +
                ", orientation=" + orientation +
                '}'
    }
}
