package tracking

import app.tracking6.EventTracker

/** The handscanner checkout's tracking: the tracker its payment events go to. */
class CheckoutTracker(val analytics: EventTracker)
