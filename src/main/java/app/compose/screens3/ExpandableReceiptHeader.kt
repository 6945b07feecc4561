/*
 * Draws a receipt section as a tappable header row with its title, a chevron and an optional
 * total, and below it an animated list of the section's entries. Tapping the header flips the
 * local expanded state, turns the chevron and reports the title and new state to the caller. When
 * the section is expandable and has more entries than a positive preview count, only the first
 * preview entries appear, followed by a "+ N more items" link that reveals the rest.
 */
package app.compose.screens3

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics

import com.eldevex.albertheijn.R
import app.design.utils.resources
import app.ui.theme3.LocalColors
import app.ui.theme3.LocalDimens
import app.ui.theme3.LocalTypography

import receipt.Item2.SectionData
import receipt.Item2.SectionRow.RowStyle

@Composable
fun ExpandableReceiptHeader(
    modifier: Modifier = Modifier,
    item: SectionData,
    onExpanderClicked: (String, Boolean) -> Unit,
    expanded: Boolean,
    expandable: Boolean,
    preview: Int
) {
    Column(modifier = modifier) {
        // Example: 5 entries with preview 3 give 2 hidden, so hiddenItems is true and rows is 3;
        // with preview 0 or a non-expandable section, rows is all 5.
        val numOfHidden = item.entries.size - preview
        val hiddenItems = expandable && numOfHidden > 0 && preview > 0
        val rows = if (hiddenItems) {
            preview
        } else {
            item.entries.size
        }
        // Seeded once from expanded; a later change to that parameter does not reset it, because
        // remember has no key.
        var isExpanded by remember { mutableStateOf(expanded) }
        val hasHiddenItems = !expandable
        // When true, all items are shown instead of only the first `rows`
        var showChevron by remember { mutableStateOf(hasHiddenItems) }

        // Animates to 180 degrees while expanded, so the down chevron points up.
        val rotation by animateFloatAsState(
            targetValue = if (isExpanded)
                180f
            else
                0f,
            label = "arrowRotation"
        )

        val headerText = item.title.resolve(resources())
        // Deposit sections get the large headline style; this one style is reused for the header,
        // the total, every row and the "more items" text.
        val textStyle = if (item.kind == SectionData.Kind.DEPOSIT) {
            LocalTypography.current.headlineLarge
        } else {
            LocalTypography.current.bodySmall
        }
        // The built row styles have no subtle one: SectionRow draws payment entries in the secondary colour by their
        // kind, deposits in the primary one.
        val style = RowStyle.DEFAULT

        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.padding(vertical = LocalDimens.current.spacing)
                .clickable {
                    // The state is flipped before the callback runs, so onExpanderClicked receives
                    // the new value.
                    isExpanded = !isExpanded
                    onExpanderClicked(headerText, isExpanded)
                }

        ) {
            Text(
                text = headerText,
                modifier = Modifier,
                color = LocalColors.current.contentBasic,
                style = textStyle
            )
            Spacer(modifier = Modifier.width(LocalDimens.current.spacing))
            Icon(
                painter = painterResource(R.drawable.ic_chevron_down_10_24),
                contentDescription = null,
                modifier = Modifier.graphicsLayer(rotationZ = rotation),
                tint = LocalColors.current.contentBasic
            )
            item.total?.let {
                // Resolved outside the semantics block, so screen readers announce this text
                // instead of the visible label.
                val description = it.contentDescription.resolve(resources())
                // Inside the Row, the weighted spacer takes the free width and pushes the total to
                // the far end.
                Spacer(modifier = Modifier.weight(1f))
                Text(
                    text = it.label.resolve(resources()),
                    modifier = Modifier.semantics {
                        contentDescription = description
                    },
                    color = LocalColors.current.contentBasic,
                    style = textStyle
                )
            }
        }

        AnimatedVisibility(
            isExpanded
        ) {
            Column(
                modifier = Modifier.fillMaxWidth()
            ) {
                // In the 5-entry, preview-3 example this takes 3 entries until the link is tapped,
                // then all 5.
                val items = if (hiddenItems && !showChevron) {
                    item.entries.take(rows)
                } else {
                    item.entries
                }
                items.forEach { productData ->
                    SectionRow(
                        item = productData,
                        type = item.kind,
                        modifier = Modifier.fillMaxWidth(),
                        style = style,
                        textStyle = textStyle
                    )
                }

                if (hiddenItems && !showChevron) {
                    Text(
                        text = "+ $numOfHidden more items",
                        modifier = Modifier.clickable {
                            // Once set, this stays true for the life of the composable, so the
                            // list cannot be shortened again.
                            showChevron = true
                        },
                        color = LocalColors.current.contentBasic,
                        style = textStyle
                    )
                }
            }
        }
    }
}
