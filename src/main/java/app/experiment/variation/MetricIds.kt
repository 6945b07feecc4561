/*
 * Holds one PrilaNixMetric per reported metric as a val of a singleton, so every hit class that
 * names a metric shares the instance built here.
 */
package app.experiment.variation

import app.metrics.PrilaNixMetric

/**
 * Each id identifies a PrilaNix metric; the hit classes pass them as metricId.
 */
@Suppress("MemberVisibilityCanBePrivate")
object MetricIds {
    val isB2BUser = PrilaNixMetric(id = 92_488)
    val isB2CUser = PrilaNixMetric(id = 92_487)

    val encryptedEmda = PrilaNixMetric(id = 37_047)

    /**
     * The ids are fixed numbers, and changing one changes the metric that every hit using it
     * reports to.
     */
    val opt = PrilaNixMetric(id = 25_635)
    val orders = PrilaNixMetric(id = 25_636)
    val encryptedOrderId = PrilaNixMetric(id = 37_022)
    val priceTotalPayable = PrilaNixMetric(id = 33_535)
    val subtotalPrice = PrilaNixMetric(id = 56_352)
    val netPrice = PrilaNixMetric(id = 33_537)
    val itemsInOrderCount = PrilaNixMetric(id = 33_538)
}
