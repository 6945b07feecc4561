package app.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import app.ui.theme3.LocalColors
import app.ui.theme3.LocalSpacing

/** The card look: the card background inside the card's rounded corners. */
@Composable
fun Modifier.cardStyle(): Modifier {
    val shape = RoundedCornerShape(LocalSpacing.current.cornerRadius)
    return clip(shape).background(LocalColors.current.cardBackground, shape)
}
