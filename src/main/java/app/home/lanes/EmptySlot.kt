/*
 * Marker item that pads a logged-in recipes lane to six entries.
 */
package app.home.lanes

public object EmptySlot
