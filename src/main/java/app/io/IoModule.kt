package app.io

/**
 * Module that BaseApplication hands to AppComponent; its callers only construct it.
 */
class IoModule
