/*
 * Names an action tracking event only by the key it passes up.
 */
package app.checkin.tracking

class LabeledEvent(
    eventKey: String,
) : ActionTracking(eventKey)
