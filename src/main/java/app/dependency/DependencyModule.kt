package app.dependency

/**
 * Module that BaseApplication hands to AppComponent; its callers only construct it.
 */
class DependencyModule
