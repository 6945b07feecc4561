/*
 * Draws one store as a clickable row. The row holds an icon, then a column with title and
 * subtitle, then, only when a distance is known, a navigation icon above the distance text. Title,
 * subtitle and distance are resolved against the current resources. A tap anywhere in the row
 * passes the store to onItemClicked.
 */
package app.catalog2

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import com.eldevex.albertheijn.R
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.design.utils.resources
import app.ixrevia.StoreViewData
import app.ui.theme3.ThemeLocals

@Composable
fun renderStoreItem(
    store: StoreViewData,
    onItemClicked: (StoreViewData) -> Unit,
) {
    // clickable comes before background and padding, so the tap area covers the whole row,
    // including its padding.
    val modifier = Modifier.clickable(
        onClick = { onItemClicked.invoke(store) },
    )
        .background(ThemeLocals.colors.current.surface(), RectangleShape)
        .padding(ThemeLocals.spacings.current.standard())
    Row(
        modifier = modifier,
    ) {
        // Adds spacing only at the end, which separates the icon from the text column.
        val modifier = Modifier.padding(end = ThemeLocals.spacings.current.standard())
        Image(
            painter = painterResource(store.iconResId),
            contentDescription = null,
            modifier = modifier,
        )
        // This is the only weighted child, so the column takes all the width left after the icon
        // and the distance column are measured, which pushes the distance to the far end.
        Column(
            modifier = Modifier.weight(0.8f, true),
        ) {
            Text(
                text = store.title.resolve(resources()),
                style = ThemeLocals.typography.current.headlineLarge(),
            )
            // The subtitle keeps the headline style and changes only its color, to the secondary
            // text color.
            Text(
                text = store.subTitle.resolve(resources()),
                style = ThemeLocals.typography.current.headlineLarge().copy(
                    color = ThemeLocals.colors.current.textSecondary(),
                ),
            )
        }
        // Reading distance into a local lets the null check smart-cast it. A store with no
        // distance shows neither the icon nor the text.
        val distance = store.distance
        if (distance != null) {
            Column {
                // A fixed 12 dp size keeps the navigation icon small above the distance text.
                val modifier = Modifier.size(12.dp)
                Icon(
                    painter = painterResource(R.drawable.ic_navigate),
                    contentDescription = null,
                    modifier = modifier,
                    tint = ThemeLocals.colors.current.textSecondary(),
                )
                Text(
                    text = distance.resolve(resources()),
                    style = ThemeLocals.typography.current.headlineLarge(),
                )
            }
        }
    }
}
