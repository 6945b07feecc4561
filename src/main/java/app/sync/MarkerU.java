/*
 * Final class implementing Consumer that declares no fields or methods.
 */
package app.sync;

import functional.Consumer;

public final class MarkerU implements Consumer {
}
