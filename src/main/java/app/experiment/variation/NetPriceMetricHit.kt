/*
 * Metric hit reporting the net price as a plain Int, with equality and hashing driven only by that
 * price.
 */
package app.experiment.variation

internal class NetPriceMetricHit(val netPrice: Int) : ArticleContent<Int>(
    metricId = MetricIds.netPrice,
    value = netPrice,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NetPriceMetricHit) return false
        if (this.netPrice != other.netPrice) return false
        return true
    }

    override fun hashCode(): Int {
        // The price itself is the hash.
        return this.netPrice
    }

    override fun toString(): String {
        return "NetPriceMetricHit(netPrice=$netPrice)"
    }
}
