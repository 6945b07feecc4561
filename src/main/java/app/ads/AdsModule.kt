package app.ads

/**
 * Module that BaseApplication hands to AppComponent; its callers only construct it.
 */
class AdsModule
