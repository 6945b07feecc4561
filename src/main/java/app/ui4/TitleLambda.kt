/*
 * Shows the top bar title in the theme's accent color. It uses the user's name when the Success
 * state has one, and the profile navigation string when it is null.
 */
package app.ui4

import com.eldevex.albertheijn.R

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.withStyle
import profile.presentation.ProfileState
import app.ui.theme3.ThemeLocals

@Composable
internal fun TitleLambda(state: ProfileState) {
    val builder = AnnotatedString.Builder(0)
    builder.withStyle(SpanStyle(color = ThemeLocals.colors.current.accent)) {
        // Casts to Success, so calling this with any other state throws.
        val text = (state as ProfileState.Success).userName ?: stringResource(R.string.nav_profile)
        append(text)
    }
    val annotated = builder.toAnnotatedString()
    Text(text = annotated)
}
