/*
 * Expand-PUP-details event with no changes of its own; the caller picks the component type.
 */
package app.analytics6

import app.analytics.event.AnalyticsComponent

class PupExpandComponentEvent(
    componentType: AnalyticsComponent.ComponentType
) : PupExpandDetailsEvent(componentType)
