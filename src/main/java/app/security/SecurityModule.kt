package app.security

/**
 * Module that BaseApplication hands to AppComponent; its callers only construct it.
 */
class SecurityModule
