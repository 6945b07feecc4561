/*
 * Card composables for a list or grid. ImageCard and TextCard both wrap their content in
 * CardColumn, which sets the card's colours, and both start with a row holding an image and, when
 * a caption is given, a LabelRow pushed to the trailing edge. Each whole card is clickable and
 * gets its accessibility description from one text: the title for ImageCard, the body for
 * TextCard. ImageCard also passes the same onClick to TitleBar, so its trailing icon button
 * repeats the card's action.
 */
package app.quatetec.ui

import com.eldevex.albertheijn.R

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.clickable
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.image.ui.AsyncImage
import image.source.ImageSource
import ui.color.ColorPair
import app.design.utils.coloredBackground
import app.theme5.AppTheme

/**
 * Shared sizes: imageSize is used for the promo image in ImageCard, and iconSize is used for the
 * AsyncImage in TextCard and for TitleBar's button.
 */
val imageSize = 48.dp
val iconSize = 24.dp

@Composable
fun ImageCard(
    modifier: Modifier,
    title: String,
    subtitle: String?,
    caption: String?,
    imageBackgroundColors: List<ColorPair>,
    labelColors: List<ColorPair>,
    imageViewData: ImageSource,
    backgroundColor: Color = AppTheme.colors.cardContent,
    onClick: () -> Unit = {},
) {
    // The whole card is one click target, and screen readers announce it by its title.
    CardColumn(
        modifier = modifier
            .clickable(onClick = onClick)
            .semantics { contentDescription = title },
        colors = imageBackgroundColors,
        backgroundColor = backgroundColor,
        verticalArrangement = Arrangement.SpaceEvenly,
    ) {
        Row {
            PromoBackgroundImage(
                Modifier
                    .size(imageSize)
                    .shadow(AppTheme.dimensions.medium),
                imageBackgroundColors,
                imageViewData,
            )
            Spacer(modifier = Modifier.width(AppTheme.dimensions.medium))
            // After the fixed medium gap, this weighted spacer takes all the remaining row width,
            // so the label ends up at the trailing edge. When there is no label, the spacer simply
            // fills the row.
            Spacer(modifier = Modifier.weight(1f))
            // A null caption and an empty caption both leave out the label.
            if (!caption.isNullOrEmpty())
                LabelRow(text = caption, colors = labelColors)
        }
        Text(
            text = title,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = AppTheme.typography.title
        )
        // The subtitle becomes the TitleBar's text, and the same onClick is reused for its button.
        TitleBar(
            modifier = Modifier.fillMaxWidth(),
            title = subtitle,
            onClick = onClick
        )
    }
}

@Composable
fun TextCard(
    modifier: Modifier,
    title: String?,
    subtitle: String?,
    body: String,
    caption: String?,
    labelColors: List<ColorPair>,
    imageBackgroundColors: List<ColorPair>,
    imageViewData: ImageSource,
    backgroundColor: Color = AppTheme.colors.cardContent,
    onClick: () -> Unit = {},
) {
    CardColumn(
        modifier = modifier
            .clickable(onClick = onClick)
            .semantics { contentDescription = body },
        colors = imageBackgroundColors,
        backgroundColor = backgroundColor,
        verticalArrangement = Arrangement.SpaceAround,
    ) {
        Row {
            AsyncImage(
                imageViewData,
                Modifier.size(iconSize),
                // drawable resource shown while the image loads
                placeholderResId = R.drawable.ic_image_card_kt_placeholder,
            )
            Spacer(modifier = Modifier.width(AppTheme.dimensions.medium))
            Spacer(modifier = Modifier.weight(1f))
            if (!caption.isNullOrEmpty())
                LabelRow(text = caption, colors = labelColors)
        }
        Spacer(modifier = Modifier.height(AppTheme.dimensions.medium))
        // The subtitle is drawn above the title. Each line appears only when its string is neither
        // null nor empty.
        if (!subtitle.isNullOrEmpty()) {
            Text(
                text = subtitle,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = AppTheme.typography.body,
            )
        }
        // The small gap is added only when both lines are shown, so a single line never gets a
        // stray gap.
        if (!subtitle.isNullOrEmpty() && !title.isNullOrEmpty())
            Spacer(modifier = Modifier.height(AppTheme.dimensions.extraSmall))
        if (!title.isNullOrEmpty())
            Text(
                text = title,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = AppTheme.typography.title
            )
        Spacer(modifier = Modifier.height(AppTheme.dimensions.medium))
        // weight(1f) lets the body fill the column height the other rows leave free. The body has
        // no maxLines, so it is cut off with an ellipsis only when it overflows that height.
        Text(
            text = body,
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            overflow = TextOverflow.Ellipsis,
            style = AppTheme.typography.body
        )
    }
}

@Composable
fun TitleBar (
    modifier: Modifier,
    title: String?,
    onClick: () -> Unit,
) {
    // With a title, the text takes all the width except the button and wraps to at most two lines
    // at a 12sp line height. Without a title, a weighted spacer keeps the button at the end of the
    // row.
    Row (
        modifier = modifier,
    ) {
        if (!title.isNullOrEmpty()) {
            Text(
                text = title,
                modifier = Modifier
                    .weight(1f)
                    .align(Alignment.CenterVertically),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = AppTheme.typography.body.copy(lineHeight = 12.sp),
            )
            Spacer(modifier = Modifier.size(AppTheme.dimensions.small))
        } else {
            Spacer(modifier = Modifier.weight(1f))
        }
        // The button's only content is a blank spacer of iconSize, so it works as a bottom-aligned
        // tap area that calls onClick.
        IconButton(
            onClick = onClick,
            modifier = Modifier
                .size(iconSize)
                .align(Alignment.Bottom)
        ) {
            Spacer(modifier = Modifier.size(iconSize))
        }
    }
}

@Composable
fun CardColumn(
    modifier: Modifier,
    colors: List<ColorPair>,
    backgroundColor: Color,
    verticalArrangement: Arrangement.Vertical,
    content: @Composable ColumnScope.() -> Unit,
) {
    // Every descendant that reads LocalContentColor gets backgroundColor, for example Text whose
    // style sets no colour.
    CompositionLocalProvider(LocalContentColor provides backgroundColor) {
        // coloredBackground is given the colour pairs with a rectangle shape. The caller's
        // arrangement and content are passed through unchanged.
        Column(
            modifier = modifier.coloredBackground(
                colors, RectangleShape, null
            ),
            verticalArrangement = verticalArrangement,
            content = content,
        )
    }
}

@Composable
fun LabelRow(text: String, colors: List<ColorPair>) {
    val shape = AppTheme.shapes.small
    // The box is clipped to the small theme shape, and the same shape is passed to
    // coloredBackground, so the label's background and its clip match.
    Box(
        modifier = Modifier
            .clip(shape)
            .coloredBackground(colors, shape, null),
        contentAlignment = Alignment.Center
    ) {
        // The padded label text stays on one line and is cut off with an ellipsis when it is too
        // long.
        Text(
            text = text,
            modifier = Modifier.padding(
                horizontal = AppTheme.dimensions.labelHorizontal,
                vertical = AppTheme.dimensions.labelVertical
            ),
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = AppTheme.typography.label
        )
    }
}
