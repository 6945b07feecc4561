/*
 * Provides a static no-argument method whose body is empty.
 */
package platform.bridge;

public final class NoOpHelperFour {
    public static void noOp() {
        // Intentionally empty.
    }
}
