/*
 * Draws the placeholder used when there are no alternatives: an image above a title and a body
 * text. The group is centered in whatever height the parent column has left. As a ColumnScope
 * extension it can only be called inside a Column, which is what allows it to use weight.
 */
package app.alternatives

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.ui.theme3.LocalColors
import app.ui.theme3.LocalSpacings
import app.ui.theme3.LocalTypography as LocalTextStyles

@Composable
fun ColumnScope.EmptyState() {
    // weight(1f) gives the box the height left after the header. fillMaxSize fills the width, and
    // contentAlignment centers the inner column in that space.
    Box(
        modifier = Modifier
            .background(
                color = LocalColors.current.background,
                shape = RectangleShape
            )
            .fillMaxSize()
            .weight(1f),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier
                .padding(horizontal = LocalSpacings.current.medium)
                .fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // With a null content description, accessibility services do not announce the image.
            Image(
                painter = painterResource(2131232210),
                contentDescription = null
            )

            // The title sits a large spacing below the image and the body a medium spacing below
            // the title. Both are centered and drawn in the primary text color.
            Text(
                text = stringResource(2131953383),
                modifier = Modifier.padding(top = LocalSpacings.current.large),
                color = LocalColors.current.textPrimary,
                textAlign = TextAlign.Center,
                style = LocalTextStyles.current.title
            )

            Text(
                text = stringResource(2131953382),
                modifier = Modifier.padding(top = LocalSpacings.current.medium),
                color = LocalColors.current.textPrimary,
                textAlign = TextAlign.Center,
                style = LocalTextStyles.current.body
            )
        }
    }
}
