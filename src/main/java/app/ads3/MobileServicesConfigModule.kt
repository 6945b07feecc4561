package app.ads3

/**
 * Module that BaseApplication hands to AppComponent; its callers only construct it.
 */
class MobileServicesConfigModule
