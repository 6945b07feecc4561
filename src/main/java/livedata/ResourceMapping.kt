package livedata

import app.lifecycle.observer.ContentResource
import app.lifecycle.observer.ErrorResource
import app.lifecycle.observer.LoadingResource
import app.lifecycle.observer.Resource

/**
 * Maps the content of a loaded resource; loading and error pass through unchanged.
 */
fun <T, R> Resource<T>.mapSuccess(transform: (T) -> R): Resource<R> = when (this) {
    is ContentResource -> ContentResource(transform(content), isFromCache)
    is ErrorResource -> ErrorResource(error)
    LoadingResource -> LoadingResource
}
