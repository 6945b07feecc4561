package app.serialization;

import entrypoint.Consumer;

/**
 * It declares nothing beyond what Consumer provides.
 */
public final class NoOpComponent implements Consumer {
}
