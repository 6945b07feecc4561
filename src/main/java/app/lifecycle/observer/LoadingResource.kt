package app.lifecycle.observer

/**
 * A Resource value that specifies it is loading.
 */
data object LoadingResource : Resource<Nothing>()
