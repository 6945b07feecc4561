package pickup.map

import app.analytics.event.AnalyticsComponent
import app.analytics6.PupExpandComponentEvent
import app.analytics6.PupExpandOtherEvent
import app.analytics6.PupListViewEvent
import app.analytics6.PupMapViewEvent
import app.analytics6.PupSelectComponentEvent
import app.analytics6.PupSelectOtherEvent
import app.tracking6.EventTracker

/**
 * The pickup point selection's events: the map/list tabs, a point expanded and a point chosen, from the list or
 * from the map.
 */
class PupAnalytics(private val eventTracker: EventTracker) {

    fun reportMapViewEvent() = eventTracker.track(PupMapViewEvent())

    fun reportListViewEvent() = eventTracker.track(PupListViewEvent())

    fun ontOtherMarker(fromList: Boolean) = eventTracker.track(
        if (fromList) PupExpandComponentEvent(AnalyticsComponent.ComponentType.ListComponent)
        else PupExpandOtherEvent(AnalyticsComponent.ComponentType.Map2)
    )

    fun onPick(fromList: Boolean) = eventTracker.track(
        if (fromList) PupSelectComponentEvent(AnalyticsComponent.ComponentType.ListComponent)
        else PupSelectOtherEvent(AnalyticsComponent.ComponentType.Map2)
    )
}
