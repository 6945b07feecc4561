package livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import app.lifecycle.observer.ContentResource
import app.lifecycle.observer.Resource

/** Observes a resource stream and hands each content it carries to [onContent]; loading and errors pass by. */
fun <T> LiveData<Resource<T>>.observeResource(owner: LifecycleOwner, onContent: (T) -> Unit) {
    observe(owner) { resource -> if (resource is ContentResource) onContent(resource.content) }
}
