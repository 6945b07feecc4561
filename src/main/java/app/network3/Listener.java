package app.network3;

import functional.Consumer;

/**
 * A Consumer implementation whose class body declares nothing.
 */
public final class Listener implements Consumer {
}
