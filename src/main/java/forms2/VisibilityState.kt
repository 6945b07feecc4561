/*
 * Both flags default to false, and nothing stops them from being true together.
 */
package forms2

data class VisibilityState(
    val layoutID: String,
    val isVisible: Boolean = false,
    val isGone: Boolean = false
)
