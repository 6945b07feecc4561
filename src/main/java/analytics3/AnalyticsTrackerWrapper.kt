/*
 * Implements ComponentTracker by handing each callback it overrides straight to the wrapped
 * ComponentEventTracker, so component clicks, component impressions and article link clicks all
 * reach that one tracker.
 */
package analytics3

import app.swipe.ItemRelativePosition
import app.tracking6.EventTracker
import zalbebex.tracking.ComponentEventTracker
import zalbebex.tracking.ComponentTracker
import ixnobex.ComponentViewData
import ixnobex.ZalbeBexViewDataComponent

class AnalyticsTrackerWrapper(
    private val analyticsTracker: ComponentEventTracker,
    private val eventTracker: EventTracker,
) : ComponentTracker {

    override fun onComponentClick(component: ComponentViewData, id: String) {
        analyticsTracker.onComponentClick(component, id)
    }

    override fun onComponentImpression(
        component: ZalbeBexViewDataComponent,
        position: ItemRelativePosition,
        listName: String,
    ) {
        // Arguments pass through in the same order; position and listName are neither checked nor
        // changed here.
        analyticsTracker.onComponentImpression(component, position, listName)
    }

    override fun onArticleLinkClick(
        documentUUID: String,
        referrerName: String?,
        featuredContentReferrerName: String?,
        link: String,
    ) {
        analyticsTracker.onArticleLinkClick(documentUUID, referrerName, featuredContentReferrerName, link)
    }
}
