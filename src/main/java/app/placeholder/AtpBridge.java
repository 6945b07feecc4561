package app.placeholder;

import consumers.Consumer;

/**
 * Marker type that only implements Consumer and adds no members of its own.
 */
public final class AtpBridge implements Consumer {
}
