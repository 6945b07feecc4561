/*
 * Builds a two-item bottom sheet whose rename and delete entries only forward clicks to the parent
 * fragment's view model, which does the actual work.
 */
package app.cookbook

import com.eldevex.albertheijn.R

import androidx.fragment.app.viewModels
import app.bottomsheet2.SheetContentFragment
import app.label.text.ResourceString

/** The category's more menu, shown over the overview (CookbookFragment), whose view model it shares. */
class CookbookCategoryOverviewScreen : SheetContentFragment() {
    /**
     * Scoped to the parent fragment so the sheet and the overview share one instance; the sheet
     * must be shown as a child fragment, or requireParentFragment throws.
     */
    private val viewModel: CookbookCategoryOverviewViewModel by viewModels({ requireParentFragment() })

    /**
     * The delete entry tints its title and icon with the same color resource, which sets it apart
     * from rename.
     */
    override fun getViewData(): ViewData = ViewData(
        items = listOf(
            SheetItem(
                title = ResourceString(R.string.cookbook_bottomsheet_rename),
                leadingIcon = 2131231911,
                onClick = { _ -> viewModel.onRenameCategoryClicked() },
            ),
            SheetItem(
                title = ResourceString(R.string.cookbook_bottomsheet_delete),
                titleColor = 2131099700,
                leadingIcon = R.drawable.delta,
                leadingIconColor = 2131099700,
                onClick = { _ -> viewModel.onDeleteCategoryClicked() },
            )
        )
    )
}
