/*
 * Select-PUP event with no changes of its own; the caller picks the component type.
 */
package app.analytics6

import app.analytics.event.AnalyticsComponent

class PupSelectComponentEvent(
    componentType: AnalyticsComponent.ComponentType
) : PupSelectEvent(componentType)
