/*
 * Singleton hit reporting the B2C-user metric with constant value 1.
 */
package app.experiment.variation

internal data object IsB2CUserMetricHit : ArticleContent<Int>(metricId = MetricIds.isB2CUser, value = 1)
