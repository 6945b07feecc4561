package firebase

/**
 * The Firebase settings group of app.config2.AppConfig; no caller reads a member of it.
 */
class FirebaseSettings
