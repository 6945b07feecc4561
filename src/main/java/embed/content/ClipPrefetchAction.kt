/*
 * Marks a content item for prefetch and, if the list already holds a non-null element at the
 * index, stores the flagged clip there.
 */
package embed.content

import app.listener.NotificationContent
import com.selnorix.bbnativeshared.model.MediaClip

internal class ClipPrefetchAction(
    private val owner: ProgramController,
    private val items: MutableList<NotificationContent>?,
    private val index: Int,
) : Function1<NotificationContent, Unit> {

    override fun invoke(content: NotificationContent) {
        // Content that is not a MediaClip is not flagged itself; a new MediaClip("0", "-") is
        // flagged and stored instead.
        val contentItem = content as? MediaClip ?: MediaClip("0", "-")
        contentItem.apply {
            this.prefetch = true
        }
        if (items?.getOrNull(index) != null) {
            items[index] = contentItem
        }
    }
}
