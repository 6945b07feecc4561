/*
 * Builds the contact header of the help screen: a decorative image, a centered title, and one or
 * two contact buttons. TitledSection always shows the chat button and adds the email button only
 * for the DCT_AND_IDEAL section type. Both buttons share one row layout, with a leading image, a
 * weighted label and a trailing icon, built from the design dimensions, colors and typography.
 * Clicks from either button go to the onFaqClick callback that the caller passes into
 * TitledSection.
 */
@file:JvmName("HelpActions")

package app.help

import com.eldevex.albertheijn.R

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.design.designColors
import app.design.designDimensions
import app.design.designIcons
import app.design.designTypography
import app.design.utils.resources
import app.label.text.UiText
import androidx.compose.ui.res.dimensionResource
import app.ui.theme3.ThemeLocals
import content.view.FaqViewState

/**
 * The title is a UiText resolved against resources() during composition, and the column centers
 * every child horizontally.
 */
@Composable fun TitledSection(
    modifier: Modifier,
    title: UiText,
    sectionType: FaqViewState.ContentState.HelpSectionType,
    onFaqClick: (Int) -> Unit
) {
    // The theme spacings are read once and reused for both spacers below.
    val padding = ThemeLocals.spacings.current
    Column(modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        // A null contentDescription marks the image as decorative, so accessibility services skip
        // it.
        Image(
            painter = painterResource(id = 2131233006),
            contentDescription = null
        )
        Text(
            text = title.resolve(resources()),
            modifier = Modifier.widthIn(max = 310.dp),
            color = ThemeLocals.colors.current.onSurface,
            textAlign = TextAlign.Center,
            style = ThemeLocals.typography.current.title
        )
        Spacer(
            modifier = Modifier.height(height = padding.contentSpacing)
        )
        ChatButton(
            onFaqClick = onFaqClick
        )
        // For any other section type only the chat button is shown. The spacer sits inside this
        // branch, so no empty gap is left when the email button is absent.
        if (sectionType == FaqViewState.ContentState.HelpSectionType.DCT_AND_IDEAL) {
            Spacer(
                modifier = Modifier.height(
                    height = padding.contentSpacing
                )
            )
            EmailButton(
                onFaqClick = onFaqClick
            )
        }
    }
}


/**
 * The modifier order matters. The outer horizontal padding acts as a margin, and clip comes before
 * background and clickable, so both the fill and the press ripple stay inside the rounded corners.
 * The inner padding then insets the content, and the height is fixed at buttonHeight.
 */
@Composable fun ChatButton(onFaqClick: (Int) -> Unit) {
    val onClicked = { onFaqClick(1) }
    val padding = designDimensions()
    Row(
        modifier = Modifier
            .height(padding.buttonHeight)
            .padding(horizontal = padding.spacingMedium)
            .clip(RoundedCornerShape(padding.spacingSmall))
            .background(designColors().surface)
            .clickable(role = Role.Button, onClick = onClicked)
            .padding(padding.spacingMedium)
            .widthIn(max = dimensionResource(2131165624)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The leading image is sized with iconSize and has no extra padding.
        Image(
            painter = painterResource(
                id = R.drawable.ic_chat
            ),
            contentDescription = null,
            modifier = Modifier.size(padding.iconSize)
        )
        // weight(1f) gives the label all the width left over after the two icons, which pushes the
        // trailing icon to the end edge.
        Text(
            text = stringResource(
                id = R.string.help_chat_with_our_team
            ),
            modifier = Modifier.padding(horizontal = padding.spacingMedium)
                .weight(weight = 1f, fill = true),
            color = designColors().onSurface,
            style = designTypography().button
        )
        // The trailing icon comes from the shared designIcons set and is tinted onSurface to match
        // the label. It is decorative, so it has no description.
        Icon(
            painter = painterResource(id = designIcons().trailingIcon().resId),
            contentDescription = null,
            tint = designColors().onSurface
        )
    }
}

/**
 * Uses the same layout and modifier order as ChatButton, plus fillMaxWidth after the width cap, so
 * the row stretches to the available width up to that maximum.
 */
@Composable fun EmailButton(onFaqClick: (Int) -> Unit) {
    val onClicked = { onFaqClick(1) }
    val padding = designDimensions()
    Row(
        modifier = Modifier
            .height(padding.buttonHeight)
            .padding(horizontal = padding.spacingMedium)
            .clip(RoundedCornerShape(padding.spacingSmall))
            .background(designColors().surface)
            .clickable(role = Role.Button, onClick = onClicked)
            .padding(padding.spacingMedium)
            .widthIn(max = dimensionResource(2131165624))
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Unlike the chat image, this one uses the smaller iconSizeSmall with spacingSmall padding
        // around it, so the two buttons' leading images differ in size.
        Image(
            painter = painterResource(
                id = R.drawable.ic_send_mail
            ),
            contentDescription = null,
            modifier = Modifier.padding(padding.spacingSmall)
                .size(padding.iconSizeSmall)
        )
        Text(
            text = stringResource(
                id = R.string.help_send_us_an_e_mail
            ),
            modifier = Modifier.padding(horizontal = padding.spacingMedium)
                .weight(weight = 1f, fill = true),
            color = designColors().onSurface,
            style = designTypography().button
        )
        Icon(
            painter = painterResource(id = designIcons().trailingIcon().resId),
            contentDescription = null,
            tint = designColors().onSurface
        )
    }
}
