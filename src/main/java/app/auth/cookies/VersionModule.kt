package app.auth.cookies

/**
 * Module that BaseApplication hands to AppComponent; its callers only construct it.
 */
class VersionModule
