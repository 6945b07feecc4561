/*
 * Stateless HomeListener singleton whose generated toString prints only its name.
 */
package app.home2

internal data object SearchClicked : HomeListener
