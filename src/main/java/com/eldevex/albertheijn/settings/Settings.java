package com.eldevex.albertheijn.settings;

import android.os.Environment;

/**
 * Fixed settings of the app: the external storage root under which the caches keep their files, and the
 * version number that goes into the request digest ({@code AuthenticateUtil}). Like the digest salt there, the
 * digest version's value is not in the tree; it stands as a placeholder.
 */
public final class Settings {

    public static final String SDCARD_PATH = Environment.getExternalStorageDirectory().getAbsolutePath();

    public static final int aVERSION = 0;

    private Settings() {
    }
}
