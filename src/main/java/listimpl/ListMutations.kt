package listimpl

/**
 * The changes that [persistent.PersistentList.mutate] applies to a list.
 */
object ListMutations {

    /** One batch of changes; the list's implementations say how they are applied. */
    interface Operation<E>
}
