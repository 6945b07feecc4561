/*
 * An empty Throwable subclass with no message, cause or members of its own.
 */
package draraVex

class CrashlyticsException: Throwable() {
}
