package com.eldevex.albertheijn.listener;

/**
 * Told by the {@link com.eldevex.albertheijn.data.manager.VersionManager} whether this version of the app is
 * still supported.
 */
public interface VersionListener {

    void versionIsSupported();

    void versionIsNotSupported();
}
