/*
 * Two reusable lazy-list item bodies. The first is a spacer that adds the content padding on top.
 * The second is the alternatives header text, with horizontal content padding, the theme's header
 * spacing above and below, and the small label style.
 */
package app.teltelio.ui

import com.eldevex.albertheijn.R

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ui.theme3.ThemeLocals.SpacingLocal
import app.ui.theme3.LocalTypography as TypographyLocal

internal object SuggestionsLazyComposables {
    /**
     * Top padding on an empty spacer gives the list a gap the height of the content padding.
     */
    val spacerItemLambda: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.padding(top = SpacingLocal.current.contentPadding()))
    }
    val headerItemLambda: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = stringResource(R.string.product_alternatives_header),
            modifier = Modifier
                .padding(horizontal = SpacingLocal.current.contentPadding())
                .padding(
                    top = SpacingLocal.current.headerTopPadding(),
                    bottom = SpacingLocal.current.headerBottomPadding()
                ),
            style = TypographyLocal.current.labelSmall()
        )
    }
}
