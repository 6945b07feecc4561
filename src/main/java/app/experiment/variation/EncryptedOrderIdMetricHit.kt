/*
 * Metric hit whose reported value joins the encrypted order id and the timestamp with an
 * underscore, so "abc" and "t1" give "abc_t1"; a null id is rendered as "null".
 */
package app.experiment.variation

internal class EncryptedOrderIdMetricHit(val encryptedOrderId: String?, val timeStamp: String) :
    ArticleContent<String?>(
        metricId = MetricIds.encryptedOrderId,
        value = encryptedOrderId + "_" + timeStamp
    ) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EncryptedOrderIdMetricHit) return false
        if (this.encryptedOrderId != other.encryptedOrderId) return false
        if (this.timeStamp != other.timeStamp) return false
        return true
    }

    override fun hashCode(): Int {
        // hashCode on a nullable String gives 0 for null, and the timestamp hash is then mixed in
        // with factor 31.
        var result = this.encryptedOrderId.hashCode()
        result = 31 * result + this.timeStamp.hashCode()
        return result
    }

    override fun toString(): String {
        return "EncryptedOrderIdMetricHit(encryptedOrderId=$encryptedOrderId, timeStamp=$timeStamp)"
    }
}
