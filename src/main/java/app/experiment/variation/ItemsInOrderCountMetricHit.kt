/*
 * Metric hit that reports the number of items in an order as an Int, compared and hashed by that
 * count alone.
 */
package app.experiment.variation

internal class ItemsInOrderCountMetricHit(val itemsInOrderCount: Int) :
    ArticleContent<Int>(
        metricId = MetricIds.itemsInOrderCount,
        value = itemsInOrderCount
    ) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ItemsInOrderCountMetricHit) return false
        if (this.itemsInOrderCount != other.itemsInOrderCount) return false
        return true
    }

    override fun hashCode(): Int {
        // The count serves as its own hash, so equal counts always give equal hashes.
        return this.itemsInOrderCount
    }

    override fun toString(): String {
        return "ItemsInOrderCountMetricHit(itemsInOrder=$itemsInOrderCount)"
    }
}
