package app.utility

/**
 * Module that BaseApplication hands to AppComponent; its callers only construct it.
 */
class UtilityModule
