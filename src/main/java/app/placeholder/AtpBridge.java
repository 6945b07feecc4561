/*
 * Final class that implements Consumer and adds no members of its own.
 */
package app.placeholder;

import functional.Consumer;

public final class AtpBridge implements Consumer {
}
