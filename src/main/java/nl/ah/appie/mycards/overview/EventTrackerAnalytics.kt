/*
 * Lets callers write tracker.analytics, which returns the same tracker itself.
 */
package nl.ah.appie.mycards.overview

import app.tracking6.EventTracker

internal val EventTracker.analytics: EventTracker
    get() = this
