package sizing

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * A card height that grows with the user's font scale from its base (in dp), so scaled text keeps
 * fitting; font scales below 1 keep the base height.
 */
fun scaleByFont(fontScale: Float, baseHeight: Int): Dp = (baseHeight * fontScale.coerceAtLeast(1f)).dp

/** A lane or grid card fills the width its cell gives it. */
fun Modifier.cardContainer(): Modifier = fillMaxWidth()
