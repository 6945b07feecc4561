/*
 * Reports closing a story slide by adding close-specific parameters to the shared bubble ones; it
 * implements no ComponentInteraction, so only the params list describes it.
 */
package bubble

import my.ComponentActionParam
import my.ComponentOperationParam
import my.ComponentReferenceParam
import my.ComponentSubSubSectionParam
import my.ComponentSubTypeParam
import my.ComponentTitleParam
import my.EventParam
import my.PromptAction
import app.bubble2.BubbleCollectionViewData

data class CloseBubbleEvent(
    val bubble: BubbleCollectionViewData,
    val index: Int,
    val bubbleTitle: String,
) : BubbleBase(bubble.type) {
    override val params: List<EventParam<*>> =
        super.params +
            listOf(
                ComponentTitleParam("close"),
                ComponentSubTypeParam("slide"),
                ComponentActionParam(PromptAction.CLICK),
                ComponentSubSubSectionParam(bubble.title),
                ComponentOperationParam("story_slide_close"),
                ComponentReferenceParam("${bubble.id}|${bubbleTitle}"),
            )
}
