/*
 * Renders a full-width banner with one line showing the view data's resolved label. A second,
 * underlined line appears only when the current query differs from the original query, ignoring
 * case; it is built from a string resource that takes the original query as its argument. The
 * variant picks both the background and the text color. Tapping anywhere on the second line calls
 * the callback, and the whole surface is read as a single accessibility node.
 */
package search.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import app.compose.forms.SearchSurface
import app.label.text.ResourceString
import app.productsearch4.SearchViewData
import app.theme5.AppTheme

/**
 * Callback is invoked when original query search requested (by clicking on the secondary text).
 */
@Composable
internal fun SearchBanner(
    viewData: SearchViewData,
    modifier: Modifier = Modifier,
    onOriginalQuerySearchClicked: () -> Unit,
) {
    val spacings = AppTheme.spacings
    val colors = AppTheme.colors

    // This mapping and the text-color mapping below both switch on the variant, so a new variant
    // has to be handled in each.
    val background = when (viewData.variant) {
        SearchViewData.Variant.PRIMARY -> colors.primaryContainerColor
        SearchViewData.Variant.SECONDARY -> colors.secondaryContainerColor
    }

    SearchSurface(
        modifier = modifier
            // Merges the banner's texts into a single accessibility node
            .semantics(mergeDescendants = true) {}
            .fillMaxWidth()
            .background(color = background, shape = RectangleShape)
            .padding(spacings.horizontalSpacing),
        verticalPadding = spacings.verticalSpacing,
        horizontalPadding = spacings.horizontalSpacing,
    ) {
        val resources = LocalContext.current.resources

        val primaryText = viewData.label.resolve(resources)

        // The comparison ignores case: query "Shoes" against original "shoes" gives null and no
        // second line, while "shoe" against "shoes" shows it.
        val secondaryText = if (!viewData.query.equals(viewData.originalQuery, ignoreCase = true)) {
            ResourceString(2131954319, listOf(viewData.originalQuery))
                .resolve(resources)
        } else {
            null
        }

        val textStyle = AppTheme.typography.bodyMedium
        val textColor = when (viewData.variant) {
            SearchViewData.Variant.PRIMARY -> colors.primaryTextColor
            SearchViewData.Variant.SECONDARY -> colors.secondaryTextColor
        }

        // Long labels are cut with an ellipsis instead of wrapping, which keeps the banner one
        // line tall.
        Text(
            text = primaryText,
            color = textColor,
            style = textStyle,
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 1,
        )

        if (secondaryText != null) {
            val annotatedString = buildAnnotatedString {
                withStyle(style = SpanStyle(textDecoration = TextDecoration.Underline)) {
                    append(secondaryText)
                }
            }

            // The lambda is remembered per callback, so it is reused across recompositions until a
            // different callback is passed. The character offset from ClickableText is ignored, so
            // any tap on the text triggers the search.
            val onClick = remember(onOriginalQuerySearchClicked) {
                { _: Int -> onOriginalQuerySearchClicked() }
            }

            ClickableText(
                text = annotatedString,
                style = textStyle,
                softWrap = false,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                onClick = onClick,
            )
        }
    }
}
