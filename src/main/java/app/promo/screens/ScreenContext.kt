/*
 * Holds a parent screen name together with an event tracker.
 */
package app.promo.screens

import app.tracking6.EventTracker

class ScreenContext(val parentScreenName: String, val eventTracker: EventTracker)
