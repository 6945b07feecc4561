/*
 * Passes its component and action strings unchanged to ComponentInteractionEvent, as state and as
 * action name.
 */
package app.loyalty.stamps

internal class ComponentClickEvent(
    component: String,
    eventAction: String
) : ComponentInteractionEvent(component, eventAction)
