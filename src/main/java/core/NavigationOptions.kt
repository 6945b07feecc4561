/*
 * Says how a navigation is done; by default it joins the back stack and is animated.
 */
package core

data class NavigationOptions(
    val addToBackStack: Boolean = true,
    val animated: Boolean = true,
)
