/*
 * Contract for objects that supply view data as an Alternative.
 */
package app.ui.viewdata

interface ViewDataProvider {
    fun getViewData(): Alternative
}
