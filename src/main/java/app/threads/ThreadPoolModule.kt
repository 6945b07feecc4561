package app.threads

/**
 * Module that BaseApplication hands to AppComponent; its callers only construct it.
 */
class ThreadPoolModule
