package app.time

/**
 * Module that BaseApplication hands to AppComponent; its callers only construct it.
 */
class DateModule
