/*
 * Shows the options of one form dropdown as a checkable sheet, read from the view model of the
 * parent fragment. Picking an option reports it to the view model and closes the sheet. Both
 * dismiss and cancel tell the view model that the dialog has closed.
 */
package app.dropdown

import com.eldevex.albertheijn.R

import android.content.DialogInterface
import androidx.fragment.app.viewModels
import app.bottomsheet2.SheetContentFragment
import app.rensatia.ZalbeBexViewModel
import ixnobex.ZalbeBexFormDropdownViewData
import ixnobex.ZalbeBexFormViewData2
import ixnobex.ZalbeBexViewState
import app.label.text.RawString

// Class: DropdownDialog
// Super: app.dropdown.DropdownBaseDialog (the app's sheet of rows, SheetContentFragment)
class DropdownDialog : SheetContentFragment() {
    /**
     * Scoping the view model to the parent fragment means the sheet and the form share one
     * instance, so the parent must exist the first time this is read.
     */
    private val viewModel: ZalbeBexViewModel by viewModels(ownerProducer = { requireParentFragment() })

    override fun getViewData(): SheetContentFragment.ViewData {
        val state = viewModel.uiStateFlow.value
        val content = state as? ZalbeBexViewState.Content
        val components = content?.viewData?.zalbeBexViewDataComponents?.filterIsInstance<ZalbeBexFormViewData2>().orEmpty()
        val fields = components.flatMap { it.fields.orEmpty() }.filterIsInstance<ZalbeBexFormDropdownViewData>()
        // The field shown is the one whose name equals dropdownId. If no field matches, options is
        // empty and the sheet has no rows.
        val currentFieldData = fields.firstOrNull { it.name == (content?.viewData?.dropdownId) }
        val options = currentFieldData?.options.orEmpty()
        val selectedItem = if (content != null) currentFieldData?.selectedItem else ""
        val onDropdownItemSelection: (String) -> Unit = viewModel::onDropdownItemSelection

        return SheetContentFragment.ViewData(
            items = options.map { option ->
                SheetContentFragment.SheetItem(
                    title = RawString(option),
                    checkable = true,
                    // Without a selection, the "-" placeholder option counts as selected
                    checked = if (!selectedItem.isNullOrEmpty() || option != "-") option == selectedItem else true,
                    trailingIcon = R.drawable.dls_ic_user_bin_solid_24,
                ) {
                    onDropdownItemSelection(option)
                    // Because dismiss runs after the selection call, onDialogDismissed reaches the
                    // view model after onDropdownItemSelection.
                    dismiss()
                }
            }
        )
    }

    override fun dismiss() {
        super.dismiss()
        viewModel.onDialogDismissed()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        viewModel.onDialogDismissed()
    }

}
