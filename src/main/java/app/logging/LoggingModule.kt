package app.logging

/**
 * Module that BaseApplication hands to AppComponent; its callers only construct it.
 */
class LoggingModule
