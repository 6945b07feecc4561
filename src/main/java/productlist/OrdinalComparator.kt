package productlist

import productitems.ProductListItem

/**
 * Compares two items by the ordinal of their nutri-score grade, using [delegate].
 */
class OrdinalComparator<T>(
    val delegate: Comparator<Int?>,
) : Comparator<T> {
    /**
     * Both items must be ProductListItem.Item or the cast throws; a missing grade gives a null
     * ordinal for delegate to place.
     */
    override fun compare(o1: T, o2: T): Int {
        val ordinal1 = (o1 as ProductListItem.Item).product.offer.nutriScoreGrade?.ordinal
        val ordinal2 = (o2 as ProductListItem.Item).product.offer.nutriScoreGrade?.ordinal
        return delegate.compare(ordinal1, ordinal2)
    }
}
