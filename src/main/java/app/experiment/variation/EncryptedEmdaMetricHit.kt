/*
 * Metric hit that reports the encrypted EMDA string under its metric id, with equality and hashing
 * based only on that string, which may be null.
 */
package app.experiment.variation

internal class EncryptedEmdaMetricHit(val encryptedEmda: String?) :
    ArticleContent<String?>(
        metricId = MetricIds.encryptedEmda,
        value = encryptedEmda,
    ) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EncryptedEmdaMetricHit) return false
        if (this.encryptedEmda != other.encryptedEmda) return false
        return true
    }

    override fun hashCode(): Int {
        // A null string hashes to 0.
        return this.encryptedEmda?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "EncryptedEmdaMetricHit(encryptedEmda=$encryptedEmda)"
    }
}
