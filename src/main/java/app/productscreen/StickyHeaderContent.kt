/*
 * Draws a full-width sticky header: a delivery button on the theme background, with insets on the
 * sides and bottom. How opaque the header is depends on a visibility state and the backdrop alpha
 * supplied by the caller.
 */
package app.productscreen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.RectangleShape
import app.search3.SearchBarViewData
import app.ui.theme3.ThemeLocals
import ui.delivery.DeliveryButton
import com.google.android.gms.internal.pal.C7_2

@Composable
private fun LazyItemScope.StickyHeaderContent(
    visible: State<Boolean>,
    backdropAlpha: Float,
    item: SearchBarViewData,
    onClick: () -> Unit
) {
    // The background comes after graphicsLayer in the chain, so it is drawn inside the layer and
    // fades together with the button. visible.value is read inside the layer block, so a change
    // only updates the layer and does not recompose the content.
    Box(contentAlignment = Alignment.TopStart,
        // The header stays fully transparent until it is marked visible.
        modifier = Modifier
            .fillMaxWidth()
            .graphicsLayer { alpha = if (visible.value) backdropAlpha else 0f }
            .background(ThemeLocals.colors.current.background, RectangleShape)) {
        // The button takes its view data and click handler straight from the caller, with equal
        // start and end insets.
        DeliveryButton(
            viewData = item,
            onClick = onClick,
            modifier = Modifier.padding(
                start = C7_2.a(),
                end = C7_2.a(),
                bottom = ThemeLocals.spacings.current.medium
            ))
    }
}
