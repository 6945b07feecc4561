/*
 * Shows the favorite list's title as centred, full-width text tagged for the favoriteList screen.
 */
package favorites.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import app.design.utils.testTagged
import app.ui.component.ComponentId
import app.ui.component.ComponentType
import app.ui.theme3.LocalSpacing

@Composable
internal fun TitleContent2(
    Title: String
) {
    // The medium end padding is applied before fillMaxWidth. The text therefore fills the width
    // left after the padding and centres within it, not across the padded area.
    Text(
        text = Title, modifier = Modifier
            .testTagged(
                ComponentId(ComponentType.TEXT, screen = "favoriteList", hint = "title"),
                false
            )
            .padding(end = LocalSpacing.current.medium)
            .fillMaxWidth(1f),
        textAlign = TextAlign.Center
    )
}
