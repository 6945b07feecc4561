/*
 * Offers a static method that accepts nothing and performs no work.
 */
package platform.bridge;

public final class NoOpHelperThree {
    public static void noOp() {
        // Intentionally empty.
    }
}
