package nl.ah.appie.mylist.mylistview.adapters

/**
 * The my-list adapter's click hooks, set by the screen that shows the list.
 */
class MyListAdapter {

    /** Called with the product of a tapped entry; null ignores the taps. */
    var onProductClicked: ((Any) -> Unit)? = null
}
