package app.events

/**
 * Module that BaseApplication hands to AppComponent; its callers only construct it.
 */
class EventTrackerModule
