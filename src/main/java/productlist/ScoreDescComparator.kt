package productlist

import productitems.ProductListItem

/**
 * Compares two items by their score in descending order.
 * Uses swapped arguments compared to ScoreAscComparator: ascending uses (o1.score, o2.score),
 * descending uses (o2.score, o1.score) to guarantee the exact reverse ordering.
 */
class ScoreDescComparator<T> : Comparator<T> {
    /**
     * Both arguments must be ProductListItem.Item or the cast throws.
     */
    override fun compare(o1: T, o2: T): Int {
        return compareValues(
            (o2 as ProductListItem.Item).product.offer.score.value,
            (o1 as ProductListItem.Item).product.offer.score.value,
        )
    }
}
