package app.encoding;

/**
 * Equality and hashing are both overridden, so the two must stay consistent.
 */
public final class ValueKey {

    @Override
    public final boolean equals(Object obj) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
