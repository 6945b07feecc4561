/*
 * Read-only set contract, the set counterpart of ImmutableList.
 */
package persistent

interface ImmutableSet<out E> : Set<E>, Collection<E>
