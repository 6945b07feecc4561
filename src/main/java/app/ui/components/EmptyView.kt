package app.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import app.ui.theme3.LocalColors
import app.ui.theme3.LocalSpacings
import app.ui.theme3.LocalTypography

/**
 * Centered empty state: the icon, then the title and the description below it.
 */
@Composable
fun emptyView(
    icon: @Composable () -> Unit,
    title: String,
    description: String,
) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        icon()
        Spacer(modifier = Modifier.height(LocalSpacings.current.m))
        Text(
            text = title,
            color = LocalColors.current.labelPrimary,
            textAlign = TextAlign.Center,
            style = LocalTypography.current.xlBold
        )
        Spacer(modifier = Modifier.height(LocalSpacings.current.l))
        Text(
            text = description,
            color = LocalColors.current.labelSecondary,
            textAlign = TextAlign.Center,
            style = LocalTypography.current.smBold
        )
    }
}
