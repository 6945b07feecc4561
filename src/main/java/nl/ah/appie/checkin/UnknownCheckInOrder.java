/*
 * Checked exception for a check-in order that cannot be matched; a message-bit flag swaps in a
 * fixed default text, which is how the no-argument constructor works.
 */
package nl.ah.appie.checkin;

import kotlin.jvm.internal.Intrinsics;

public final class UnknownCheckInOrder extends Exception {
    public UnknownCheckInOrder(String message, Throwable cause, int flags) {
        super(resolveMessage(message, flags), cause);
    }

    public UnknownCheckInOrder() {
        this(null, null, 3);
    }

    // Bit 1 of flags selects the default message.
    private static String resolveMessage(String message, int flags) {
        if ((flags & 1) != 0) {
            message = "Unknown order during CheckIn!";
        }
        // With bit 1 clear the caller's message must be non-null, or this check throws before the
        // exception is built.
        Intrinsics.checkNotNullParameter(message, "message");
        return message;
    }

}
