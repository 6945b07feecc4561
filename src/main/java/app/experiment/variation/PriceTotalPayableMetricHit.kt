/*
 * Metric hit whose reported value is the total payable price and the timestamp joined by an
 * underscore, so 1250 and "t1" give "1250_t1"; equality compares the price and the timestamp
 * separately.
 */
package app.experiment.variation

internal class PriceTotalPayableMetricHit(priceTotalPayable: Int, val timeStamp: String) :
    ArticleContent<String>(
        metricId = MetricIds.priceTotalPayable,
        value = priceTotalPayable.toString() + "_" + timeStamp
    ) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PriceTotalPayableMetricHit) return false
        if (this.priceTotalPayable != other.priceTotalPayable) return false
        if (this.timeStamp != other.timeStamp) return false
        return true
    }

    /**
     * Kept as a Number holding the boxed Int, so equals and hashCode compare it through Int's
     * equals.
     */
    val priceTotalPayable: Number = priceTotalPayable

    override fun hashCode(): Int {
        var result = this.priceTotalPayable.hashCode()
        result = 31 * result + this.timeStamp.hashCode()
        return result
    }

    override fun toString(): String {
        return "PriceTotalPayableMetricHit(priceTotalPayable=$priceTotalPayable, timeStamp=$timeStamp)"
    }
}
