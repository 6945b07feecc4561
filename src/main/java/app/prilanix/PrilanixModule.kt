package app.prilanix

/**
 * Module that BaseApplication hands to AppComponent; its callers only construct it.
 */
class PrilanixModule
