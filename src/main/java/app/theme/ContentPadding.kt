package app.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.unit.Dp

/** The padding around a section's content that the nearest theme provides (`Modifier.padding(contentPadding())`). */
@Composable
@ReadOnlyComposable
fun contentPadding(): Dp = app.ui.theme3.LocalSpacing.current.contentPadding
