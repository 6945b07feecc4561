/*
 * Renders a dialog body for editing a card alias, showing showDateMessage while loading and a
 * header, message, text field and button once content is present. The typed alias lives in local
 * saveable state seeded from the content state, and each edit is filtered through a regex that
 * UpdateCardAliasContent builds. The alias leaves this code only through the primary button, while
 * the header's icon button calls onDismissed.
 */
package app.ui.components3

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import app.cards.CardContentState
import app.design.utils.resources
import app.ui.theme3.ThemeLocals
import app.ui.components3.ButtonLabels
import app.ui.components.showDateMessage
import app.ui.components.PrimaryButton
import app.ui.components.SpacerComposables
import app.ui.components.TextField
import app.ui.components.TitledContent
import kotlinx.coroutines.launch

/**
 * Content emits its children without a layout of its own, so they stack in the caller's Column and
 * are centered by that Column's alignment.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun Content(
    viewData: CardContentState.Content,
    onUpdateCardAlias: () -> Unit,
    validationRegex: Regex,
    onAliasChange: (value: String) -> Unit
) {
    val bringIntoViewRequester = remember {
        BringIntoViewRequester()
    }
    // With no keys, the initial value is read only once, so later changes to
    // viewData.cardAliasInput.value do not replace what the user typed, and the text survives
    // configuration changes.
    var newAlias by rememberSaveable {
        mutableStateOf(
            viewData.cardAliasInput.value
        )
    }
    val placeholderLabel =
        viewData.cardAliasInput.hint.resolve(resources())
    // A scope is needed because bringIntoView suspends; coroutines launched from it are cancelled
    // when Content leaves the composition.
    val coroutineScope = rememberCoroutineScope()
    TitledContent(
        footer = {
            IconButton(onClick = onUpdateCardAlias) {
                ButtonLabels.primaryButtonLabel(this)
            }
        },
        title = {
            Text(
                text = viewData.title.resolve(resources()),
                color = ThemeLocals.colors.current.textPrimary,
                textAlign = TextAlign.Center,
                style = ThemeLocals.typography.current.labelSmall,
            )
        },
        startColor = Color.Transparent,
    )
    Text(
        text = viewData.message.resolve(resources()),
        color = ThemeLocals.colors.current.textPrimary,
        textAlign = TextAlign.Center,
        style = ThemeLocals.typography.current.bodyMedium,
    )
    SpacerComposables.heightSpacer(size = ThemeLocals.spacings.current.large)
    // isError follows the error message carried in the state, not the local regex, so it can only
    // change when a new state arrives.
    TextField(
        modifier = Modifier
            .heightIn(min = ThemeLocals.spacings.current.huge)
            .padding(
                horizontal = ThemeLocals.spacings.current.medium,
                vertical = ThemeLocals.spacings.current.small
            )
            .fillMaxWidth()
            .bringIntoViewRequester(bringIntoViewRequester),
        value = newAlias,
        placeholder = placeholderLabel,
        keyboardOptions = KeyboardOptions(
            capitalization = KeyboardCapitalization.None,
            keyboardType = KeyboardType.Text,
            imeAction = ImeAction.Done
        ),
        isError = viewData.cardAliasInput.errorMessage != null,
        // Only accept input that matches the allowed alias characters
        onValueChange = { value ->
            if (validationRegex.matches(value)) {
                // A rejected edit leaves newAlias unchanged, so the field keeps its previous text:
                // "Card 2" is accepted, while "Card!" is dropped. The + in the regex also rejects
                // an empty value, so deleting the last character is refused.
                newAlias = value
            }
        },
        // Scroll the field into view once it gains focus
        onFocusChanged = { isFocused ->
            if (isFocused.isFocused) {
                coroutineScope.launch {
                    bringIntoViewRequester.bringIntoView()
                }
            }
        },
    )
    SpacerComposables.heightSpacer(size = ThemeLocals.spacings.current.extraLarge)
    // The click passes the current newAlias to onAliasChange, which UpdateCardAliasContent wires
    // to its own onUpdateCardAlias.
    PrimaryButton(
        onClick = { onAliasChange(newAlias) },
        modifier = Modifier.fillMaxWidth(),
        content = {
            ButtonLabels.outlinedButtonLabel(this)
        }
    )
    SpacerComposables.heightSpacer(size = ThemeLocals.spacings.current.large)
}

@Composable
internal fun UpdateCardAliasContent(
    viewData: CardContentState,
    onUpdateCardAlias: (alias: String) -> Unit,
    onDismissed: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The anchors and + require the whole value to be one or more characters from the class.
    val validationRegex = Regex(
        """^[A-Za-z\d- ]+$""",
    )
    // clip comes before padding, so the rounded corners, sized by the extraLarge spacing, cut the
    // outer bounds and the padding stays inside them.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(ThemeLocals.spacings.current.extraLarge))
            .padding(ThemeLocals.spacings.current.medium),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        when (viewData) {
            is CardContentState.Loading -> {
                showDateMessage(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(ThemeLocals.spacings.current.extraSmall)
                )
            }
            is CardContentState.Content -> {
                // Callbacks cross here: the header icon button's onUpdateCardAlias receives
                // onDismissed, while onAliasChange, fired with the typed alias, receives
                // onUpdateCardAlias.
                Content(
                    viewData = viewData,
                    onUpdateCardAlias = onDismissed,
                    validationRegex = validationRegex,
                    onAliasChange = onUpdateCardAlias
                )
            }
        }
    }
}
