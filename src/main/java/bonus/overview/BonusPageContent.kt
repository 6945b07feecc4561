/*
 * Models one page of bonus markers for the paging layer, handing the current page to PageResponse
 * as the previous key and the last page as the next key. A page is either a data class that
 * carries its content kind, identifier and title, or an empty page whose equality ignores its
 * paging values.
 */
package bonus.overview

import app.paging.PageResponse
import bonus6.BonusMarker
import bonus6.ContentItem2

internal sealed class BonusPageContent(
    open val currentPage: Int,
    open val lastPage: Int,
    override val items: List<BonusMarker>
) : PageResponse<BonusMarker>(
    prevKey = currentPage,
    nextKey = lastPage,
    items = items
) {

    class EmptyPage(currentPage: Int, lastPage: Int, items: List<BonusMarker>) : BonusPageContent(
        currentPage = currentPage,
        lastPage = lastPage,
        items = items
    ) {

        // All empty pages are considered equal, regardless of their paging values
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            return other is EmptyPage
        }

        /**
         * A fixed hash keeps hashCode consistent with equals, because every EmptyPage equals every
         * other EmptyPage.
         */
        override fun hashCode(): Int = -2014211984

        override fun toString(): String = "Empty"

        companion object {
            /**
             * Shared empty page with both page numbers at zero and no items.
             */
            val EMPTY = EmptyPage(0, 0, emptyList())
        }
    }

    data class Page(
        val type: ContentItem2.Kind,
        val identifier: String,
        val title: String,
        override val items: List<BonusMarker>,
        override val currentPage: Int,
        override val lastPage: Int
    ) : BonusPageContent(
        currentPage = currentPage,
        lastPage = lastPage,
        items = items
    )
}
