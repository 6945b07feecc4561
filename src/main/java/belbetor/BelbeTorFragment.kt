package belbetor

import com.eldevex.albertheijn.R

import android.app.Activity
import androidx.fragment.app.viewModels
import app.bottomsheet2.SheetContentFragment
import app.rensatia.ZalbeBexViewModel
import app.label.text.ResourceString

/**
 * Bottom sheet with the menu of the self-scan feature.
 */
class BelbeTorFragment : CancelFailedRetryListener() {
    /**
     * Scoped to this fragment, so DispatchFunction reads the same instance.
     */
    val viewModel: ZalbeBexViewModel by viewModels()

    /**
     * Must be assigned before the first menu item is clicked, otherwise reading it throws.
     */
    lateinit var hostActivity: Activity

    /**
     * Creates the bottom sheet view data (the menu items).
     */
    override fun getViewData(): SheetContentFragment.ViewData {
        // Both items start hidden; the first runs the permission check of DispatchFunction with id
        // 0.
        val items = arrayListOf(
            SheetContentFragment.SimpleSheetItem(
                visible = false,
                text = ResourceString(R.string.belbetor_menu_view_all_products, null),
                imageModel = R.drawable.ic_list,
                onClick = DispatchFunction(this, 0),
            ),

            SheetContentFragment.SimpleSheetItem(
                visible = false,
                text = ResourceString(R.string.belbetor_menu_settings, null),
                imageModel = R.drawable.ic_settings,
            ) {
                viewModel.openSettings()
            },
        )

        return SheetContentFragment.ViewData(items)
    }
}
