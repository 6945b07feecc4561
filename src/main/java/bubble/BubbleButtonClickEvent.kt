/*
 * Describes a click on a story slide's button as an analytics event in two forms: the params list
 * extends the shared bubble parameters, and the component object describes the same click for the
 * ComponentInteraction interface. Both read the button text chosen by bubble type and the
 * collection title, so the two forms stay in step.
 */
package bubble

import my.ComponentActionParam
import my.ComponentIdParam
import my.ComponentOperationParam
import my.ComponentReferenceParam
import my.ComponentSubSubSectionParam
import my.ComponentSubSubTypeParam
import my.ComponentSubTypeParam
import my.ComponentTitleParam
import my.PromptAction
import app.analytics.event.AnalyticsComponent
import app.analytics.event.ComponentInteraction
import app.analytics.event.ComponentInteraction.ActionType
import app.bubble2.BubbleCollectionViewData
import app.model.Bubble

class BubbleButtonClickEvent(
    bubble: BubbleCollectionViewData,
    index: Int,
    bubbleTitle: String,
    recipeTopicId: Int?,
) : BubbleBase(bubble.type), ComponentInteraction {
    /**
     * Button label per bubble type; it is public and feeds both ComponentTitleParam and the
     * component's innerText.
     */
    val buttonText =
        when (bubble.type) {
            Bubble.Type.RECIPE -> "Bekijk recept"
            Bubble.Type.PRODUCT,
            Bubble.Type.BONUS,
            -> "Bekijk producten"
            Bubble.Type.FLEX_PAGE -> "Lees meer"
        }

    private val bubbleCollectionId = bubble.id.toString()

    /**
     * Null when no recipe topic id is given, which leaves the component's targetUrl null.
     */
    private val cuisineName = recipeTopicId?.let { "/recepten/detail/$it" }

    private val bubbleCollectionTitle = bubble.title

    /**
     * Joins collection id, slide title, collection title and a 1-based position, so index 2 in a
     * collection of 5 items ends in 3/5.
     */
    val bubbleReference = "$bubbleCollectionId|$bubbleTitle|$bubbleCollectionTitle|${index + 1}/${bubble.itemCount}"

    override val params =
        super.params +
            listOf(
                ComponentIdParam(bubbleCollectionId),
                ComponentTitleParam(buttonText),
                ComponentSubTypeParam("slide"),
                ComponentSubSubTypeParam(),
                ComponentActionParam(PromptAction.CLICK),
                ComponentSubSubSectionParam(bubbleCollectionTitle),
                ComponentOperationParam("story_slide_button_click"),
                ComponentReferenceParam(bubbleReference),
            )

    override val action: ActionType = ActionType.ClickAction

    override val component =
        AnalyticsComponent(
            team = AnalyticsComponent.ComponentTeam.WhatsForDinner,
            section = AnalyticsComponent.Section.OblavikStory,
            componentType = AnalyticsComponent.ComponentType.RegularButton,
            subType = AnalyticsComponent.SubType.SubTypeButton,
            innerText = buttonText,
            title = bubbleCollectionTitle,
            subTitle = bubbleTitle,
            targetUrl = cuisineName,
            additionalInfo = null,
        )
}
