package app.collections

/**
 * Module that BaseApplication hands to AppComponent; its callers only construct it.
 */
class ImmutableList
