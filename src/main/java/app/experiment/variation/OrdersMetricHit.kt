/*
 * Singleton hit reporting the orders metric with constant value 1.
 */
package app.experiment.variation

internal data object OrdersMetricHit :
    ArticleContent<Int>(metricId = MetricIds.orders, value = 1)
