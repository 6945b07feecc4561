/*
 * Empty interface implemented by SettingsPrefs; it declares no members of its own.
 */
package app.prefs2

interface WritablePrefs {

}
