/*
 * Renders each InstanceHolder item of a paging list as a ClickableLinkText that runs the onClick
 * given to the constructor.
 */
package productactions

import app.compose.internal.PagingItemAdapter
import androidx.compose.runtime.Composable
import app.pbo.screen.InstanceHolder
import app.favorites.signin.ClickableLinkText
import app.windowsize.ScreenSize
import kotlin.Unit

class ActionItemDelegate(
    val onClick: () -> Unit,
) : PagingItemAdapter<InstanceHolder>(
    itemType = InstanceHolder::class,
) {

    @Composable
    override fun renderItem(item: InstanceHolder, position: Int, screenSize: ScreenSize) {
        // The item, its position and screenSize are not read, so every InstanceHolder row looks
        // the same and fires the same callback.
        ClickableLinkText(onClick = onClick)
    }
}
