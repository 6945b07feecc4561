/*
 * Lays out a full error state as one centred column: illustration, title, then whichever optional
 * parts of the tile data are non-null, in a fixed order. Each optional block carries its own
 * spacers, so a missing part also removes its gap and leaves no empty space. Spacing, type and
 * colour come from theme token getters, and the final button is handed to DrawDetailsBlock.
 */
package app.errorstate

import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.design.utils.resources
import app.theme5.getBrandColors
import app.theme5.getSpacingTokens
import app.theme5.getTypographyTokens
import app.ui.details2.DrawDetailsBlock
import app.ui.viewdata2.OrderModeTileViewData
import com.google.android.gms.internal.pal.C7_2
import androidx.compose.ui.text.font.FontWeight

/**
 * Renders an illustration with a title, followed by the optional subtitle,
 * action link, helper text and button of [data].
 */
@Composable
fun ErrorStateView(
    data: OrderModeTileViewData
) {
    Column(
        modifier = Modifier.padding(horizontal = C7_2.a(), vertical = getSpacingTokens().sectionSpacing()).fillMaxWidth(1f),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally) {

        Icon(
            painter = painterResource(data.icon),
            contentDescription = null,
            modifier = Modifier.size(185.dp),
            tint = Color.Unspecified)

        Spacer(modifier = Modifier.size(getSpacingTokens().iconSpacing()))

        Text(
            text = data.title.resolve(resources()),
            style = getTypographyTokens().labelLarge(),
        )

        // This gap is kept even when every optional part is null, so the title always has space
        // beneath it.
        Spacer(modifier = Modifier.size(getSpacingTokens().textSpacing()))

        data.subtitle?.let { title ->
            Text(
                text = title.resolve(resources()),
                style = getTypographyTokens().headlineLarge(),
            )

            Spacer(modifier = Modifier.size(getSpacingTokens().sectionSpacing()))
        }

        data.labeledAction?.let { labeledAction ->
            val onClick = remember(labeledAction) { { labeledAction.second() } }
            Text(
                text = labeledAction.first.resolve(resources()),
                modifier = Modifier.clickable(onClick = onClick).padding(getSpacingTokens().textSpacing()),
                color = getBrandColors().actionColor(),
                style = getTypographyTokens().actionText())
        }

        data.description?.let { infoText ->
            Spacer(Modifier.size(getSpacingTokens().sectionSpacing()))

            val modifier = Modifier.padding(horizontal = getSpacingTokens().contentSpacing())

            val helperTextResolved = infoText.resolve(resources())
            // A leading "Tip:" prefix is rendered with its own font weight
            val annotatedString = if (helperTextResolved.startsWith("Tip:")) {
                // The startsWith check guarantees at least four characters, so neither call can go
                // out of range. For "Tip: check your connection", take(4) gives a bold "Tip:" and
                // substring(4, length) gives " check your connection" in normal weight. A text of
                // exactly "Tip:" leaves an empty second part.
                buildAnnotatedString {
                    withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                        append(helperTextResolved.take(4))
                    }
                    append(helperTextResolved.substring(4, helperTextResolved.length))
                }
            } else {
                AnnotatedString(helperTextResolved)
            }

            val style = getTypographyTokens().hintText()

            Text(
                text = annotatedString,
                modifier = modifier,
                color = getBrandColors().hintColor(),
                textAlign = TextAlign.Center,
                style = style,
            )

            Spacer(Modifier.size(getSpacingTokens().sectionSpacing()))
        }

        // The button follows a contentSpacing gap, which adds to the sectionSpacing a description
        // ends with.
        data.button?.let { button ->
            Spacer(Modifier.size(getSpacingTokens().contentSpacing()))
            DrawDetailsBlock(button)
        }
    }
}
