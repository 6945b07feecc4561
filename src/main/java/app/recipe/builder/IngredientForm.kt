/*
 * Builds the editable ingredient rows of a lazy list. IngredientItems emits one header item, then
 * one IngredientField per map entry, keyed by that entry's key. Each row reports edits as (key,
 * new text) and focus gains as (key, index) through FocusedKeyCallback, and the keyboard's Next
 * action moves focus to the field below. With a drag-and-drop state, the dragged row gets an
 * animated start indent while the placeholder state is true; without one, no row is indented.
 * Enabled rows also get a leading spacer that animates in and out.
 */
package app.recipe.builder

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.ui.components.TextField
import dragdrop.DragDropListState
import app.ui.theme3.ThemeLocals

/**
 * Renders one row: an optional leading spacer and a text field. The whole row animates in or out
 * with isVisible, and the field is single-line only when maxLines is exactly 1.
 */
@Composable
fun IngredientField(
    modifier: Modifier,
    showHeader: Boolean,
    enabled: Boolean,
    showDecoration: Boolean,
    isHighlighted: Boolean,
    ingredientText: String,
    hint: String,
    isRequired: Boolean,
    imeAction: ImeAction,
    onFocusChanged: (FocusState) -> Unit,
    onValueChanged: (String) -> Unit,
    maxLines: Int,
    isVisible: Boolean
) {
    val focusManager = LocalFocusManager.current
    // Target indent is the theme's indent while decorated and zero otherwise; animateDpAsState
    // moves toward it gradually, so a row that loses decoration slides back rather than jumping.
    val padding = if (showDecoration) ThemeLocals.LocalSpacings.current.indent else 0.dp
    val animatedPadding by animateDpAsState(targetValue = padding)
    AnimatedVisibility(visible = isVisible) {
        Row(
            modifier = modifier.background(Color.Transparent),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The spacer pushes the field inward only while showHeader is true, and animates as it
            // appears and disappears.
            AnimatedVisibility(visible = showHeader) {
                Spacer(modifier = Modifier.width(ThemeLocals.LocalSpacings.current.medium))
            }
            val spacings = ThemeLocals.LocalSpacings.current
            // Remembered per focus manager, so recompositions reuse the same action lambda; Next
            // moves focus to the next field downward.
            val onNext: KeyboardActionScope.() -> Unit = remember(focusManager) {
                { focusManager.moveFocus(FocusDirection.Down) }
            }
            // The outer padding is fixed; the second start padding adds the animated indent only
            // when isHighlighted, so a decorated row that is not highlighted gets no indent.
            TextField(
                modifier = Modifier
                    .animateContentSize()
                    .fillMaxWidth()
                    .padding(
                        start = spacings.medium,
                        top = spacings.small,
                        end = spacings.medium,
                        bottom = spacings.medium
                    )
                    // The field's start indent (the app's TextField takes it as padding).
                    .padding(start = if (isHighlighted) animatedPadding else 0.dp),
                value = ingredientText,
                placeholder = hint,
                enabled = enabled,
                // A required row shows as an error while it is empty (the app's TextField has no marker).
                isError = isRequired && ingredientText.isEmpty(),
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.Sentences,
                    autoCorrect = false,
                    keyboardType = KeyboardType.Text,
                    imeAction = imeAction
                ),
                keyboardActions = KeyboardActions(onNext = onNext),
                singleLine = maxLines == 1,
                onValueChange = onValueChanged,
                onFocusChanged = onFocusChanged
            )
        }
    }
}

/**
 * Adds the header and rows to a lazy list; itemModifier receives each row's index, and the default
 * maxLines of Int.MAX_VALUE keeps fields multiline.
 */
fun LazyListScope.IngredientItems(itemModifier: (Int) -> Modifier,
                                  header: @Composable () -> Unit,
                                  hint: @Composable (String) -> String,
                                  dragDropListState: DragDropListState?,
                                  isEnabled: Boolean,
                                  stringMap: Map<String, String>,
                                  onValueChanged: (String, String) -> Unit,
                                  onFocusedChanged: (String, Int) -> Unit,
                                  maxLines: Int = Int.MAX_VALUE,
                                  placeholder: State<Boolean>? = null) {
    // Every row asks for Next whatever its index, so Next on the last row still tries to move
    // focus down.
    val imeAction: (Int) -> ImeAction = { ImeAction.Next }

    // The header comes first, so a row's index counts from 0 for the first entry but the row sits
    // one slot after that in the list.
    item { header() }
    val focusChanged: (String, Int) -> Unit = { key, index -> onFocusedChanged(key, index) }
    // Rows follow the map's iteration order, and since map keys cannot repeat, item.first gives
    // each lazy item a distinct key.
    val list = stringMap.toList()
    if (dragDropListState != null) {
        // Read inside each row, so a change of dragged index updates showDecoration. With
        // placeholder true and dragged index 2, only the third entry is indented; a null
        // placeholder never indents.
        val draggingIndex = derivedStateOf { dragDropListState.getDraggedIndex() }
        itemsIndexed(list, key = { _, item -> item.first }) { index, item ->
            IngredientField(
                modifier = itemModifier.invoke(index),
                showHeader = isEnabled,
                enabled = isEnabled,
                showDecoration = draggingIndex.value == index,
                isHighlighted = placeholder?.value == true,
                ingredientText = item.second,
                hint = hint(item.first),
                isRequired = false,
                imeAction = imeAction(index),
                onFocusChanged = FocusedKeyCallback(focusChanged, item.first, index),
                onValueChanged = { value -> onValueChanged(item.first, value) },
                maxLines = maxLines,
                isVisible = true
            )
        }
    } else {
        // Here showDecoration is always true but isHighlighted is always false, so the indent
        // padding stays 0dp for every row.
        itemsIndexed(list, key = { _, item -> item.first }) { index, item ->
            IngredientField(
                modifier = itemModifier.invoke(index),
                showHeader = isEnabled,
                enabled = isEnabled,
                showDecoration = true,
                isHighlighted = false,
                ingredientText = item.second,
                hint = hint(item.first),
                isRequired = false,
                imeAction = imeAction(index),
                onFocusChanged = FocusedKeyCallback(focusChanged, item.first, index),
                onValueChanged = { value -> onValueChanged(item.first, value) },
                maxLines = maxLines,
                isVisible = true
            )
        }
    }
}
