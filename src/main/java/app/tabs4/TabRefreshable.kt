package app.tabs4

// Something that can be refreshed.
interface TabRefreshable {

    // Perform the refresh.
    fun refresh()
}
