/*
 * Renders an author block for a quote, made of an optional image, a formatted author label and an
 * optional quote-text subtitle. AuthorItem chooses the layout from the theme screen size. Large
 * screens get AuthorContent, which puts the image and label side by side, or a centred label when
 * there are no images. Other screens get AuthorRowLayout, which stacks the image, label and
 * subtitle centred in a column. Spacing comes from ThemeLocals and image sizes from AuthorSizes.
 * isAuthorListEmpty decides whether an image is drawn and how spacing and alignment change.
 */
package author.ui

import com.eldevex.albertheijn.R

import android.content.res.Configuration
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.image.ui.AsyncImage
import app.ui.theme3.ThemeLocals
import ixnobex.ComponentViewData

internal object AuthorItemContent {
    @Composable
    fun AuthorItem(
        modifier: Modifier,
        viewData: ComponentViewData.QuoteViewData
    ) {
        // Only isLarge selects the side-by-side layout; every other screen size uses the stacked,
        // centred column.
        if (ThemeLocals.screenSize.current.isLarge) {
            AuthorContent(viewData, modifier)
        } else {
            AuthorRowLayout(viewData, modifier)
        }
    }

    @Composable
    private fun AuthorRowLayout(
        quote: ComponentViewData.QuoteViewData,
        modifier: Modifier
    ) {
        val spacings = ThemeLocals.spacings.current
        Column(
            modifier = modifier.padding(horizontal = spacings.contentPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Size is applied before padding, so both paddings are taken from inside the 163 dp
            // box, which shrinks the drawn image. With no images, nothing is emitted here.
            AuthorImage(
                quote,
                Modifier
                    .size(AuthorSizes.largeSize)
                    .padding(top = spacings.sectionSpacing, bottom = spacings.contentPadding)
            )
            // Without an image, the label would sit at the top of the column, so it gets the
            // larger section spacing instead of the padding that follows an image.
            val labelTop = if (isAuthorListEmpty(quote)) spacings.sectionSpacing else spacings.contentPadding
            AuthorLabel(
                TextAlign.Center,
                Modifier
                    .padding(top = labelTop)
                    .fillMaxWidth(),
                quote.author.orEmpty()
            )
            AuthorSubtitle(
                quote,
                Modifier
                    .padding(top = spacings.contentPadding)
                    .wrapContentWidth()
                    .align(Alignment.CenterHorizontally),
                TextAlign.Center
            )
        }
    }
    
    @Composable
    private fun AuthorContent(
        quote: ComponentViewData.QuoteViewData,
        modifier: Modifier
    ) {
        val spacings = ThemeLocals.spacings.current
        // spacedBy adds content padding only between emitted children, so a null subtitle adds no
        // gap.
        Column(
            modifier = modifier.padding(horizontal = spacings.contentPadding),
            verticalArrangement = Arrangement.spacedBy(spacings.contentPadding),
            horizontalAlignment = Alignment.Start
        ) {
            // With no images there is nothing to pair the label with, so it is shown full width
            // and centred instead of in a row.
            if (isAuthorListEmpty(quote)) {
                AuthorLabel(
                    TextAlign.Center,
                    Modifier
                        .padding(top = spacings.itemSpacing)
                        .fillMaxWidth(),
                    quote.author.orEmpty()
                )
            } else {
                AuthorTextRowLayout(quote)
            }
            // The subtitle follows the side the label text is aligned to.
            val alignment = if (isAuthorListEmpty(quote)) {
                AuthorAlignment(Alignment.CenterHorizontally, TextAlign.Center)
            } else if (quote.alignImageToLeft) {
                AuthorAlignment(Alignment.End, TextAlign.End)
            } else {
                AuthorAlignment(Alignment.Start, TextAlign.Start)
            }
            AuthorSubtitle(
                quote,
                Modifier
                    .align(alignment.contentAlignment)
                    .wrapContentWidth(),
                alignment.textAlign
            )
        }
    }
    
    @Composable
    private fun AuthorTextRowLayout(
        quote: ComponentViewData.QuoteViewData
    ) {
        val spacings = ThemeLocals.spacings.current
        // Reached only when images exist, so imageUrls is non-null and AuthorImage draws here.
        Row(
            modifier = Modifier.padding(top = spacings.itemSpacing),
            horizontalArrangement = Arrangement.spacedBy(spacings.itemSpacing),
            verticalAlignment = Alignment.Top
        ) {
            // Landscape screens get a larger author image.
            val imageSize = if (LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                AuthorSizes.mediumSize
            } else {
                AuthorSizes.smallSize
            }
            val imageModifier = Modifier
                .size(imageSize)
                .align(Alignment.CenterVertically)
            // weight(1f) gives the label all the width the fixed-size image leaves, so a long name
            // wraps instead of pushing the image out.
            val labelModifier = Modifier
                .weight(1f)
                .fillMaxWidth()
            // When true, the image comes first and the label text is end-aligned. When false, the
            // order is reversed and the label is start-aligned.
            if (quote.alignImageToLeft) {
                AuthorImage(quote, imageModifier)
                AuthorLabel(TextAlign.End, labelModifier, quote.author.orEmpty())
            } else {
                AuthorLabel(TextAlign.Start, labelModifier, quote.author.orEmpty())
                AuthorImage(quote, imageModifier)
            }
        }
    }
    
    @Composable
    private fun AuthorSubtitle(
        quote: ComponentViewData.QuoteViewData,
        modifier: Modifier,
        align: TextAlign
    ) {
        // The quote text itself is shown as the subtitle; if it is null, nothing is emitted.
        val subtitle = quote.quote
        if (subtitle != null) {
            Text(
                text = subtitle,
                modifier = modifier,
                style = ThemeLocals.typography.current.labelLarge,
                textAlign = align
            )
        }
    }
    
    @Composable
    private fun AuthorImage(
        quote: ComponentViewData.QuoteViewData,
        modifier: Modifier
    ) {
        // No image is drawn when the image list is null or empty.
        if (isAuthorListEmpty(quote)) return
        // The whole imageUrls object is passed as the AsyncImage model, with an empty content
        // description.
        quote.imageUrls?.let { imageList ->
            AsyncImage(
                model = imageList,
                contentDescription = "",
                modifier = modifier
            )
        }
    }
    
    @Composable
    private fun AuthorLabel(align: TextAlign, modifier: Modifier, name: String) {
        // The name is substituted into the feed reference string; callers pass an empty string
        // when author is null.
        val text = stringResource(R.string.feed__reference_author, name)
        Text(
            text = text,
            modifier = modifier,
            style = ThemeLocals.typography.current.headlineSmall,
            textAlign = align
        )
    }
    
    @Composable
    private fun isAuthorListEmpty(quote: ComponentViewData.QuoteViewData): Boolean {
        val imageList = quote.imageUrls?.images
        return imageList == null || imageList.isEmpty()
    }
}
