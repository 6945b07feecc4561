package app.recipes.state

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.eldevex.albertheijn.R

/**
 * the rows of the recipe's "more options" sheet. The recipe detail screen sends
 * the rows it offers as ordinals (`MoreOptionAction` there), the sheet sends the tapped row's ordinal back, so the
 * order of the entries is the order both sides read.
 */
enum class MoreOptionsSheetRowViewData(@DrawableRes val iconRes: Int, @StringRes val titleRes: Int) {
    EDIT(R.drawable.ic_edit, R.string.recipe_more_options_edit),
    SHARE(R.drawable.ic_share, R.string.recipe_more_options_share),
    PRINT(R.drawable.ic_print, R.string.recipe_more_options_print),
}
