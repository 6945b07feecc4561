/*
 * Lays out a section's entries in a column: the first index entries are always shown, the last
 * count entries only after expanding, and a clickable "remaining items" line is shown while
 * collapsed. The expanded MutableState is passed in from outside, so the click here writes state
 * that the caller also holds, and the change recomposes this content. Each entry is rebuilt as a
 * SectionRow that carries the shared selected style and a "title detail" description, then drawn
 * by ItemLabel. An optional subtitle closes the column.
 */
package app.compose.screens3

import com.eldevex.albertheijn.R

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import app.label.text.RawString
import receipt.Item2
import app.ui.theme3.LocalColors as LocalAppColors
import app.ui.theme3.LocalSpacing as LocalAppSpacings

// Content shown inside a section's AnimatedVisibility
internal class SectionListContent(
    val section: Item2.SectionData,
    val index: Int,
    val expandable: Boolean,
    val count: Int,
    val selected: Item2.SectionRow.RowStyle,
    val expanded: MutableState<Boolean>,
    val textStyle: TextStyle
) {
    /**
     * The operator lets an instance be called like a composable function with the visibility scope
     * of its AnimatedVisibility.
     */
    @Composable
    operator fun invoke(
        visibilityScope: AnimatedVisibilityScope
    ) {
        Column {
            // take(index) yields at most index entries, none for 0 and all when index is at least
            // the size. The cast of row.value to RawString throws if the value is of another type.
            section.entries.take(index).forEach { row ->
                ItemLabel(
                    Item2.SectionRow(
                        row.title,
                        row.value as RawString,
                        row.detail,
                        RawString(row.title.toString() + " " + row.detail),
                        selected,
                        null,
                        row.highlighted
                    ),
                    null
                )
            }
            // The state is read through delegation inside composition, so a write to expanded
            // triggers recomposition here.
            val expandedValue by expanded
            if (expandable && expandedValue) {
                // Each entry appears once only when index + count equals the entry count; with 5
                // entries, index 3 and count 2 gives entries 0 to 2 here and then 3 to 4.
                section.entries.takeLast(count).forEach { row ->
                    ItemLabel(
                        Item2.SectionRow(
                            row.title,
                            row.value as RawString,
                            row.detail,
                            RawString(row.title.toString() + " " + row.detail),
                            selected,
                            null,
                            row.highlighted
                        ),
                        null
                    )
                }
            }
            // Shown only while collapsed. Setting the value to true hides this line and shows the
            // tail rows in the next recomposition, and nothing here sets it back to false.
            if (expandable && !expandedValue) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = LocalAppSpacings.current.spacing())
                        .clickable(onClick = { expanded.value = true }),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // count fills the string's format argument, so count 4 shows the
                    // remaining-items text with 4.
                    Text(
                        text = stringResource(R.string.remaining_items, count),
                        color = LocalAppColors.current.textAction(),
                        style = textStyle
                    )
                }
            }
            // The subtitle line is drawn only when the section has a subtitle, wrapped as a
            // SubtitleItem.
            section.subtitle?.let {
                // Top and bottom use the primary spacing, end uses the secondary spacing, and no
                // start padding is added.
                SubtitleItemRow(
                    modifier = androidx.compose.ui.Modifier.padding(
                        top = LocalAppSpacings.current.spacing(),
                        end = LocalAppSpacings.current.spacingSecondary(),
                        bottom = LocalAppSpacings.current.spacing()
                    ),
                    item = Item2.SubtitleItem(it)
                )
            }
        }
    }
}
