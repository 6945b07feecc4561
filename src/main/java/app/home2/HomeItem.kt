package app.home2

/**
 * Home list entries that are not lane view data: the placeholder the list holds until the first
 * render arrives.
 */
sealed class HomeItem {

    data object Loading : HomeItem()
}
