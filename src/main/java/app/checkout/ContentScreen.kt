/*
 * Renders the checkout error screen: a header box with a decorative image and a close button, the
 * error description, a flexible gap, and an elevated bottom bar holding a retry button. It accepts
 * only the ContentState.Error variant, and that state supplies the description, the button label
 * and the retry action. Close and retry clicks go straight to the caller's lambdas. Retry hands
 * over contentState.retry unchanged, so the caller decides how to rerun the payment action.
 */
package app.checkout

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.components.PrimaryButton
import app.design.utils.resources
import app.ui.theme3.LocalColors
import app.ui.theme3.LocalSpacing
import app.ui.theme3.LocalTypography
import androidx.compose.ui.res.dimensionResource
import elevation.SurfaceShadowElevation
import app.checkout.overview2.ContentState
import app.checkout.payment.PaymentAction
import app.windowsize.ScreenSize

@Composable
internal fun ContentScreen(
    screenSize: ScreenSize,
    contentState: ContentState.Error,
    onErrorCloseClicked: () -> Unit,
    onRetryClicked: (PaymentAction) -> Unit,
) {
    // Everything stacks top to bottom, and the weighted Spacer further down works only because it
    // is a direct child of this Column.
    Column {
        val fullWidth = Modifier.fillMaxWidth(1f)
        // Extra-small screens keep the image full height and only add bottom spacing
        val imageWidth =
            if (screenSize == ScreenSize.XSmall) {
                fullWidth
                    .padding(bottom = LocalSpacing.current.xxl)
            } else {
                // Every size other than XSmall caps the header box at 40% of the Column's
                // available height, for example 320dp when 800dp is available.
                fullWidth.fillMaxHeight(0.4f)
            }

        Box(
            modifier = imageWidth,
        ) {
            // The image is decorative (null contentDescription), fixed at 230dp and centred in the
            // header box whatever height that box gets.
            Image(
                painter = painterResource(id = 2131232338),
                contentDescription = null,
                modifier =
                    Modifier
                        .size(230.dp)
                        .background(Color(0xFFE1F3FA))
                        .align(Alignment.Center),
                contentScale = ContentScale.Fit
            )

            // With no alignment the button sits at the Box's top-start corner, and because it is
            // declared after the image it draws on top of it.
            IconButton(
                modifier =
                    Modifier.padding(LocalSpacing.current.xxl),
                onClick = onErrorCloseClicked
            ) {
                Icon(Icons.Default.Close, contentDescription = "Close")
            }
        }
        // The height cap comes from a dimension resource and is applied before the horizontal
        // padding, so the padding counts inside that cap.
        Text(
            text = contentState.errorDescription.resolve(resources()),
            style = LocalTypography.current.headlineLarge(),
            modifier =
                Modifier
                    .heightIn(max = dimensionResource(2131165624))
                    .align(Alignment.CenterHorizontally)
                    .padding(horizontal = LocalSpacing.current.m),
            textAlign = TextAlign.Center
        )

        // weight(1f) takes all leftover vertical space and pushes the Surface to the bottom; when
        // nothing is left over the spacer collapses to zero height.
        Spacer(
            modifier =
                Modifier
                    .fillMaxWidth(1f)
                    .weight(1f)
        )

        Surface(
            color = LocalColors.current.surface,
            shadowElevation = SurfaceShadowElevation,
        ) {
            Box(
                modifier = Modifier.fillMaxWidth(1f)
            ) {
                Box(
                    modifier =
                        Modifier
                            .heightIn(max = dimensionResource(2131165625))
                            .align(Alignment.Center)
                ) {
                    // The click lambda reads contentState at composition time, so after a
                    // recomposition with a new state, retry sends that state's action.
                    PrimaryButton(
                        onClick = {
                            onRetryClicked.invoke(contentState.retry)
                        },
                        modifier =
                            Modifier
                                .fillMaxWidth(1f)
                                .padding(LocalSpacing.current.xxl),
                    ) {
                        Text(text = contentState.buttonLabel.resolve(resources()))
                    }
                }
            }
        }
    }
}
