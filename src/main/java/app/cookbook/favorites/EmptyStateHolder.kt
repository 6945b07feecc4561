/*
 * Holds a composable for an empty state screen: a column centered on both axes showing an icon, a
 * title and a message, spaced and styled from the theme's spacing and typography locals. Its
 * (PaddingValues) -> Unit shape matches a scaffold content slot.
 */
package app.cookbook.favorites

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.theme3.LocalSpacing
import app.ui.theme3.LocalTypography

internal object EmptyStateHolder {
    /**
     * Kept as a val on an object, so every caller shares one lambda instance.
     */
    val emptyStateLambda: @Composable (PaddingValues) -> Unit = { _ ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = LocalSpacing.current.contentPadding),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Drawable and strings are looked up by numeric resource id; painterResource and
            // stringResource read them during composition, so they follow configuration changes
            // such as locale.
            val icon: Painter = painterResource(2131231931)
            // A null contentDescription makes accessibility services treat the icon as decorative.
            Image(
                painter = icon,
                contentDescription = null,
                modifier = Modifier.size(48.dp)
            )
            val title: String = stringResource(2131954180)
            // The title sits contentPadding below the icon; the message below uses the smaller
            // textSpacing gap and the body style.
            Text(
                text = title,
                modifier = Modifier.padding(top = LocalSpacing.current.contentPadding),
                textAlign = TextAlign.Center,
                style = LocalTypography.current.titleStyle
            )
            val message: String = stringResource(2131954179)
            Text(
                text = message,
                modifier = Modifier.padding(top = LocalSpacing.current.textSpacing),
                textAlign = TextAlign.Center,
                style = LocalTypography.current.bodyStyle
            )
        }
    }
}
