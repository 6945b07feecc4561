package app.sync;

import events.Consumer;

/**
 * Consumer with no members of its own.
 */
public final class MarkerQ implements Consumer {
}
