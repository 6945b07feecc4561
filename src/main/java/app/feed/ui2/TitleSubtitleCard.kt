/*
 * Stacks a one-line title row over a one-line subtitle, with an ellipsis on each if it is too long
 * and an optional small image after the title. The caller's modifier sizes the whole column. Both
 * texts resolve their UiText against resources during composition.
 */
package app.feed.ui2

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.design.utils.resources
import app.label.text.UiText
import app.ui.theme3.ThemeLocals

@Composable
fun TitleWithSubtitle(modifier: Modifier, title: UiText, subTitle: UiText, showIcon: Boolean = false) {
    Column(modifier) {
        Row(
            modifier = Modifier.wrapContentWidth(),
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = title.resolve(resources()),
                color = ThemeLocals.colors.current.textPrimary(),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = ThemeLocals.typography.current.bodySmall()
            )
            // When showIcon is false the title sits alone. When it is true, a fixed 16dp image
            // follows the title, 6dp away because of the row's spacedBy arrangement.
            if (showIcon){
                Image(
                    painter = painterResource(2131231798),
                    contentDescription = "x2",
                    modifier = Modifier.size(16.dp)
                )
            }
            // Takes the remaining row width so the title and icon stay at the start
            Spacer(Modifier.weight(1f))
        }
        // The gap between title and subtitle uses the theme's small spacing token, unlike the
        // fixed 6dp used inside the row.
        Spacer(Modifier.height(ThemeLocals.spacings.current.small()))
        // The subtitle's colour is set through a copy of the bodyMedium style instead of a color
        // argument, so it always renders in textSecondary.
        Text(
            text = subTitle.resolve(resources()),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = ThemeLocals.typography.current.bodyMedium()
                .copy(color = ThemeLocals.colors.current.textSecondary())
        )
    }
}
