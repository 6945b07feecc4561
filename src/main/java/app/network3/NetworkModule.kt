package app.network3

/**
 * Module that BaseApplication hands to AppComponent; its callers only construct it.
 */
class NetworkModule
