/*
 * Supplies the top bar and body lambdas for the empty discounts screen: the top bar lambda draws
 * nothing, and the body centres an image above a message.
 */
package app.content

import com.eldevex.albertheijn.R

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.theme3.ThemeLocals

internal object ScaffoldComposables {
    /**
     * Draws nothing, so the slot it fills stays empty.
     */
    val topBarLambda: @Composable () -> Unit = {}


    val bodyLambda = @Composable { scaffoldPadding: PaddingValues ->
        Box(Modifier.fillMaxSize().padding(scaffoldPadding)) {
            Column(
                Modifier.wrapContentHeight().width(270.dp).align(Alignment.Center),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Image(
                    painterResource(R.drawable.bg_discount),
                    null,
                    Modifier.wrapContentSize(),
                )
                // The gap between image and text follows the theme's contentSpacing.
                Spacer(Modifier.height(ThemeLocals.spacings.current.contentSpacing))
                // TextAlign.Center centres each wrapped line within the 270 dp column.
                Text(
                    text = stringResource(R.string.delivery_discounts_empty_message),
                    modifier = Modifier.wrapContentHeight(),
                    textAlign = TextAlign.Center,
                    style = ThemeLocals.typography.current.headlineLarge,
                )
            }
        }
    }
}
