/*
 * Singleton hit reporting the B2B-user metric with constant value 1.
 */
package app.experiment.variation

internal data object IsB2BUserMetricHit : ArticleContent<Int>(metricId = MetricIds.isB2BUser, value = 1)
