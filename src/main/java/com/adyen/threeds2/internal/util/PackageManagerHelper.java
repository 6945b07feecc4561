/*
 * Reads the signing certificates of the app's own package and checks whether the package's
 * recorded installer appears in a caller-supplied collection of package names. Both public methods
 * first fetch the PackageManager from the given Context and end early when it is null. They also
 * advance the shared static counters hintState and flagState at each branch, always reducing them
 * modulo 128. The class has no state besides these counters, and its private constructor throws,
 * so it cannot be instantiated.
 */
package com.adyen.threeds2.internal.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.os.Build;

import com.adyen.threeds2.internal.BitMixer;
import com.adyen.threeds2.internal.exception.NoConstructorException;

import java.util.Collection;
import java.util.Iterator;

public final class PackageManagerHelper {
    // Branch counters; some counter states end in a thrown exception.
    private static int hintState = 1;
    private static int flagState;

    private PackageManagerHelper() {
        throw new NoConstructorException();
    }

    /**
     * Returns null only when the Context yields no PackageManager, and an empty array when the own
     * package name is not found; otherwise it returns the certificates for the running API level.
     */
    @SuppressLint("PackageManagerGetSignatures")
    public static Signature[] getAppSignatures(Context context) {
        int i = flagState;
        int i1 = (i ^ 4) + ((i & 4) << 1) - 1;
        hintState = i1 % 128;
        PackageManager packageManager = context.getPackageManager();
        if (i1 % 2 == 0) {
            int trap = 32 / 0;
        }
        if (packageManager == null) {
            int i2 = hintState;
            int i3 = (i2 & 79) + (i2 | 79);
            flagState = i3 % 128;
            if (i3 % 2 != 0) {
                int trap = 81 / 0;
            }
            return null;
        }
        // Starting from an empty array rather than null means a NameNotFoundException from either
        // getPackageInfo call still returns a non-null, zero-length result.
        Signature[] signatures = new Signature[0];
        try {
            int i3 = Build.VERSION.SDK_INT;
            // Below API 28 the legacy signatures field is read, requested with the GET_SIGNATURES
            // flag (64); from API 28 on, signingInfo is requested with GET_SIGNING_CERTIFICATES
            // (134217728).
            if (i3 < 28) {
                signatures = packageManager.getPackageInfo(context.getPackageName(), 64).signatures;
                int i4 = hintState;
                flagState = ((i4 & 21) + (i4 | 21)) % 128;
            } else {
                int i5 = hintState + 97;
                flagState = i5 % 128;
                SigningInfo signingInfo = packageManager.getPackageInfo(context.getPackageName(), 134217728).signingInfo;
                boolean hasMultipleSigners = signingInfo.hasMultipleSigners();
                if (i5 % 2 != 0) {
                    int trap = 50 / 0;
                }
                // With a single signer the certificate history is returned, which can include
                // earlier rotated certificates as well as the current one; with several signers
                // only the current APK content signers are used.
                if (!hasMultipleSigners) {
                    signatures = signingInfo.getSigningCertificateHistory();
                    int i6 = flagState;
                    hintState = (-2 - ~(i6 + 32)) % 128;
                } else {
                    int i7 = -2 - ~(flagState + 124);
                    hintState = i7 % 128;
                    if (i7 % 2 != 0) {
                        signatures = signingInfo.getApkContentsSigners();
                    } else {
                        SigningInfoHelper.getApkContentsSigners(signingInfo);
                        throw null;
                    }
                }
                int i8 = hintState;
                flagState = BitMixer.mix(((i8 & 3) | (i8 ^ 3)) << 1, ~(-((~(i8 & 3)) & (i8 | 3))), 1, 128);
            }
        } catch (PackageManager.NameNotFoundException e) {
            // Package not found: keep the empty signature array.
        }
        int i9 = flagState;
        int i10 = ((i9 & 46) + (i9 | 46)) - 1;
        hintState = i10 % 128;
        if (i10 % 2 == 0) {
            int trap = 39 / 0;
        }
        return signatures;
    }

    /**
     * Returns true only when the installer name is non-null, non-empty and String.equals some
     * element of collection; an empty collection therefore always yields false.
     */
    public static boolean isInstalledFromTrustedAppStore(Context context, Collection<String> collection) {
        int i = flagState;
        int i1 = i & 73;
        hintState = BitMixer.mix((i | 73) & ~i1, ~(-(-(i1 << 1))), 1, 128);
        PackageManager packageManager = context.getPackageManager();
        if (packageManager == null) {
            int i2 = (hintState + 47) % 128;
            flagState = i2;
            int i3 = (i2 | 69) << 1;
            int i4 = -(i2 ^ 69);
            hintState = (((i3 | i4) << 1) - (i4 ^ i3)) % 128;
            return false;
        }
        // The installer is looked up for this app's own package name, not for any package from the
        // collection.
        String installerPackageName = packageManager.getInstallerPackageName(context.getPackageName());
        if (installerPackageName != null) {
            int i3 = flagState;
            int i4 = (i3 ^ 110) + ((i3 & 110) << 1);
            int i5 = ~i4 + (i4 << 1);
            hintState = i5 % 128;
            if (i5 % 2 == 0) {
                installerPackageName.isEmpty();
                throw null;
            }
            if (!installerPackageName.isEmpty()) {
                Iterator<String> it = collection.iterator();
                hintState = (flagState + 23) % 128;
                while (it.hasNext()) {
                    int i6 = hintState + 81;
                    flagState = i6 % 128;
                    if (i6 % 2 != 0) {
                        it.next().equals(installerPackageName);
                        throw null;
                    }
                    // Matching is exact and case-sensitive, and the loop returns as soon as the
                    // first equal entry is found.
                    if (!it.next().equals(installerPackageName)) {
                        int i7 = flagState;
                        int i8 = ((i7 ^ 101) | (i7 & 101)) << 1;
                        int i9 = -((~i7 & 101) | (i7 & ~101));
                        hintState = ((i8 ^ i9) + ((i9 & i8) << 1)) % 128;
                    } else {
                        int i8 = hintState;
                        int i9 = i8 & 37;
                        int i10 = (i8 | 37) & ~i9;
                        int i11 = i9 << 1;
                        int i12 = (((i10 | i11) << 1) - (i10 ^ i11)) % 128;
                        flagState = i12;
                        int i13 = (i12 & 45) + (i12 | 45);
                        hintState = i13 % 128;
                        if (i13 % 2 == 0) {
                            throw null;
                        }
                        return true;
                    }
                }
                // Reached when no entry matched the installer name.
                int i10 = hintState;
                flagState = ((-2) - (~((i10 ^ 28) + ((i10 & 28) << 1)))) % 128;
                return false;
            }
        }
        // Reached when the installer name is null or empty, which counts as not trusted.
        int i11 = hintState;
        int i12 = (i11 & 59) + (i11 | 59);
        flagState = i12 % 128;
        if (i12 % 2 != 0) {
            throw null;
        }
        return false;
    }
}
