/*
 * Metric hit that reports the subtotal price and timestamp as one underscore-joined string, such
 * as "899_t1", while comparing and hashing the two parts separately.
 */
package app.experiment.variation

internal class SubtotalPriceMetricHit(subtotalPrice: Int, val timeStamp: String) :
    ArticleContent<String>(
        metricId = MetricIds.subtotalPrice,
        value = "$subtotalPrice" + "_" + timeStamp,
    ) {
    /**
     * Stored as a Number boxing the Int, so equality goes through Int's equals.
     */
    val subtotalPrice: Number = subtotalPrice

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SubtotalPriceMetricHit) return false
        if (this.subtotalPrice != other.subtotalPrice) return false
        if (this.timeStamp != other.timeStamp) return false
        return true
    }

    override fun hashCode(): Int {
        // Mixes the price hash with the timestamp hash using factor 31.
        var result = this.subtotalPrice.hashCode()
        result = 31 * result + this.timeStamp.hashCode()
        return result
    }

    override fun toString(): String {
        return "SubtotalPriceMetricHit(subtotalPrice=$subtotalPrice, timeStamp=$timeStamp)"
    }
}
