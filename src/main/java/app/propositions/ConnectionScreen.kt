/*
 * Renders the connection screen: a full-size surface whose top bar holds only a back control, and
 * whose body switches on ConnectionState. A Connection state shows a progress indicator and hands
 * it the retry callback. NotEligible shows a centered illustration, title, subtitle and a
 * fixed-width button wired to onDoneButtonClick. DeliveryHelper.ViewVisibilityAction is called
 * with true before the surface is built.
 */
package app.propositions

import com.eldevex.albertheijn.R

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.design.utils.resources
import app.label.text.UiText
import app.order2.DeliveryHelper
import app.theme5.AppTheme
import app.ui.components.PrimaryButton as AppiePrimaryButton
import app.ui.components.AppieSurface
import app.ui.components.NavigationBack
import app.ui.components.ProgressIndicator
import app.ui.components.TitledContent
import app.ui.theme3.ThemeLocals

/**
 * The callbacks are only forwarded here, never invoked directly. Close goes to the back control,
 * done to the not-eligible button, and retry to the progress indicator.
 */
@Composable
fun ConnectionScreen(
  type: ConnectionState,
  onCloseButtonClick: () -> Unit,
  onDoneButtonClick: () -> Unit,
  onErrorRetryClick: () -> Unit,
) {
  // This is a plain call in the composable body, so it runs on every composition of this screen.
  DeliveryHelper.ViewVisibilityAction(true)
  // The top bar shows only a back control; its title slot gets the empty preview content.
  AppieSurface(
    modifier = Modifier.fillMaxSize(),
    topBar = {
      TitledContent(
        title = PreviewSingletons.previewContent,
        modifier = Modifier.statusBarsPadding(),
        content = {
          NavigationBack(
            onClosePressed = onCloseButtonClick
          )
        },
      )
    },
    content = { innerPadding ->
      when (type) {
        is ConnectionState.Connection -> {
          // Only this branch receives onErrorRetryClick; the not-eligible branch has no retry
          // path.
          ProgressIndicator(
            state = type.state,
            onRetryClicked = onErrorRetryClick
          )
        }
        is ConnectionState.NotEligible -> NotEligibleScreen(type.title, type.subtitle, type.button, onDoneButtonClick)
      }
    },
  )
}

/**
 * Stacks the image, title, subtitle and button in a column centered both horizontally and
 * vertically. onBackButtonClick is bound only to the button.
 */
@Composable
fun NotEligibleScreen(title: UiText, subtitle: UiText, button: UiText, onBackButtonClick: () -> Unit) {
  // Compact screens get the larger padding and wider screens the smaller one. The same value is
  // applied again around the button.
  val horizontalPadding = if (ThemeLocals.screenSize.current.isCompact()) {
    ThemeLocals.spacings.current.paddingLarge
  } else {
    ThemeLocals.spacings.current.paddingSmall
  }
  Column(
    modifier = Modifier
      .fillMaxSize().padding(horizontal = horizontalPadding),
    horizontalAlignment = Alignment.CenterHorizontally,
    verticalArrangement = Arrangement.Center
  ) {
    // A null contentDescription leaves the image out of accessibility services, so it is treated
    // as decorative.
    Image(painter = painterResource(id = R.drawable.componnet_customer_help), contentDescription = null)
    Text(
      text = title.resolve(resources()),
      style = ThemeLocals.typography.current.labelSmall,
      color = ThemeLocals.colors.current.primaryText,
      textAlign = TextAlign.Center,
      modifier = Modifier.padding(top = ThemeLocals.spacings.current.spacingLarge),
    )
    Text(
      text = subtitle.resolve(resources()),
      modifier = Modifier.padding(top = ThemeLocals.spacings.current.spacingSmall),
      textAlign = TextAlign.Center,
      style = ThemeLocals.typography.current.headlineLarge,
    )
    // Padding is applied before width, so the button itself stays 168dp wide and the padding is
    // added outside it. On each side the button takes 168dp plus twice horizontalPadding.
    AppiePrimaryButton(
      onClick = onBackButtonClick,
      modifier = Modifier.padding(
        horizontal = horizontalPadding,
        vertical = ThemeLocals.spacings.current.paddingSmall,
      ).width(168.dp),
      shape = AppTheme.LocalAppSizes.current.xsmall,
      content = { Text(text = button.resolve(resources())) },
    )
  }
}
