/*
 * Exposes one composable lambda that draws a full-width, content-height column holding the
 * preparation title, read from a string resource and styled with the theme's text color and title
 * typography.
 */
package app.recipe.builder

import com.eldevex.albertheijn.R

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ui.theme3.LocalColors
import app.ui.theme3.LocalDimens
import app.ui.theme3.LocalTypography

internal object RecipePreviews {
    /**
     * The lambda delegates to the private TitleSection object's invoke, so callers never reach
     * that object directly.
     */
    internal val itemComposable: @Composable () -> Unit = { TitleSection() }

    private object TitleSection {
        @Composable
        operator fun invoke() {
            val dimensions = LocalDimens.current
            val spacing = dimensions.sectionPadding
            // Start, end and bottom padding use contentPadding while the top uses sectionPadding,
            // so the gap above the title follows the section spacing rather than the content
            // inset.
            Column(
                modifier = Modifier
                    .padding(
                        start = dimensions.contentPadding,
                        top = spacing,
                        end = dimensions.contentPadding,
                        bottom = dimensions.contentPadding
                    )
                    .fillMaxWidth()
                    .wrapContentHeight()
            ) {
                Text(
                    text = stringResource(R.string.composeUi_recipeDetails_preparation),
                    color = LocalColors.current.textColor,
                    style = LocalTypography.current.titleStyle
                )
            }
        }
    }
}
