/*
 * Draws a full-width row with a string-resource label on the left and the item's value on the
 * right, pushed apart by SpaceBetween and centred vertically. The value is drawn by a platform
 * TextView hosted through AndroidView, not by a Compose Text. The row gets one content description
 * that joins the label and the value, so accessibility has a single phrase for the pair.
 */
@file:JvmName("LabeledItemRow")

package app.compose.screens3

import android.widget.TextView
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.viewinterop.AndroidView
import app.design.utils.resources
import receipt.Item2
import app.ui.theme3.LocalColors as LocalAppColors
import app.ui.theme3.LocalSpacing as LocalAppSpacings
import app.ui.theme3.LocalTypography as LocalAppTypography

@Composable
@JvmName("renderLabeledItem")
fun LabeledItemRow(
    item: Item2.LabeledItem
) {
    // Both parts come from the same resources, joined as label, colon, space, value; a label
    // "Total" with value "5.00" gives "Total: 5.00".
    val description = "${resources().getString(item.labelRes)}: " + item.value.resolve(resources())

    // The description is set on the row itself, so accessibility gets the combined phrase from the
    // row rather than only from each child.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = LocalAppSpacings.current.spacing())
            .semantics { contentDescription = description },
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Same label resource as in the description above, read here through stringResource so it
        // follows Compose configuration changes.
        Text(
            text = stringResource(item.labelRes),
            color = LocalAppColors.current.textPrimary(),
            style = LocalAppTypography.current.bodyLarge
        )

        // The factory runs only when the view is first created, so the update block sets the text
        // again whenever item.value changes.
        AndroidView(
            factory = { context ->
                TextView(context).apply { text = item.value.resolve(context.resources) }
            },
            update = { view -> view.text = item.value.resolve(view.context.resources) }
        )
    }
}
