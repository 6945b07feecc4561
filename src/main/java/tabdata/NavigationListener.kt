package tabdata

/**
 * A host that the navigation reports its events to.
 */
interface NavigationListener {
    fun onEvent()
}
