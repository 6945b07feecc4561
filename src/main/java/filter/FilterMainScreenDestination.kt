/*
 * Navigation destination whose route string identifies the main filter screen.
 */
package filter

data object FilterMainScreenDestination {

    const val route = "FilterMainScreen"

    override fun toString() = "FilterMainScreenDestination"
}
