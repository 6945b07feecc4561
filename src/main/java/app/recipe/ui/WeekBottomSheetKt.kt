/*
 * Presents week choices in a modal bottom sheet. WeekBottomSheet wraps WeekList and turns a row
 * press into the selection callback plus the sheet's hide animation. WeekList draws each week as a
 * row with a filled or outline label icon, a title and a duration. It dims disabled weeks and
 * ignores their taps, and puts dividers between rows but not after the last one.
 */
package app.recipe.ui

import com.eldevex.albertheijn.R

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.material.ContentAlpha
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.rememberCoroutineScope
import kotlinx.coroutines.launch
import app.picker.model.WeekPickerViewData
import app.ui.hilt2.WeekViewData
import app.ui.theme3.ThemeLocals

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WeekBottomSheet(
    viewData: WeekPickerViewData,
    onWeekSelected: (week: WeekViewData, text: String) -> Unit,
    onClose: () -> Unit
) {
    val resources = LocalContext.current.resources
    val sheetState = rememberModalBottomSheetState()
    val scope = rememberCoroutineScope()
    ModalBottomSheet(onDismissRequest = onClose, sheetState = sheetState) {
        // The resolved title goes along with the week, so the caller gets display text without
        // resolving it against resources itself.
        WeekList(viewData.weeks, viewData.selectedWeek) { week ->
            onWeekSelected(week, week.title.resolve(resources))
            // hide() suspends while the sheet animates closed, so it runs in the remembered
            // coroutine scope after the selection callback has already fired.
            scope.launch { sheetState.hide() }
        }
    }
}

@Composable
fun WeekList(weeks: List<WeekViewData>, selectedWeek: WeekViewData, onWeekPressed: (WeekViewData) -> Unit) {
    val resources = LocalContext.current.resources

    LazyColumn {
        itemsIndexed(weeks) { index, week ->
            val alpha = if (week.isEnabled) ContentAlpha.high else ContentAlpha.disabled

            // Disabled rows still take clicks, but the handler drops them, and their alpha falls
            // to ContentAlpha.disabled.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { if (week.isEnabled) onWeekPressed(week) }
                    .alpha(alpha)
                    .padding(
                        horizontal = ThemeLocals.dimens.current.itemHorizontalPadding,
                        vertical = ThemeLocals.dimens.current.itemVerticalPadding
                    ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Selection is decided by equality with selectedWeek, so any row whose week equals
                // it gets the filled icon.
                val icon = if (selectedWeek == week) R.drawable.app_label_filled_24 else R.drawable.app_label_outline_24
                Image(painter = painterResource(id = icon), contentDescription = null)
                Column(modifier = Modifier.padding(start = ThemeLocals.dimens.current.itemHorizontalPadding)) {
                    Text(
                        text = week.title.resolve(resources),
                        style = ThemeLocals.textStyles.current.titleStyle(),
                        color = ThemeLocals.colors.current.textColor()
                    )
                    Text(
                        text = week.duration.resolve(resources),
                        style = ThemeLocals.textStyles.current.subtitleStyle,
                        color = ThemeLocals.colors.current.subtitleColor()
                    )
                }
            }

            // For example, with 3 weeks, dividers follow indexes 0 and 1 only, and the last row
            // has none.
            if (index != weeks.size - 1) {
                HorizontalDivider(Modifier.padding(horizontal = ThemeLocals.dimens.current.itemHorizontalPadding))
            }
        }
    }
}
