/*
 * Draws the street input: a text field wrapped in a suggestion dropdown, with each suggestion
 * shown as a full-width tagged text row. drawStreetInput takes the dropdown items from a
 * WithSuggestions state and hands clicks back through its callback. drawStreetTextField maps the
 * state to enabled, text color and a loading spinner. A remembered FocusRequester links the field
 * to a LaunchedEffect that moves focus into it when a Default state is marked focused.
 */
package app.address.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import app.address.StreetState
import app.design.utils.testTagged
import app.ui.component.ComponentId
import app.ui.component.ComponentType
import app.ui.components.Divider
import app.ui.components.Field
import app.ui.theme3.LocalColors
import app.ui.theme3.LocalSpacing
import app.ui.theme3.LocalTypography
import com.google.android.gms.internal.pal.C7_2

@Composable
fun drawSpacer() {
    Divider(modifier = Modifier.height(LocalSpacing.current.medium))
}

/**
 * Every suggestion row gets the same tag: a TEXT ComponentId with screen beChange and label
 * streetSuggestion.
 */
@Composable
fun drawStreetSuggestionItem(suggestion: StreetState.StreetSuggestion) {
    Text(
        text = suggestion.street,
        modifier = Modifier.fillMaxWidth().testTagged(
            ComponentId(ComponentType.TEXT).apply {
                screen = "beChange"
                label = "streetSuggestion"
            },
            false
        ),
        style = LocalTypography.current.headlineLarge
    )
}

@Composable
fun drawStreetInput(
    viewData: StreetState,
    onStreetChanged: (String) -> Unit,
    onStreetSuggestionClick: (StreetState.StreetSuggestion) -> Unit,
    modifier: Modifier = Modifier
) {
    // remember keeps one FocusRequester across recompositions. A fresh one each time would no
    // longer be the one attached to the field when the effect calls requestFocus.
    val focusRequester = remember { FocusRequester() }
    SuggestionDropdownField(
        suggestions = (viewData as? StreetState.WithSuggestions)?.suggestions,
        renderListItem = { item ->
            drawStreetSuggestionItem(item)
        },
        onItemClick = onStreetSuggestionClick,
        content = {
            drawStreetTextField(
                state = viewData,
                onStreetChanged = onStreetChanged,
                modifier = Modifier.focusRequester(focusRequester)
            )
        },
        horizontalPadding = C7_2.a(),
        modifier = modifier
    )
    // The effect is keyed on this flag, so it reruns only when the focus request turns on or off,
    // not on every recomposition caused by typing.
    val isFocused = (viewData as? StreetState.Default)?.isFocused == true
    LaunchedEffect(isFocused) {
        // Moves the input focus into the street field when the state asks for it.
        if ((viewData as? StreetState.Default)?.isFocused == true) {
            focusRequester.requestFocus()
        }
    }
}

/**
 * The ExposedDropdownMenuBoxScope receiver is required because menuAnchor ties the suggestion
 * menu's position to this field.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ExposedDropdownMenuBoxScope.drawStreetTextField(
    state: StreetState,
    onStreetChanged: (String) -> Unit,
    modifier: Modifier
) {
    // Disabled turns off editing and switches to the disabled text color. Only Loading shows a
    // progress spinner as the trailing icon; every other state shows none.
    val isDisabled = state is StreetState.Disabled
    Field(
        input = state.street,
        onValueChanged = { onStreetChanged(it) },
        hint = stringResource(2131953592),
        modifier = modifier.fillMaxWidth().menuAnchor(),
        enabled = !isDisabled,
        singleLine = true,
        trailingIcon = if (state is StreetState.Loading) {
            { CircularProgressIndicator() }
        } else {
            null
        },
        color = if (isDisabled) LocalColors.current.textDisabled else LocalColors.current.textPrimary,
    )
}
