/*
 * Builds a list of option rows from the sheet view data inside a column whose top corners are
 * rounded. Each row's resource IDs are turned into strings, and a factory supplied by the caller
 * provides each row's click handler.
 */
@file:JvmName("RecipeItemListSection")

package app.recipe.ui5

import app.addoptions.AddOptionsBottomSheetRowData
import app.addoptions.AddOptionsBottomSheetViewData
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import app.ui.theme3.LocalColors
import app.ui.theme3.LocalDimens
import app.ui.components.Divider

@Composable
fun RecipeItemList(
    viewData: AddOptionsBottomSheetViewData,
    onClickFactory: (AddOptionsBottomSheetRowData) -> () -> Unit
) {
    val rowItems = viewData.rowItems
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(
                RoundedCornerShape(
                    topStart = LocalDimens.current.cornerRadius,
                    topEnd = LocalDimens.current.cornerRadius
                )
            )
            .background(LocalColors.current.surface)
    ) {
        // onClickFactory is called for each row on every composition, and the lambda it returns
        // becomes that row's click handler. A null tagResId gives a row without a tag.
        rowItems.forEachIndexed { index, item ->
            TitleSubtitleRow(
                onClick = onClickFactory(item),
                title = stringResource(id = item.titleResId),
                subtitle = stringResource(id = item.subtitleResId),
                tag = item.tagResId?.let { stringResource(id = it) },
                iconRes = item.iconRes
            )

            // Dividers go only between rows: with three rows, indices 0 and 1 get one and index 2
            // does not, and an empty list draws nothing.
            if (index < rowItems.lastIndex) {
                Divider()
            }
        }
    }
}
