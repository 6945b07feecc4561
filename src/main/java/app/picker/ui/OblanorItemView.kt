/*
 * Draws the week menu's footer as one paging item: a full-width padded column with the disclaimer
 * text, one tappable line for each nutrition tag in the footer's data, then an outlined feedback
 * button. Both taps leave through the constructor callbacks, so the adapter keeps no state of its
 * own. The class passed to PagingItemAdapter names the item type it renders.
 */
package app.picker.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.compose.internal.PagingItemAdapter
import app.design.utils.resources
import app.picker.model.NutritionTagViewData
import app.picker.model.WeekMenuFooterModelViewData
import app.ui.theme3.ThemeLocals
import app.windowsize.ScreenSize
import com.eldevex.albertheijn.R

/**
 * The week menu's footer: the disclaimer, each preferred nutrition tag (tapping one opens its information) and
 * the button to the feedback form (Oblanor).
 */
internal class OblanorItemView(
    private val onOblanorClicked: () -> Unit,
    private val onDisclaimerClicked: (NutritionTagViewData) -> Unit,
) : PagingItemAdapter<WeekMenuFooterModelViewData>(WeekMenuFooterModelViewData::class) {

    @Composable
    override fun renderItem(item: WeekMenuFooterModelViewData, index: Int, screenSize: ScreenSize) {
        Column(Modifier.fillMaxWidth().padding(16.dp)) {
            Text(
                text = item.disclaimerLabel.resolve(resources()),
                color = ThemeLocals.colorTheme.current.textSecondary,
                style = ThemeLocals.typography.current.bodyMedium,
            )
            // Each tag line joins the highlighted-preference label, a space and the tag's label,
            // so label "A" and tag "B" give "A B". Clickable comes before padding, so the 4dp
            // around the text is part of the tap area.
            item.nutritionTags.tags.forEach { tag ->
                Text(
                    text = item.disclaimerHighlightedPreferenceLabel.resolve(resources()) + " " + tag.label,
                    modifier = Modifier.clickable { onDisclaimerClicked(tag) }.padding(vertical = 4.dp),
                    color = ThemeLocals.colorTheme.current.textPrimary,
                    style = ThemeLocals.typography.current.labelLarge,
                )
            }
            // The button sits 8dp below the last tag line, or below the disclaimer when there are
            // no tags.
            OutlinedButton(onClick = onOblanorClicked, modifier = Modifier.padding(top = 8.dp)) {
                Text(stringResource(R.string.give_feedback_overlay_button))
            }
        }
    }

    /**
     * The key is the footer's hash code, so it changes whenever the hashed contents change, and
     * the list then treats the footer as a new item.
     */
    override fun getKey(index: Int, item: WeekMenuFooterModelViewData): Any = item.hashCode()
}
