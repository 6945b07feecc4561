package app.checkout2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.NoInspectorInfo
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import app.design.utils.resources
import app.label.text.ResourceString
import app.ui.components.LazyListBuilder
import app.ui.components.StyledBoxes
import app.ui.theme3.ThemeLocals
import list.item.ProductListItemListener

@Composable
fun ItemList(
    items: List<CartItem>,
    callback: ProductListItemListener<CartItem>,
    state: LazyListState,
    contentPadding: PaddingValues,
    modifier: Modifier,
) {
    // The builder is recreated only when the items or the callback change, so other recompositions
    // reuse it and the list content is not rebuilt.
    val function: LazyListBuilder = remember(items, callback) { LazyListBuilder(items, callback) }
    return LazyColumn(
        modifier = modifier,
        state = state,
        contentPadding = contentPadding,
        content = function,
    )
}

@Composable
fun Title(
    text: ResourceString,
    modifier: Modifier,
) {
    // The string is resolved against the current resources on each recomposition, so it follows
    // configuration changes such as locale.
    val text2: String = text.resolve(resources())
    return Text(
        text = text2,
        modifier = modifier.semantics(mergeDescendants = false) { heading() },
        style = ThemeLocals.typography.current.labelSmall,
    )
}

@Composable
fun ContentWithDivider(
    showDivider: Boolean,
    modifier: Modifier,
    content: @Composable () -> Unit,
) {
    return Column(modifier = modifier) {
        content()
        
        // The divider is drawn below the content and spans the full width minus medium horizontal
        // padding on each side.
        if (showDivider) {
            StyledBoxes.renderTintedSurface(
                modifier = Modifier.fillMaxWidth().padding(horizontal = ThemeLocals.spacing.current.medium)
            )
        }
    }
}

/**
 * The scope is captured by the factory, so the returned modifier is only valid inside that lazy
 * item.
 */
fun withPointerHandling(
    modifier: Modifier,
    scope: LazyItemScope,
): Modifier {
    val actionFieldFactory = ActionFieldFactory(scope)
    // composed defers building the modifier until composition, where the factory can use
    // composition locals and remember.
    return modifier.composed(inspectorInfo = NoInspectorInfo, factory = actionFieldFactory)
}
