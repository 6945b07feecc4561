package com.eldevex.albertheijn.data.manager;

import com.eldevex.albertheijn.listener.VersionListener;

/**
 * The Version manager: checks whether this version of the app is still supported and tells its
 * {@link VersionListener}s the answer.
 */
public interface VersionManager {

    void isCurrentVersionSupported();

    void addVersionListener(VersionListener listener);

    void removeVersionListener(VersionListener listener);
}
