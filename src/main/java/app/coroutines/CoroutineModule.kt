package app.coroutines

/**
 * Module that BaseApplication hands to AppComponent; its callers only construct it.
 */
class CoroutineModule
