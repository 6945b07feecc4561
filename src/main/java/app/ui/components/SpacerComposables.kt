package app.ui.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/**
 * Fixed gaps between composables: widthSpacer adds horizontal space, heightSpacer vertical space.
 * Written from its callers (the class is missing from the tree).
 */
object SpacerComposables {
    @Composable
    @JvmName("widthSpacer")
    fun widthSpacer(size: Dp) {
        Spacer(Modifier.width(size))
    }

    @Composable
    @JvmName("heightSpacer")
    fun heightSpacer(size: Dp) {
        Spacer(Modifier.height(size))
    }
}
