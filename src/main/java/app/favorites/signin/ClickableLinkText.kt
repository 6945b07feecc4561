/*
 * Renders a sentence in which one term is given the theme text color, on a themed background with
 * medium padding, and makes the whole text clickable.
 */
package app.favorites.signin

import com.eldevex.albertheijn.R

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import app.ui.theme3.LocalColors
import app.ui.theme3.LocalSpacings

@Composable
fun ClickableLinkText(onClick: () -> Unit) {
    val fullText = stringResource(R.string.sign_in_prompt_link_string)
    val linkText = stringResource(R.string.sign_in_prompt_link_string_term)
    val annotatedLinkString: AnnotatedString = buildAnnotatedString {
        append(fullText)
        // The term's position is found at composition time, so the highlight follows the localized
        // strings; for example, full text "Tap here" with term "here" gives start 4 and end 8,
        // with end exclusive.
        val startIndex = fullText.indexOf(linkText)
        val endIndex = startIndex + linkText.length
        addStyle(
            style = SpanStyle(
                color = LocalColors.current.textColor,
            ),
            start = startIndex,
            end = endIndex,
        )
    }

    // The whole Text is clickable, not just the styled span; clickable comes before padding, so
    // the padded area also responds and shows the background.
    Text(
        text = annotatedLinkString,
        modifier = Modifier
            .background(LocalColors.current.backgroundColor)
            .clickable(onClick = { onClick() })
            .padding(LocalSpacings.current.medium),
    )
}
