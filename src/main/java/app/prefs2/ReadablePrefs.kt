/*
 * Empty interface implemented by LastSeenPrefs; it declares no members of its own.
 */
package app.prefs2

interface ReadablePrefs {

}
