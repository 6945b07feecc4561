package app.cookbook

import com.eldevex.albertheijn.R

import androidx.fragment.app.viewModels
import bottomsheet.BottomSheetState.SheetItem
import bottomsheet.BottomSheetState.ViewData
import app.label.text.ResourceString

class CookbookCategoryOverviewScreen : ArticleContent() {
    private val viewModel: CookbookCategoryOverviewViewModel by viewModels()

    /**
     * Two sheet entries, rename then delete; order here is the order shown.
     */
    override fun buildScreenState(): ViewData = ViewData(
        items = listOf(
            SheetItem(
                title = ResourceString(R.string.cookbook_bottomsheet_rename),
                leadingIcon = 2131231911,
                onClick = { viewModel.onRenameCategoryClicked() },
            ),
            SheetItem(
                title = ResourceString(R.string.cookbook_bottomsheet_delete),
                titleColor = 2131099700,
                leadingIcon = R.drawable.delta,
                leadingIconTint = 2131099700,
                onClick = { viewModel.onDeleteCategoryClicked() },
            )
        )
    )
}
