/*
 * Abstract view of an item reporting enabled state, integer version and name.
 */
package app.encoding;

public abstract class Descriptor {
    public abstract boolean isEnabled();

    public abstract int getVersion();

    public abstract String getName();
}
