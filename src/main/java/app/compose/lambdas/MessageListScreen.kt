/*
 * Composes a recipes lane: a LaneHeader with the lane's resolved title, an optional icon and an
 * optional preferences label, then a LazyRow of the lane's items. The row's horizontal padding and
 * item spacing both use the theme's x spacing. The header's message and preferences callbacks and
 * the row content are each remembered in their own group, and each is rebuilt only when the inputs
 * it captures change. The whole body is skipped when all seven parameters report unchanged. At the
 * end, a MessageListScreenRestart holding the arguments is registered so the function can
 * recompose by itself.
 */
package app.compose.lambdas

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.home.lanes.RecipesLaneState
import app.recipe2.RecipeModelViewData
import app.swipe.ItemRelativePosition
import app.ui.theme3.ThemeLocals
import header.LaneHeader
import text.currentTextContext

// Lane header followed by a horizontal row of the lane's items
fun MessageListScreen(
    modifier: Modifier,
    data: RecipesLaneState,
    onItemShown: (String, RecipeModelViewData, ItemRelativePosition) -> Unit,
    onClickItem: (RecipeModelViewData, Int, String) -> Unit,
    onClickPreferences: (RecipesLaneState) -> Unit,
    onClickMessage: (RecipesLaneState) -> Unit,
    onClickAction: (Any?) -> Unit,
    composer: Composer,
    changed: Int,
) {
    val restartComposer = composer.startRestartGroup(-278914574)
    var dirty = changed
    // Parameters use slots of three bits starting at bit 1: modifier 4 or 2, data 32 or 16,
    // onItemShown 256 or 128, and so on up to onClickAction 1048576 or 524288. Each slot is
    // written only when the caller left it at zero.
    if ((changed and 6) == 0) {
        dirty = (if (restartComposer.changed(modifier)) 4 else 2) or changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (restartComposer.changedInstance(data)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (restartComposer.changedInstance(onItemShown)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (restartComposer.changedInstance(onClickItem)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (restartComposer.changedInstance(onClickPreferences)) 16384 else 8192)
    }
    if ((changed and 0x30000) == 0) {
        dirty = dirty or (if (restartComposer.changedInstance(onClickMessage)) 131072 else 65536)
    }
    if ((changed and 0x180000) == 0) {
        dirty = dirty or (if (restartComposer.changedInstance(onClickAction)) 1048576 else 524288)
    }
    // Example: all seven unchanged sum to 2+16+128+1024+8192+65536+524288 = 599186. Masking with
    // 0x92493 keeps exactly those bits plus bit 0, so any changed parameter, or a set bit 0,
    // forces the body to run.
    if ((dirty and 0x92493) == 599186 && restartComposer.skipping) {
        restartComposer.skipToGroupEnd()
    } else {
        Column(modifier = modifier.fillMaxWidth().wrapContentHeight(), composer = restartComposer) {
            val title = data.title.resolve(currentTextContext(restartComposer))
            val icon = if (data.showIcon) data.icon else null
            restartComposer.startReplaceableGroup(-1709775764)
            // The message callback is rebuilt when onClickMessage's slot reads 131072 (changed) or
            // when changedInstance reports a new data.
            val messageInvalid = ((0x70000 and dirty) == 131072) or restartComposer.changedInstance(data)
            var onMessage = restartComposer.rememberedValue()
            if (messageInvalid || onMessage === Composer.Empty) {
                onMessage = LaneActions(0, onClickMessage, data)
                restartComposer.updateRememberedValue(onMessage)
            }
            restartComposer.endReplaceableGroup()
            restartComposer.startReplaceableGroup(-1709772964)
            // The label is looked up only when showPreferences is set; its own group keeps this
            // conditional lookup apart from the remembered callbacks around it.
            val preferencesLabel = if (data.showPreferences) stringResource(2131954241, restartComposer) else null
            restartComposer.endReplaceableGroup()
            restartComposer.startReplaceableGroup(-1709766864)
            // The same rule applies here, with onClickPreferences's slot reading 16384 when
            // changed.
            val preferencesInvalid = ((0xe000 and dirty) == 16384) or restartComposer.changedInstance(data)
            var onPreferences = restartComposer.rememberedValue()
            if (preferencesInvalid || onPreferences === Composer.Empty) {
                onPreferences = PreferencesAction(onClickPreferences, data)
                restartComposer.updateRememberedValue(onPreferences)
            }
            restartComposer.endReplaceableGroup()
            LaneHeader(
                null,
                title,
                null,
                icon,
                onMessage as () -> Unit,
                preferencesLabel,
                onPreferences as () -> Unit,
                restartComposer,
                0,
                5,
            )
            val spacings = ThemeLocals.spacings
            val contentPadding = PaddingValues(horizontal = restartComposer.consume(spacings).x)
            val arrangement = Arrangement.spacedBy(restartComposer.consume(spacings).x)
            restartComposer.startReplaceableGroup(-1709757186)
            // The row content captures data, onItemShown, title, onClickItem and onClickAction, so
            // it is rebuilt when any of them changes; the two header callbacks do not affect it.
            val rowInvalid = restartComposer.changedInstance(data) or ((dirty and 0x380) == 256) or
                restartComposer.changed(title) or ((dirty and 0x1c00) == 2048) or ((dirty and 0x380000) == 1048576)
            var rowContent = restartComposer.rememberedValue()
            if (rowInvalid || rowContent === Composer.Empty) {
                rowContent = LaneRowContent(data, onItemShown, title, onClickItem, onClickAction)
                restartComposer.updateRememberedValue(rowContent)
            }
            restartComposer.endReplaceableGroup()
            LazyRow(
                contentPadding = contentPadding,
                horizontalArrangement = arrangement,
                content = rowContent as LazyListScope.() -> Unit,
                composer = restartComposer,
            )
        }
    }
    // When a scope is returned, the restart object gets the same arguments and the original
    // changed value, so a later rerun calls this function again with them.
    restartComposer.endRestartGroup()?.updateScope(
        MessageListScreenRestart(
            modifier,
            data,
            onItemShown,
            onClickItem,
            onClickPreferences,
            onClickMessage,
            onClickAction,
            changed,
        ),
    )
}
