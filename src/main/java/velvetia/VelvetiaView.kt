package velvetia

import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import coordinator.CoordinatorLayoutProvider
import listitems.ListItemModel
import zelfscanlistdi.VelvetiaListComponent
import zelfscanlistdi.VelvetiaListComponentProvider

/** The handscanner's main screen as its presenter drives it; as an activity it makes the parts of the list views it hosts and holds their snackbars. */
interface VelvetiaView : VelvetiaListComponentProvider, CoordinatorLayoutProvider {
    override fun component(): VelvetiaListComponent = VelvetiaListComponent(this as AppCompatActivity)

    override fun provideCoordinatorLayout(): CoordinatorLayout? = coordinatorLayout()

    fun setProgressVisible(visible: Boolean)
    fun setScannerTabCount(count: Int)
    fun setListTabCount(count: Int)
    fun showPendingUpdatesFailed()
    fun close()
    fun highlightListTab()
    fun coordinatorLayout(): CoordinatorLayout
    fun onListItemClicked(item: ListItemModel)
    fun showTooltip()
    fun hideTooltip()
}
