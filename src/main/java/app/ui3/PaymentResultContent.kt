/*
 * Draws the finished-enrollment screen and its bottom action bar. ResultContent stacks a
 * transparent top bar with a close button, a scrollable middle section holding a card illustration
 * overlaid with the card alias plus a title and body text, and ActionButtons below it. The view
 * state supplies the alias, the title and the button string resources. The three callbacks go
 * straight to the close icon and the two buttons. ActionButtons always shows a primary button and
 * adds an outlined secondary one only when a resource id for it is given.
 */
package app.ui3

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.components.AppTopBar
import app.ui.components.ButtonVariant
import app.ui.components.TypedButton
import app.debitcard.enrollment.EnrollmentViewModel
import elevation.BottomBarElevation as ButtonBarElevation
import app.theme5.AppTheme
import app.ui.theme3.LocalColors
import app.ui.theme3.LocalSpacings

/**
 * Takes the finished state as plain data and reports clicks through callbacks, so apart from the
 * remembered scroll position it keeps no state of its own.
 */
@Composable
fun ResultContent(
    viewData: EnrollmentViewModel.ViewState.EnrollmentFinished,
    onCloseClicked: () -> Unit,
    onPrimaryButtonClicked: () -> Unit,
    onSecondaryButtonClicked: () -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // An empty title, zero elevation and a transparent background leave only the close icon
        // visible at the top.
        AppTopBar(
            title = {},
            modifier = Modifier.height(AppTheme.spacings.spacingHuge),
            navigationIcon = {
                IconButton(onClick = onCloseClicked) {
                    Icon(
                        imageVector = Icons.Filled.Close,
                        contentDescription = null,
                    )
                }
            },
            backgroundColor = Color.Transparent,
            elevation = 0,
        )

        // weight(1f) gives this column all the height left after the top bar and ActionButtons.
        // The buttons therefore stay at the bottom, and only this middle content scrolls when it
        // overflows.
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Box draws its children in declaration order, so the alias text lands on top of the
            // fixed 280 by 180 dp image. Its 88 dp start and 112 dp top offsets are measured from
            // the Box's top-left corner, so resizing the image shifts the text relative to the
            // artwork.
            Box {
                Image(
                    painter = painterResource(2131231140),
                    contentDescription = null,
                    modifier = Modifier.size(280.dp, 180.dp),
                    alignment = Alignment.Center
                )
                // Card alias drawn tilted on top of the card illustration
                Text(
                    text = viewData.cardAlias.resolve(LocalContext.current.resources),
                    modifier = Modifier
                        .padding(start = 88.dp, top = 112.dp)
                        .rotate(345f),
                    color = AppTheme.colors.textOnImage,
                    fontSize = 15.sp,
                    style = AppTheme.typography.body,
                )
            }

            // The title resource id comes from the view state, while the body text below uses a
            // fixed resource id.
            Text(
                text = stringResource(viewData.title),
                modifier = Modifier.padding(
                    start = AppTheme.spacings.spacingMedium,
                    top = AppTheme.spacings.spacingMedium,
                    end = AppTheme.spacings.spacingMedium,
                ),
                textAlign = TextAlign.Center,
                style = AppTheme.typography.title,
            )

            Text(
                text = stringResource(2131952715),
                modifier = Modifier.padding(
                    start = AppTheme.spacings.spacingMedium,
                    top = AppTheme.spacings.spacingRegular,
                    end = AppTheme.spacings.spacingMedium,
                ),
                textAlign = TextAlign.Center,
                style = AppTheme.typography.body,
            )
        }

        // Placed outside the weighted column, so it is laid out at its natural height beneath the
        // scrolling area.
        ActionButtons(
            stringResId = viewData.primaryButtonRes,
            secondaryButtonRes = viewData.secondaryButtonRes,
            onPrimaryClicked = onPrimaryButtonClicked,
            onSecondaryClicked = onSecondaryButtonClicked
        )
    }
}

/**
 * Builds the bottom button bar: stringResId labels the primary button, and a null
 * secondaryButtonRes hides the secondary button, so onSecondaryClicked cannot fire in that case.
 */
@Composable
fun ActionButtons(
    stringResId: Int,
    secondaryButtonRes: Int?,
    onPrimaryClicked: () -> Unit,
    onSecondaryClicked: () -> Unit,
) {
    // shadowElevation casts a shadow that separates the bar from the content above it.
    Surface(
        color = LocalColors.current.background,
        shadowElevation = ButtonBarElevation,
    ) {
        Column(
            modifier = Modifier.padding(LocalSpacings.current.spacingRegular),
        ) {

            TypedButton(
                variant = ButtonVariant.PRIMARY,
                onClick = onPrimaryClicked,
                modifier = Modifier.fillMaxWidth(),
                content = {
                    Text(text = stringResource(stringResId))
                },
            )

            // The null check smart-casts secondaryButtonRes to Int for stringResource. The small
            // top padding places this button just below the primary one.
            if (secondaryButtonRes != null) {
                TypedButton(
                    variant = ButtonVariant.SECONDARY_OUTLINED,
                    onClick = onSecondaryClicked,
                    modifier = Modifier
                        .padding(
                            top = LocalSpacings.current.spacingSmall,
                        ).fillMaxWidth(),
                    content = {
                        Text(text = stringResource(secondaryButtonRes))
                    },
                )
            }
        }
    }
}
