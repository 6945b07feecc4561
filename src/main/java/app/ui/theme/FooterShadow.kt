package app.ui.theme

import androidx.compose.ui.unit.dp

/** Height of the fading shadow drawn above a screen's sticky footer. */
val FooterShadowHeight = 8.dp
