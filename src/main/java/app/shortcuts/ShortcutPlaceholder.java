/*
 * Empty final class with no members or behaviour of its own.
 */
package app.shortcuts;

public final class ShortcutPlaceholder {
}
