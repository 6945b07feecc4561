package app.experiment.variation

import app.metrics.PrilaNixMetric

/**
 * One hit on a PrilaNix metric: the metric it counts and the value it reports. The hit classes of
 * this package extend it. Written from its callers.
 */
abstract class ArticleContent<T>(
    val metricId: PrilaNixMetric,
    val value: T,
)
