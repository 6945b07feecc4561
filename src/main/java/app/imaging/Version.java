package app.imaging;

/**
 * A version consisting of major, minor and patch numbers.
 * The class can be compared for equality through {@link #equals(Object)}.
 */
public final class Version {
    /** Major version component. */
    public int major;
    /** Minor version component. */
    public int minor;
    /** Patch version component. */
    public int patch;

    /**
     * Compares this version to another object. Two versions are equal if their major,
     * minor and patch values are identical.
     *
     * @param o object to compare
     * @return {@code true} if equal, {@code false} otherwise
     */
    @Override
    public boolean equals(Object o) {
        // Equality compares only major, minor and patch, and requires the exact same class, so
        // subclasses never compare equal.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Version version = (Version) o;
        if (major != version.major) return false;
        if (minor != version.minor) return false;
        return patch == version.patch;
    }

    /**
     * Computes a hash code based on major, minor and patch numbers.
     *
     * @return hash code for this version
     */
    @Override
    public int hashCode() {
        // Combines the same three fields as equals, so equal versions always hash equally; for
        // example 1.2.3 gives (1*31+2)*31+3 = 1026.
        int result = major;
        result = 31 * result + minor;
        result = 31 * result + patch;
        return result;
    }
}
