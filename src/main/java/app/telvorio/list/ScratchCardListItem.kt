/*
 * Paging adapter that shows each UiText item as a small label heading. renderItem delegates to
 * renderScratchCard, which resolves the text against the current context's resources. It styles
 * the text with the app theme's colors, typography and spacing.
 */
package app.telvorio.list

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import app.compose.internal.PagingItemAdapter
import app.label.text.UiText
import app.windowsize.ScreenSize
import app.ui.theme3.LocalColors as LocalAppColors
import app.ui.theme3.LocalSpacing as LocalAppSpacing
import app.ui.theme3.LocalTypography as LocalAppTypography

class ScratchCardListItem : PagingItemAdapter<UiText>(UiText::class) {

    @Composable
    override fun renderItem(item: UiText, index: Int, screenSize: ScreenSize) {
        renderScratchCard(item, index, screenSize)
    }

    @Composable
    fun renderScratchCard(item: UiText, index: Int, screenSize: ScreenSize) {
        val context = LocalContext.current
        Text(
            text = item.resolve(context.resources),
            color = LocalAppColors.current.labelText,
            style = LocalAppTypography.current.labelSmall,
            modifier = Modifier
                .padding(
                    start = LocalAppSpacing.current.small,
                    top = LocalAppSpacing.current.medium,
                    end = LocalAppSpacing.current.small,
                    bottom = LocalAppSpacing.current.small
                )
                .semantics(mergeDescendants = false) { heading() }
        )
    }

    /**
     * The key comes from the item alone, not its index, so equal UiText values produce the same
     * key.
     */
    override fun getKey(index: Int, item: UiText): Any = item.hashCode()
}
