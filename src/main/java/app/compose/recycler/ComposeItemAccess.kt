package app.compose.recycler

import app.swipe.ItemRelativePosition

/**
 * Access to the item bound to a list item view and to its position.
 */
interface ComposeItemAccess<T> {

    /**
     * Retrieve the item provided when the view was bound.
     */
    fun getItem(): T

    /**
     * Retrieve the position provided when the view was bound.
     */
    fun getPosition(): ItemRelativePosition
}

/** The item bound to the view. */
val <T> ComposeItemAccess<T>.item: T
    get() = getItem()

/** The position bound to the view. */
val ComposeItemAccess<*>.position: ItemRelativePosition
    get() = getPosition()
