/*
 * A contract for types that supply a CoordinatorLayout when asked.
 */
package app.ui.views

import androidx.coordinatorlayout.widget.CoordinatorLayout

interface HasCoordinatorLayout {

    fun getCoordinatorLayout(): CoordinatorLayout
}
