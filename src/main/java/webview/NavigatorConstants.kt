/*
 * Declares an empty singleton object with no constants or members.
 */
package webview

object NavigatorConstants
