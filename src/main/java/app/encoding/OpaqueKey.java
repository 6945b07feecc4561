/*
 * Final class that overrides both equals and hashCode with its own bodies.
 */
package app.encoding;

public final class OpaqueKey {
    @Override
    public final boolean equals(Object obj) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
