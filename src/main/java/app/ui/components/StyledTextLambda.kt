package app.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp
import coil.compose.AsyncImage

// Round image with a border of the given width and color
fun StyledTextLambda(
    modifier: Modifier,
    borderWidth: Dp,
    borderColor: Color,
    size: Dp,
): @Composable (Any?, Boolean) -> Unit = { model, _ ->
    val border = BorderStroke(borderWidth, borderColor)
    AsyncImage(
        model = model,
        contentDescription = null,
        modifier = modifier
            .border(border, CircleShape)
            .padding(borderWidth)
            .clip(CircleShape)
            .size(size),
        contentScale = ContentScale.Crop,
    )
}
