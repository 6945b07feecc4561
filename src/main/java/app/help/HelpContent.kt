/*
 * Renders the content state of the help screen as a scrolling column, with TitledSection centered
 * at the top. When the footer has entries, a spaced footer list and a surface-colored filler
 * follow it. onFaqClick is handed to the contact buttons inside TitledSection, and onCmsClick goes
 * only to the footer list.
 */
@file:JvmName("HelpContent")

package app.help

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import app.ui.theme3.ThemeLocals
import content.view.FaqViewState

@Composable fun HelpContent(
    modifier: Modifier,
    viewData: FaqViewState.ContentState,
    onFaqClick: (Int) -> Unit,
    onCmsClick: (String, Boolean) -> Unit,
) {
    // The scroll state is remembered across recompositions, so the scroll position is kept while
    // the content state updates.
    val scrollState = rememberScrollState()
    Column(modifier.verticalScroll(scrollState)) {
        // The section type passed here decides whether the email button appears under the chat
        // button.
        TitledSection(
            Modifier.align(Alignment.CenterHorizontally),
            viewData.title,
            viewData.helpSectionType,
            onFaqClick
        )
        val details = viewData.footer
        // This follows the same rule as ContentSection: an empty footer list drops the spacer, the
        // list and the filler together.
        if (details.list.isNotEmpty()) {
            Spacer(
                modifier = Modifier.height(
                    height = ThemeLocals.spacings.current.sectionSpacing
                )
            )
            ItemListContent(
                Modifier.fillMaxWidth(), details, onCmsClick
            )
            // Fills the remaining height below the footer list.
            Surface(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(weight = 1f, fill = true),
                shape = RectangleShape,
                color = ThemeLocals.colors.current.surface
            ) {}
        }
    }
}
