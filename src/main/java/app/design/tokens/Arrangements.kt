package app.design.tokens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.dp

/** Places children with the medium spacing (16dp) between them. */
val spacingMedium: Arrangement.HorizontalOrVertical = Arrangement.spacedBy(16.dp)
