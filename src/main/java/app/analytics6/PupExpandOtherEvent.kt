/*
 * Expand-PUP-details event that adds nothing; the component type comes from the caller.
 */
package app.analytics6

import app.analytics.event.AnalyticsComponent

class PupExpandOtherEvent(
    componentType: AnalyticsComponent.ComponentType
) : PupExpandDetailsEvent(componentType)
