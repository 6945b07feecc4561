/*
 * Shows each WeekMenuPreferencesEntryViewData in a paging list as a full-width ItemRow and passes
 * taps to the onClick callback given at construction.
 */
package app.picker.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.compose.internal.PagingItemAdapter
import app.picker.model.WeekMenuPreferencesEntryViewData
import app.recipe.ui.ItemRow
import app.windowsize.ScreenSize
import app.ui.theme3.ThemeLocals
import com.google.android.gms.internal.pal.C7_2

internal class SwitchItemView(val onClick: (Boolean) -> Unit) : PagingItemAdapter<WeekMenuPreferencesEntryViewData>(WeekMenuPreferencesEntryViewData::class) {

    @Composable
    override fun renderItem(item: WeekMenuPreferencesEntryViewData, index: Int, screenSize: ScreenSize) {
        ItemRow(
            modifier = Modifier.fillMaxWidth().padding(vertical = ThemeLocals.spacings.current.itemSpacing, horizontal = C7_2.a()),
            onClick = { onClick(true) },
            item = item
        )
    }

    /**
     * The key comes from the item's hashCode, computed afresh for each item.
     */
    override fun getKey(index: Int, item: WeekMenuPreferencesEntryViewData): Any = item.hashCode()
}
