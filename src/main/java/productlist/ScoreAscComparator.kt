package productlist

import productitems.ProductListItem

/**
 * Compares two items by their score in ascending order.
 */
class ScoreAscComparator<T> : Comparator<T> {
    /**
     * Both arguments must be ProductListItem.Item or the cast throws.
     */
    override fun compare(o1: T, o2: T): Int {
        return compareValues(
            (o1 as ProductListItem.Item).product.offer.score.value,
            (o2 as ProductListItem.Item).product.offer.score.value,
        )
    }
}
