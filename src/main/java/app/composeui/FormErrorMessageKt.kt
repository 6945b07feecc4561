/*
 * Renders a single validation row: a state-specific icon followed by the message text, tinted
 * according to the form answer state. Required and WrongAnswer both use the theme's error color
 * with different icons, while CorrectAnswer uses the primary text color with a check icon.
 */
package app.composeui

import com.eldevex.albertheijn.R

import ixnobex.AnswerState
import app.ui.theme3.LocalColors
import app.ui.theme3.LocalDimens
import app.ui.theme3.LocalTypography
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

@Composable
fun ErrorMessage(errorMessage: String, formErrorState: AnswerState = AnswerState.Required) {
    // Because this when is used as an expression it must cover every AnswerState case; the default
    // Required state gives the error color and the error-circle icon.
    val (color, icon) = when (formErrorState) {
        is AnswerState.Required -> LocalColors.current.error to painterResource(R.drawable.ic_error_circle)
        is AnswerState.WrongAnswer -> LocalColors.current.error to painterResource(R.drawable.ic_no_v2)
        is AnswerState.CorrectAnswer -> LocalColors.current.textPrimary to painterResource(R.drawable.ic_checked_vector)
    }
    Row(
        modifier = Modifier
            .padding(
                start = LocalDimens.current.medium,
                top = LocalDimens.current.small,
                end = LocalDimens.current.medium,
                bottom = 0.dp,
            ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon is decorative, with no content description, and Inside scaling never enlarges
        // it past its intrinsic size.
        Image(
            painter = icon,
            contentDescription = null,
            contentScale = ContentScale.Inside,
        )
        Text(
            text = errorMessage,
            modifier = Modifier.padding(start = LocalDimens.current.small),
            color = color,
            style = LocalTypography.current.body,
        )
    }
}
