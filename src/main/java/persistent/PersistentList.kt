/*
 * Persistent list contract: add, remove, set, addAll, removeAll and mutate return a PersistentList
 * rather than changing the receiver. builder hands out a mutable builder from
 * kotlinx.collections.immutable.
 */
package persistent

import listimpl.ListMutations
import kotlinx.collections.immutable.PersistentList.Builder as PersistentListBuilder

interface PersistentList<out E> : ImmutableList<E>, Collection<E> {

    fun add(index: Int, element: @UnsafeVariance E): PersistentList<E>

    fun add(element: @UnsafeVariance E): PersistentList<E>

    fun addAll(elements: Collection<@UnsafeVariance E>): PersistentList<E>

    fun builder(): PersistentListBuilder<@UnsafeVariance E>

    fun removeAt(index: Int): PersistentList<E>

    fun remove(element: @UnsafeVariance E): PersistentList<E>

    fun removeAll(elements: Collection<@UnsafeVariance E>): PersistentList<E>

    fun set(index: Int, element: @UnsafeVariance E): PersistentList<E>

    fun mutate(mutator: ListMutations.Operation<@UnsafeVariance E>): PersistentList<E>
}
