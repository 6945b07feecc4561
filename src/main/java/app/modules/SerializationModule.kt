package app.modules

/**
 * Module that BaseApplication hands to AppComponent; its callers only construct it.
 */
class SerializationModule
