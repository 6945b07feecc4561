/*
 * Persistent set contract. add and remove return the aliased
 * app.collections.persistent.PersistentSet, not this interface.
 */
package persistent

import app.collections.persistent.PersistentSet as PersistentSetImpl

interface PersistentSet<out E> : ImmutableSet<E>, Collection<E> {

    fun add(element: @UnsafeVariance E): PersistentSetImpl<@UnsafeVariance E>

    fun remove(element: @UnsafeVariance E): PersistentSetImpl<@UnsafeVariance E>
}
