/*
 * Declares an empty final class with no members or behaviour.
 */
package random;

public final class SafeItemEffectsModule {
}
