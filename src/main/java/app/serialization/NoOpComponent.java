/*
 * Implements Consumer while declaring no members of its own.
 */
package app.serialization;

import functional.Consumer;

public final class NoOpComponent implements Consumer {
}
