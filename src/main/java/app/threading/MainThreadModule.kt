package app.threading

/**
 * Module that BaseApplication hands to AppComponent; its callers only construct it.
 */
class MainThreadModule
