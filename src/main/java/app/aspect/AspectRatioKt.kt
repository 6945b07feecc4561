package app.aspect

/**
 * Module that BaseApplication hands to AppComponent; its callers only construct it.
 */
class AspectRatioKt
