package belbetor

import com.eldevex.albertheijn.R

import androidx.core.app.ActivityCompat
import androidx.fragment.app.viewModels
import app.bottomsheet2.SheetContentFragment
import app.rensatia.ZalbeBexViewModel
import app.label.text.ResourceString

/**
 * Bottom sheet of a flex page form's upload field: take a photo or choose files. (Its strings and
 * icons kept the self-scan menu's names in the renaming.)
 */
class BelbeTorFragment : SheetContentFragment() {
    /**
     * The page's view model: the sheet is shown in the page's child fragment manager.
     */
    val viewModel: ZalbeBexViewModel by viewModels(ownerProducer = { requireParentFragment() })

    /**
     * Creates the bottom sheet view data (the menu items); each closes the sheet.
     */
    override fun getViewData(): SheetContentFragment.ViewData {
        val items = arrayListOf(
            // The camera: permissions held open it; a permission denied before shows the
            // rationale dialog; else they are asked for (DispatchFunction's kind 0).
            SheetContentFragment.SheetItem(
                title = ResourceString(R.string.belbetor_menu_view_all_products, null),
                leadingIcon = R.drawable.ic_list,
            ) {
                val missingPermissions = viewModel.getMissingCameraPermissions()
                if (missingPermissions.any { ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), it) }) {
                    viewModel.showCameraPermissionRationale()
                } else {
                    viewModel.onTakePhotoClicked()
                }
                dismiss()
            },

            SheetContentFragment.SheetItem(
                title = ResourceString(R.string.belbetor_menu_settings, null),
                leadingIcon = R.drawable.ic_settings,
            ) {
                viewModel.onChooseFileClicked()
                dismiss()
            },
        )

        return SheetContentFragment.ViewData(items = items)
    }
}
