package app.gifting.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.ui.theme3.ThemeLocals

/**
 * The stamp header of the gifting screens: the stamp image twice in one box, a smaller copy tilted
 * left (leadingSize, pushed right by edgePadding) under a larger copy tilted right (trailingSize,
 * pushed left). The box reads as one node, described by description.
 */
@Composable
fun TwoLineText(
    imageUrl: String?,
    description: String?,
    trailingSize: Float = 100f,
    leadingSize: Float = 80f,
    edgePadding: Float = ThemeLocals.spacings.current.edgePadding.value
) {
    Box(
        Modifier.fillMaxWidth()
            .padding(ThemeLocals.spacings.current.padding)
            .semantics(mergeDescendants = true) {}
    ) {
        // A null url is loaded as an empty one (the placeholder shows).
        val url = imageUrl ?: ""
        GiftImage(url, Modifier.align(Alignment.Center).padding(start = edgePadding.dp), leadingSize.dp, 349f, placeholder = description)
        GiftImage(url, Modifier.align(Alignment.Center).padding(end = edgePadding.dp), trailingSize.dp, 41f)
    }
}
