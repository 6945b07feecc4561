/*
 * Reports that a story slide was shown, combining the shared bubble parameters with slide-specific
 * ones and also exposing the view as a ComponentInteraction component. Being a data class, two
 * events with the same bubble, index, title and recipe id compare equal.
 */
package bubble

import my.ComponentActionParam
import my.ComponentIdParam
import my.ComponentOperationParam
import my.ComponentReferenceParam
import my.ComponentSubSubSectionParam
import my.ComponentSubTypeParam
import my.ComponentTitleParam
import my.EventParam
import my.PromptAction
import app.analytics.event.AnalyticsComponent
import app.analytics.event.ComponentInteraction
import app.analytics.event.ComponentInteraction.ActionType
import app.bubble2.BubbleCollectionViewData

data class BubbleStoryItemImpressionEvent(
    val bubble: BubbleCollectionViewData,
    val index: Int,
    val bubbleSlideTitle: String,
    val recipeId: Int?,
) : BubbleBase(bubble.type), ComponentInteraction {
    override val params: List<EventParam<*>> =
        super.params +
            listOf(
                ComponentTitleParam(bubbleSlideTitle),
                ComponentIdParam(bubble.id.toString()),
                ComponentSubTypeParam("slide"),
                ComponentActionParam(PromptAction.IMPRESSION),
                ComponentSubSubSectionParam(bubble.title),
                ComponentOperationParam("story_slide_view"),
                ComponentReferenceParam("${index + 1}/${bubble.itemCount}"),
            )

    override val action: ActionType = ActionType.ViewAction

    override val component =
        AnalyticsComponent(
            team = AnalyticsComponent.ComponentTeam.WhatsForDinner,
            section = AnalyticsComponent.Section.OblavikStory,
            componentType = AnalyticsComponent.ComponentType.RichContent,
            subType = null,
            innerText = recipeId?.toString(),
            title = bubble.title,
            subTitle = bubbleSlideTitle,
            targetUrl = null,
            additionalInfo = null,
        )
}
