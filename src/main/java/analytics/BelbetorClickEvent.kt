/*
 * A single shared click event whose only own data is the description it hands to TrackedEvent.
 */
package analytics

data object BelbetorClickEvent : TrackedEvent(description = "Zelfscannen in de winkel")
