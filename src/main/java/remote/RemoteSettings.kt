package remote

/**
 * The remote settings group of app.config2.AppConfig; no caller reads a member of it.
 */
class RemoteSettings
