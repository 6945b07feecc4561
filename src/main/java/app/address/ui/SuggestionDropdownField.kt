package app.address.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.PopupProperties

/**
 * M3 [ExposedDropdownMenuBox] with a text field and a non-focusable suggestion menu,
 * expanded while there are suggestions.
 *
 * @param suggestions  Current suggestion list (null or empty hides the menu).
 * @param textField  Text field shown inside the box scope.
 * @param suggestion  Content of each suggestion row.
 * @param onSuggestionClick  Called when the user picks a suggestion; the menu then closes.
 * @param rowWidth  Horizontal padding of the suggestion menu.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun show(
    suggestions: List<Any>?,
    textField: @Composable ExposedDropdownMenuBoxScope.() -> Unit,
    suggestion: @Composable (Any) -> Unit,
    onSuggestionClick: (Any) -> Unit,
    rowWidth: Dp,
    modifier: Modifier,
) {
    // Keyed on the list, so every new suggestion list reopens the menu, even after the user
    // dismissed the previous one.
    val expanded = remember(suggestions) {
        mutableStateOf(suggestions?.isNotEmpty() == true)
    }

    ExposedDropdownMenuBox(
        expanded = expanded.value,
        onExpandedChange = { expanded.value = it },
        modifier = modifier.fillMaxWidth(),
    ) {
        textField()

        // With no suggestions the menu is not composed at all, so the box can report expanded
        // without an empty popup showing.
        if (!suggestions.isNullOrEmpty()) {
            // The popup is not focusable so the text field keeps focus and typing goes on while
            // suggestions are shown.
            DropdownMenu(
                expanded = expanded.value,
                onDismissRequest = { expanded.value = false },
                properties = PopupProperties(focusable = false),
                modifier = Modifier
                    .exposedDropdownSize(true)
                    .padding(horizontal = rowWidth),
            ) {
                // Picking a row closes the menu until the list instance changes again, since only
                // a new key resets the state.
                suggestions.forEach { selectedLocation ->
                    DropdownMenuItem(
                        text = { suggestion(selectedLocation) },
                        onClick = {
                            onSuggestionClick(selectedLocation)
                            expanded.value = false
                        },
                        modifier = Modifier.fillMaxWidth(),
                        contentPadding = PaddingValues(0.dp, 0.dp, 0.dp, 0.dp),
                    )
                }
            }
        }
    }
}
