/*
 * Renders the scrollable upper part of the enrollment confirmation screen: an illustration, a
 * centred title and a centred description, all taken from one EnrollmentConfirmationViewData. The
 * title is looked up by string resource id, while the description is resolved against the current
 * Resources through its own resolve call. All spacing, colours and type styles come from
 * ThemeLocals.
 */
package app.compose6

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.design.utils.resources
import androidx.compose.ui.res.dimensionResource
import app.ui.theme3.ThemeLocals
import enrollment.EnrollmentConfirmationViewData

@Composable
public fun ConsentHeader(modifier: Modifier = Modifier, data: EnrollmentConfirmationViewData) {
  // The column scrolls vertically so a long description stays reachable on short screens, and each
  // child is centred horizontally.
  Column(
    modifier = modifier
      .fillMaxSize()
      .widthIn(max = dimensionResource(2131165625))
      .verticalScroll(rememberScrollState()),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.CenterHorizontally,
  ) {
    // The image is decorative: a null contentDescription keeps it out of accessibility services.
    // It is a fixed 230 dp square, pushed down by the extra-large spacing.
    Image(
      painter = painterResource(2131231134),
      contentDescription = null,
      modifier = Modifier.padding(top = ThemeLocals.spacings.current.extraLarge).size(230.dp),
    )
    // The title gets small top spacing and the description medium, so the title sits closer to the
    // image than the description sits to the title.
    Text(
      text = stringResource(data.title),
      modifier = Modifier.fillMaxWidth().padding(top = ThemeLocals.spacings.current.small),
      color = ThemeLocals.colors.current.textPrimary,
      textAlign = TextAlign.Center,
      style = ThemeLocals.typography.current.title,
    )
    Text(
      text = data.description.resolve(resources()),
      modifier = Modifier.fillMaxWidth().padding(top = ThemeLocals.spacings.current.medium),
      color = ThemeLocals.colors.current.textPrimary,
      textAlign = TextAlign.Center,
      style = ThemeLocals.typography.current.body,
    )
  }
}
