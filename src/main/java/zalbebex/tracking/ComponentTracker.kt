/*
 * Callbacks for reporting component clicks, component impressions and article link clicks.
 * ComponentEventTracker implements them by building the matching analytics events.
 */
package zalbebex.tracking

import ixnobex.ComponentViewData
import ixnobex.ZalbeBexViewDataComponent
import app.swipe.ItemRelativePosition

interface ComponentTracker {
    fun onComponentClick(
        component: ComponentViewData,
        id: String,
    )

    fun onComponentImpression(
        component: ZalbeBexViewDataComponent,
        position: ItemRelativePosition,
        listName: String,
    )

    fun onArticleLinkClick(
        documentUUID: String,
        title: String?,
        target: String?,
        link: String,
    )
}
