/*
 * Builds a centered legal line made of the terms text, a joining word and the privacy text, and
 * sends a tap on either link to its own callback. appendStyledText colors a piece of text and tags
 * it with an annotation whose tag is that text. drawTermsAndPrivacy then reads the annotation
 * under the tapped offset and matches its tag against the same resource strings.
 */
package app.benefit

import com.eldevex.albertheijn.R

import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import app.ui.theme3.LocalColors
import app.ui.theme3.ThemeLocals

@Composable
fun AnnotatedString.Builder.appendStyledText(text: String) {
    withStyle(SpanStyle(color = LocalColors.current.highlightText())) {
        // The text itself is the annotation tag, used to find the clicked link
        val annotationIndex = pushStringAnnotation(text, "")
        // The finally block pops the annotation even if append fails, so the builder's annotation
        // stack stays balanced.
        try {
            append(text)
        } finally {
            pop(annotationIndex)
        }
    }
}

@Composable
fun drawTermsAndPrivacy(onTermsClick:()->Unit, onPrivacyClick:()->Unit){
    val termsText = stringResource(R.string.terms_text)
    val privacyText = stringResource(R.string.privacy_text)
    val andText = stringResource(R.string.and_text)
    val annotatedText = buildAnnotatedString {
        appendStyledText(termsText)
        append(" $andText ")
        appendStyledText(privacyText)
    }
    val style = ThemeLocals.typography.current.headlineLarge().copy(
        textAlign = TextAlign.Center,
    )
    // A tap on the joining word has no annotation, so firstOrNull returns null and nothing runs.
    // The terms text is checked first, so if both strings were equal, the terms callback would
    // always win.
    val texts: (Int) -> Unit = { offset ->
        annotatedText
            .getStringAnnotations(offset, offset)
            .firstOrNull()?.let { span ->
                when (span.tag) {
                    termsText -> onTermsClick()
                    privacyText -> onPrivacyClick()
                    else -> {
                        // Non relevant link, do nothing
                    }
                }
            }
    }
    ClickableText(
        text = annotatedText,
        style = style,
        onClick = texts,
    )

}
