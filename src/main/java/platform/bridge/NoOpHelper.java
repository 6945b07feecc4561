/*
 * Provides a static method that takes no arguments and does nothing.
 */
package platform.bridge;

public final class NoOpHelper {
    public static void noOp() {
        // Intentionally empty.
    }
}
