/*
 * observeEvent forwards the same owner and observer to LiveData.observe unchanged.
 */
package nl.ah.appie.belbetor.terms

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

fun <T> LiveData<T>.observeEvent(owner: LifecycleOwner, observer: Observer<T>) = observe(owner, observer)
