package com.adyen.threeds2.internal.deviceinfo.parameter.settings.secure;

import android.content.pm.PackageManager;

/**
 * Provides access to the installation permission check.
 *
 */
public final class InstallPermissionChecker {

    /**
     * Queries whether package installs may be requested; the result is discarded.
     */
    public static void checkInstallPermission(final PackageManager packageManager) {
        packageManager.canRequestPackageInstalls();
    }
}
