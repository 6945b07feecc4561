/*
 * Per-run options that TaskStateCollector reads: silent loading, and reuse of the cached value on
 * error.
 */
package app.loading.tasks

data class LoadingParams(
    val silently: Boolean,
    val useCachedValueInCaseOfError: Boolean,
)
