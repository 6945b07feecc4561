/*
 * Turns a Batch in-app messaging event into a component interaction for analytics, using the event
 * type for the action and the payload for the component's text.
 */
package app.batch

import app.analytics.event.AnalyticsComponent
import app.analytics.event.ComponentInteraction
import app.analytics.event.ComponentInteraction.ActionType
import com.batch.android.Batch.EventDispatcher.Payload
import com.batch.android.Batch.EventDispatcher.Type

class InAppMessageEvent(type: Type, payload: Payload) : ComponentInteraction {

    /**
     * Known messaging types map to fixed actions; any other type becomes OtherAction carrying the
     * enum constant's name.
     */
    override val action: ActionType = when (type) {
        Type.MESSAGING_SHOW -> ActionType.ShowAction
        Type.MESSAGING_CLOSE -> ActionType.CloseAction
        Type.MESSAGING_AUTO_CLOSE -> ActionType.OtherAction("auto close")
        Type.MESSAGING_CLOSE_ERROR -> ActionType.OtherAction("close error")
        Type.MESSAGING_CLICK -> ActionType.ClickAction
        Type.MESSAGING_WEBVIEW_CLICK -> ActionType.OtherAction("web view click")
        else -> {
            ActionType.OtherAction(type.name)
        }
    }

    /**
     * The component is fixed apart from the payload: the payload's tracking id fills innerText and
     * its deeplink fills title.
     */
    override val component: AnalyticsComponent = AnalyticsComponent(
        team = AnalyticsComponent.ComponentTeam.Messaging,
        section = AnalyticsComponent.Section.InAppMessages,
        componentType = AnalyticsComponent.ComponentType.CustomComponentType("In-app Message"),
        subType = AnalyticsComponent.SubType.CustomSubType("batch"),
        innerText = payload.trackingId,
        title = payload.deeplink
    )
}
