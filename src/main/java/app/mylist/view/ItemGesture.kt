package app.mylist.view

/**
 * Tells whether an action was triggered by a button or by a swipe.
 */
sealed interface ItemGesture {
    /**
     * Used when the action came from a tap.
     */
    data object Button : ItemGesture
    data object Swipe : ItemGesture
}
