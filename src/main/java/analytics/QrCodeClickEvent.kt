/*
 * A single shared click event that differs from the others only by the description passed to
 * TrackedEvent.
 */
package analytics

data object QrCodeClickEvent : TrackedEvent(description = "QR-code of streepjescode scannen")
