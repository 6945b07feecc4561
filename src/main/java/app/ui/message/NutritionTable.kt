/*
 * Draws a nutrition table as a single column. It has a header row, then one divided row per entry,
 * then divided footnotes. Header cells are resolved through the current context's resources, while
 * entry cells and footnotes are shown as given. Columns share width by weight: the first column is
 * wider and start-aligned, and the rest are end-aligned so the values line up on the right.
 */
package app.ui.message

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import productdetail.viewdata.NutritionTableViewDataExpandable
import app.ui.theme3.ThemeLocals

@Composable
fun NutritionTable(nutritionTableViewData: NutritionTableViewDataExpandable) {
    Column(
        modifier = Modifier
            .background(
                color = ThemeLocals.colors.current.surface,
                shape = RectangleShape
            ),
        horizontalAlignment = Alignment.Start
    ) {

        Row(
            modifier = Modifier.padding(vertical = 16.dp),
            verticalAlignment = Alignment.Top
        ) {
            // Weights are relative. With four columns the total is 0.3 + 3 × 0.2 = 0.9, so the
            // first column gets 0.3/0.9, or a third of the width, and each other column gets 2/9.
            // The same weights are used in the entry rows so their cells stay under the headers.
            nutritionTableViewData.headerValues.forEachIndexed { index, column ->
                Text(
                    text = column.resolve(LocalContext.current.resources),
                    modifier = Modifier.weight(
                        weight = if (index == 0) 0.3f else 0.2f,
                        true
                    ),
                    style = ThemeLocals.typography.current.titleSmall,
                    textAlign = if (index == 0) TextAlign.Start else TextAlign.End
                )
            }
        }

        // A divider comes before every row. The first divider has no top padding and sits directly
        // under the header's 16dp padding.
        nutritionTableViewData.entries.forEachIndexed { rowIndex, row ->
            Divider(
                modifier = Modifier.padding(
                    top = if (rowIndex > 0) ThemeLocals.spacings.current.small else 0.dp,
                    bottom = ThemeLocals.spacings.current.small
                ),
                color = ThemeLocals.colors.current.divider
            )
            Row {
                // Sub rows indent only their first cell by the small spacing, which marks them as
                // children of the row above.
                row.nutritionValues.forEachIndexed { index, column ->
                    Text(
                        text = column,
                        modifier = Modifier
                            .weight(
                                weight = if (index == 0) 0.3f else 0.2f,
                                true
                            )
                            .padding(
                                start = if (index == 0 && row.isSub)
                                    ThemeLocals.spacings.current.small
                                else
                                    0.dp
                            ),
                        style = ThemeLocals.typography.current.bodyMedium,
                        textAlign = if (index == 0) TextAlign.Start else TextAlign.End
                    )
                }
            }
        }

        // Footnotes repeat the divider pattern of the entries. Each one is a full-width text
        // without weights.
        nutritionTableViewData.footNotes.forEachIndexed { index, footNote ->
            Divider(
                modifier = Modifier.padding(
                    top = if (index > 0) ThemeLocals.spacings.current.small else 0.dp,
                    bottom = ThemeLocals.spacings.current.small
                ),
                color = ThemeLocals.colors.current.divider
            )
            Text(footNote, style = ThemeLocals.typography.current.bodyMedium)
        }

    }
}
