/*
 * Fires Unit events: trigger on the main thread, postTrigger from any thread.
 */
package app.lifecycle.observer

inline fun SingleEventLiveData<Unit>.trigger() = setValue(Unit)

inline fun SingleEventLiveData<Unit>.postTrigger() =
  postValue(Unit)
