/*
 * Renders one horizontal row with an optional small title, an optional rich-text link and an
 * optional trailing button. The text column takes all width left over by the button. The link text
 * is resolved from resources, copied as plain text and then restyled wherever its source carries a
 * "color" annotation span. A single onClick goes to the rich text when it is present and otherwise
 * to the title.
 */
package app.ui.textlink

import android.text.Annotation
import android.text.SpannableString
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import app.design.utils.resources
import app.label.text.UiText
import app.ui.components.TextLinkButton
import app.ui.theme3.ThemeLocals

@Composable
fun TextLinkRow(
	modifier: Modifier,
	text: String?,
	content: @Composable () -> Unit,
	annotatedText: UiText? = null,
	onClick: (() -> Unit)? = null,
	buttonText: String? = null,
	onButtonClick: (() -> Unit)? = null
) {

	Row(
		modifier = modifier.fillMaxWidth().wrapContentHeight(),
		horizontalArrangement = Arrangement.Start,
		verticalAlignment = Alignment.CenterVertically
	) {
		// Weight lets the button keep its natural width at the end while this column fills the
		// rest.
		Column(
			modifier = Modifier.weight(1f),
			verticalArrangement = Arrangement.Center,
			horizontalAlignment = Alignment.Start
		) {
			if (text != null) {
				Row(
					modifier = Modifier
						.padding(
							horizontal = ThemeLocals.LocalSpacing.current.horizontalPadding,
							vertical = ThemeLocals.LocalSpacing.current.verticalSpacing
						)
						// without a link text the title itself is the link (a lane's show-all)
						.then(if (onClick != null && annotatedText == null) Modifier.clickable(onClick = onClick) else Modifier)
						.semantics(mergeDescendants = true) { },
					horizontalArrangement = Arrangement.Center,
					verticalAlignment = Alignment.Top
				) {
					Text(
						text = text,
						style = ThemeLocals.LocalTypography.current.labelSmall
					)
				}
			}
			// The title's padding and clickable only apply when text is non-null, so a row with
			// only annotatedText starts directly with the link.
			if (annotatedText != null) {
				val color = ThemeLocals.LocalColors.current.highlight
				val textContent = annotatedText.resolveCharSequence(resources())
				val text = buildAnnotatedString {
					// Appending the string drops any spans, so the "color" ranges are reapplied
					// below as Compose styles.
					append(textContent.toString())

					// Ranges marked with a "color" annotation get the highlight color
					val spannable = SpannableString(textContent)
					val annotationSpans = spannable.getSpans(0, spannable.length, Annotation::class.java)
					annotationSpans.forEach { annotation ->
						val start = spannable.getSpanStart(annotation)
						val end = spannable.getSpanEnd(annotation)
						// Only the key is checked, and the annotation's value is never read, so
						// every "color" range gets the same highlight colour and other keys are
						// ignored.
						when (annotation.key) {
							"color" -> {
								addStyle(
									SpanStyle(
										color = color
									),
									start,
									end
								)
							}
						}
					}
				}
				Text(
					text = text,
					modifier = Modifier
						.fillMaxWidth()
						.clickable {
							// This is the same onClick that the title skips whenever annotatedText
							// is set, so each row has one tap target for it.
							onClick?.invoke()
						}
						.padding(horizontal = ThemeLocals.LocalSpacing.current.horizontalPadding),
					style = ThemeLocals.LocalTypography.current.headlineLarge,
				)
				// The vertical gap follows only the link text, not the title.
				Spacer(Modifier.height(ThemeLocals.LocalSpacing.current.verticalSpacing))
			}
		}
		// A null or empty buttonText leaves the row without a button, and a null onButtonClick
		// makes taps on the button do nothing.
		if (buttonText != null && buttonText.isNotEmpty()) {
			TextLinkButton({ onButtonClick?.invoke() }, Modifier) {
				Text(
					text = buttonText,
					style = ThemeLocals.LocalTypography.current.headlineLarge,
				)
			}
		}
	}

}
