/*
 * Metric hit for the opt metric, carrying a nullable Int that is compared by value alone.
 */
package app.experiment.variation

internal class OptMetricHit(val opt: Int?) :
    ArticleContent<Int?>(
        metricId = MetricIds.opt,
        value = opt,
    ) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OptMetricHit) return false
        if (this.opt != other.opt) return false
        return true
    }

    override fun hashCode(): Int {
        // null and 0 share the hash 0, but equals still tells them apart.
        return this.opt ?: 0
    }

    override fun toString(): String {
        return "OPTMetricHit(opt=$opt)"
    }
}
