/*
 * Final class whose equals and hashCode overrides replace Object's identity-based versions.
 */
package app.events;

public final class HolderIotaTwo {

    @Override
    public final boolean equals(Object other) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
