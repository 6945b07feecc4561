/*
 * Draws a full-width outlined button with an icon and a single-line label. The label joins a text
 * variant with a use-before day count, and the count part is shown in the highlight color.
 * Variants are chosen from the font scale, the screen size class and the screen width in dp. The
 * click goes straight to onClick.
 */
package app.ui.message

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme5.AppTheme
import app.design.utils.fontScale
import app.design.utils.quantityString
import app.ui.theme3.ThemeLocals.colors
import app.ui.theme3.ThemeLocals.spacings
import app.ui.theme3.ThemeLocals.typography
import app.windowsize.ScreenSize
import productdetail.viewdata.AlmeRexViewData

@Composable
fun DiscountButton(
    viewData: AlmeRexViewData,
    screenSize: ScreenSize,
    onClick: () -> Unit,
) {
    val screenWidth = LocalConfiguration.current.screenWidthDp

    // A font scale above 1, a wide screen or a width of at most 320dp takes the first resource,
    // widths up to 380dp take the second, and anything else takes the third. For example, 360dp at
    // scale 1.0 on a non-wide screen picks the second.
    val text: String =
        stringResource(
            when {
                fontScale() > 1f || screenSize.isWide() || screenWidth <= 320 -> 2131952695
                screenWidth <= 380 -> 2131954816
                else -> 2131954814
            },
        )

    // Uses the same conditions in the same order as text, so both parts always come from the same
    // tier.
    val daysText: String =
        when {
            fontScale() > 1f || screenSize.isWide() || screenWidth <= 320 -> stringResource(2131954815)
            screenWidth <= 380 -> stringResource(2131954817)
            else -> stringResource(2131954813)
        }

    val viewDaysNumber = viewData.useBeforeDaysNumber
    val labelText = "$daysText ${quantityString(2131820625, viewDaysNumber)}"
    val label = "$text $labelText"
    // indexOf finds the first occurrence, and labelText follows text and one space. With a
    // 5-character text and a 10-character labelText, start is 6 and the exclusive end is 16.
    val start: Int = label.indexOf(labelText)
    val end: Int = start + labelText.length

    val annotatedString =
        buildAnnotatedString {
            append(label)
            addStyle(SpanStyle(color = colors.current.highlightText), start = start, end = end)
        }

    val padding: Dp =
        if (fontScale() >= 1.3) {
            spacings.current.medium
        } else {
            0.dp
        }

    Button(
        onClick = onClick,
        modifier =
            Modifier
                .fillMaxWidth(1f)
                .height(44.dp),
        elevation = ButtonDefaults.buttonElevation(defaultElevation = 0.dp, pressedElevation = 0.dp),
        border = BorderStroke(1.dp, colors.current.border),
        contentPadding =
            PaddingValues(
                start = padding,
                top = padding,
                end = padding,
                bottom = padding,
            ),
        shape = AppTheme.shapes.small,
        colors = ButtonDefaults.buttonColors(containerColor = colors.current.buttonBackground),
    ) {
        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // With one line and an ellipsis, a long label is cut off instead of growing past the
            // button's fixed height.
            Text(
                text = annotatedString,
                color = colors.current.buttonText,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = typography.current.bodyMedium,
                modifier = Modifier.padding(spacings.current.medium).align(Alignment.CenterVertically),
            )

            // The icon is sized to the large spacing token in both dimensions and has its own
            // content description.
            Image(
                painterResource(2131232007),
                contentDescription = stringResource(2131954812),
                modifier =
                    Modifier
                        .width(spacings.current.large)
                        .height(spacings.current.large)
                        .align(Alignment.CenterVertically),
            )
        }
    }
}
