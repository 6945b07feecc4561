/*
 * A shorter name for app.tracking6.EventTracker, usable wherever that tracker type is expected.
 */
package tracking

typealias Tracker = app.tracking6.EventTracker
