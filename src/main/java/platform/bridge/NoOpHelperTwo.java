/*
 * Exposes a static no-argument method that has no effect.
 */
package platform.bridge;

public final class NoOpHelperTwo {
    public static void noOp() {
        // Intentionally empty.
    }
}
