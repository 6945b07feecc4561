/*
 * Draws a toolbar title with optional left and right subtitles below it, each kept to one line
 * with an ellipsis. TitleSection resolves the title, remembers its ellipsized state and passes it
 * to GarleTroToolbar, then lays out the subtitles with SemanticText and a separator. The subtitles
 * stay blank until the callback given to rememberEllipsizedText for the title sets a flag, which
 * rememberSaveable keeps across recreation. Every text sets its content description to the full
 * text, so screen readers hear all of it even when the shown text is cut.
 */
@file:JvmName("GarleTroToolbarComponents")

package app.buttons

import androidx.compose.ui.semantics.contentDescription
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import app.design.utils.TextState
import app.design.utils.resources
import app.design.utils.rememberEllipsizedText
import app.design.utils.testTagged
import app.label.text.UiText
import app.ui.component.ComponentId
import app.ui.component.ComponentType
import app.ui.theme3.ThemeLocals

@Composable
@JvmName("GarleTroToolbar")
fun GarleTroToolbar(
    title: TextState,
    color: Color,
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The shown string is the ellipsized form, and onTextLayout passes each layout result back
        // to the same state object.
        Text(
            text = title.ellipsizedText,
            modifier =
                Modifier
                    .testTagged(
                        ComponentId(ComponentType.TEXT).apply {
                            screen = "garleTroToolbar"
                            hint = "title"
                        },
                        false,
                    ).semantics {
                        this.contentDescription = title.text
                    },
            color = color,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            onTextLayout = title.textLayoutResultHandler,
            style = ThemeLocals.typography.current.bodyLarge,
        )
    }
}

@Composable
@JvmName("SemanticText")
fun SemanticText(
    text: UiText,
    color: Color,
    visible: Boolean,
) {
    // The text is resolved against resources on each composition, and rememberEllipsizedText
    // remembers its ellipsized state.
    val textState = rememberEllipsizedText(text.resolve(resources()))
    // A non-breaking space keeps the line height while the text is hidden
    val resolved = if (visible) textState.ellipsizedText else "\u00A0"
    Text(
        text = resolved,
        modifier =
            Modifier.semantics {
                this.contentDescription = textState.text
            },
        color = color,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        onTextLayout = textState.textLayoutResultHandler,
        style = ThemeLocals.typography.current.bodyMedium,
    )
}

// Separator placed between the two subtitles
@Composable
fun PlaceholderText() {
    Spacer(Modifier.width(ThemeLocals.sizings.current.spacing))
    Text(
        text = stringResource(2131954571),
        style = ThemeLocals.typography.current.bodyMedium,
    )
    Spacer(Modifier.width(ThemeLocals.sizings.current.spacing))
}

@Composable
fun TitleSection(
    titleViewData: GarleTroToolbarViewData.Title,
    active: Boolean,
    modifier: Modifier,
) {
    val activeColor = ThemeLocals.colors.current.activeColor
    // When inactive, the title color is Color.Unspecified, so Text takes its color from the style
    // or from the surrounding content color.
    val titleColor = if (active) activeColor else Color.Unspecified
    val subtitlesVisible = rememberSaveable { mutableStateOf(false) }
    val title = titleViewData.title.resolve(resources())
    // The trailing lambda sets the saved flag that reveals both subtitles, and nothing in this
    // file sets the flag back to false.
    val titleState = rememberEllipsizedText(title) { subtitlesVisible.value = true }

    Column(
        modifier = modifier,
    ) {
        GarleTroToolbar(
            title = titleState,
            color = titleColor,
        )
        Row {
            // A subtitle is drawn only when it is present. In the active state it uses the active
            // color, otherwise the color resource it carries.
            if (titleViewData.leftSubtitle != null) {
                SemanticText(
                    text = titleViewData.leftSubtitle!!.text,
                    color = if (active) activeColor else colorResource(titleViewData.leftSubtitle!!.color),
                    visible = subtitlesVisible.value,
                )
            }
            if (titleViewData.rightSubtitle != null) {
                // The separator is drawn only before the right subtitle, so a lone left subtitle
                // gets no separator while a lone right subtitle still gets one in front of it.
                PlaceholderText()
                SemanticText(
                    text = titleViewData.rightSubtitle!!.text,
                    color = if (active) activeColor else colorResource(titleViewData.rightSubtitle!!.color),
                    visible = subtitlesVisible.value,
                )
            }
        }
    }
}
