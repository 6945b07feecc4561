package coordinator

import androidx.coordinatorlayout.widget.CoordinatorLayout

/** A screen that holds the coordinator layout its views' snackbars are shown in. */
interface CoordinatorLayoutProvider {
    fun provideCoordinatorLayout(): CoordinatorLayout?
}
