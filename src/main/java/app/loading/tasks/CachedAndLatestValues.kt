/*
 * Pairs a cached content value with the latest result; both default to null.
 */
package app.loading.tasks

import content.state.LoadableContent

data class CachedAndLatestValues(
    val cached: LoadableContent<*>? = null,
    val latest: Result<LoadableContent<*>>? = null,
)
