/*
 * Lays out a list of image URL sets as a collage of rows holding at most two images each, or shows
 * the fallback content when the list is empty. garviRo wraps its inputs in a GarviRoModel and
 * passes it to collageContent, which stacks one collageRow per row in a Column. Each row is a
 * fixed-height Row of collageItem calls, and each item renders its image through imageContent and
 * hands every url to onBindItem. When gridContentPadding is nonzero, spacers of that size go
 * between rows and between items.
 */
package garviro

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.design.utils.imageContent
import app.ui.components.SpacerComposables
import image.source.ImageSource

// Java's recompose lambda (ColumnLambda) calls it by this name; the Dp parameter would mangle it.
@JvmName("garviRo")
@Composable
fun garviRo(
    modifier: Modifier = Modifier,
    maxCollageHeight: Int,
    items: List<ImageSource.Urls>,
    gridContentPadding: Dp,
    content: (@Composable () -> Unit)?,
    onBindItem: @Composable RowScope.(String) -> Unit
) {
    // A new model is built on every call, but its equals compares only these three inputs.
    collageContent(
        modifier = modifier,
        model = GarviRoModel(items, gridContentPadding, maxCollageHeight),
        content = content,
        onBindItem = onBindItem
    )
}

@Composable
internal fun collageContent(
    modifier: Modifier,
    model: GarviRoModel,
    content: (@Composable () -> Unit)?,
    onBindItem: @Composable RowScope.(String) -> Unit
) {
    // With no items, only the optional content is shown, and modifier goes unused.
    if (model.empty) {
        content?.invoke()
    } else {
        Column(modifier = modifier) {
            // Each row picks its images from its own row index.
            for (rowIndex in 0 until model.rowCount) {
                collageRow(rowIndex, model, onBindItem)
            }
        }
    }
}

@Composable
internal fun collageRow(
    rowIndex: Int,
    model: GarviRoModel,
    onBindItem: @Composable RowScope.(String) -> Unit
) {
    with(model) {
        // Inside collageContent's loop, this puts a spacer above every row but the first, so three
        // rows get two spacers.
        if (rowIndex != 0 && rowIndex != rowCount) {
            if (gridContentPadding != 0.dp) {
                SpacerComposables.heightSpacer(size = gridContentPadding)
            }
        }

        // The same height also fixes each image's size in collageItem.
        Row(
            modifier = Modifier.height(getItemSpacing()),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            var itemsPerRowInLine = itemsPerRow

            // Only the last row can be short: 5 items with 2 per row give rows of 2, 2 and 1,
            // while 4 items leave remainder 0 and a full last row.
            if (rowIndex == rowCount - 1) {
                val remainder = items.size % itemsPerRowInLine

                if (remainder != 0) {
                    itemsPerRowInLine = remainder
                }
            }

            for (itemIndex in 0 until itemsPerRowInLine) {
                collageItem(itemIndex, rowIndex, model, onBindItem)
            }
        }
    }
}

@Composable
internal fun RowScope.collageItem(
    itemIndex: Int,
    rowIndex: Int,
    model: GarviRoModel,
    onBindItem: @Composable RowScope.(String) -> Unit
) {
    with(model) {
        if (itemIndex != 0) {
            var itemsPerRowInLine = itemsPerRow

            if (rowIndex == rowCount - 1) {
                val remainder = items.size % itemsPerRowInLine

                if (remainder != 0) {
                    itemsPerRowInLine = remainder
                }
            }

            // Since rowIndex's loop keeps itemIndex below the row's count, this puts a spacer
            // before every item but the first.
            if (itemIndex != itemsPerRowInLine) {
                if (gridContentPadding != 0.dp) {
                    SpacerComposables.widthSpacer(size = gridContentPadding)
                }
            }
        }

        // Every row before the last holds itemsPerRow items, so the image index follows from the
        // row and item indices.
        val image = items[rowIndex * itemsPerRow + itemIndex]

        // The density scope turns the Dp height into whole pixels for the fixed-height constraint.
        with(LocalDensity.current) {
            imageContent(
                urls = image,
                size = Constraints.fixedHeight(getItemSpacing().roundToPx())
            ) { url -> onBindItem.invoke(this@collageItem, url) }
        }
    }
}
