/*
 * Records moving between slides of a story bubble collection as a component interaction, with the
 * gesture setting the action type and the direction stored as additional info. Unlike the other
 * bubble events it does not extend BubbleBase, so it adds none of the shared story parameters.
 */
package bubble

import app.analytics.event.AnalyticsComponent
import app.analytics.event.ComponentInteraction
import app.bubble2.BubbleCollectionViewData
import bubbles.BubbleGesture
import bubbles.BubbleNavigation

data class BubbleCollectionNavigationEvent(
    val bubble: BubbleCollectionViewData,
    val bubbleSlideTitle: String,
    val currentIndex: Int,
    val gesture: BubbleGesture,
    val navigation: BubbleNavigation,
) : ComponentInteraction {
    override val action: ActionType =
        when (gesture) {
            BubbleGesture.CLICK -> ActionType.ClickAction
            BubbleGesture.SWIPE -> ActionType.SwipeAction
        }

    override val component =
        AnalyticsComponent(
            team = AnalyticsComponent.ComponentTeam.WhatsForDinner,
            section = AnalyticsComponent.Section.OblavikStory,
            componentType = AnalyticsComponent.ComponentType.RichContent,
            subType = null,
            innerText = null,
            title = bubble.title,
            subTitle = bubbleSlideTitle,
            targetUrl = null,
            additionalInfo =
                when (navigation) {
                    BubbleNavigation.FORWARD -> "forward"
                    BubbleNavigation.BACKWARD -> "backward"
                },
        )
}
