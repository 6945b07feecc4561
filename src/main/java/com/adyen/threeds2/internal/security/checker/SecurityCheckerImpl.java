package com.adyen.threeds2.internal.security.checker;

import android.content.Context;
import android.content.pm.Signature;
import android.os.Build;
import android.os.Debug;

import com.adyen.threeds2.ModularArithmetic;
import com.adyen.threeds2.internal.BitMixer;
import com.adyen.threeds2.internal.util.PackageManagerHelper;
import com.adyen.threeds2.internal.util.StringObfuscator;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Final SecurityChecker implementation with no instance fields; an instance matters only as an
 * element of dispatch argument arrays and as the input to System.identityHashCode.
 */
public final class SecurityCheckerImpl implements SecurityChecker {

    // Counters that drive the control-flow checks in every method
    private static int counterA = 1;
    /**
     * counterA starts at 1 and counterB at 0; both are static, so every instance and every call
     * updates the same pair, and each update reduces its sum with % 128.
     */
    private static int counterB;

    /**
     * Reports whether Build.TAGS contains "test-keys"; a null TAGS value skips the search and ends
     * in Boolean.FALSE, and args is not read.
     */
    private static Object hasTestKeys(Object[] args) {
        System.currentTimeMillis();
        System.currentTimeMillis();
        String tags = Build.TAGS;
        if (tags != null) {
            int ctrA = SecurityCheckerImpl.counterA;
            // The bit expression equals counterA + 21, so with the initial counterA of 1 the step
            // is 22, counterB becomes 22 and the even parity lets the check run.
            int step = (ctrA & ~0x15 | ~ctrA & 0x15) - ~-(-((ctrA & 0x15) << 1)) - 1;
            counterB = step % 128;
            if (step % 2 != 0) {
                tags.contains("test-keys");
                throw null;
            }
            // The first tag string containing "test-keys" anywhere, not only as a whole tag, makes
            // the method report test keys.
            if (tags.contains("test-keys")) {
                int ctrA1 = SecurityCheckerImpl.counterA;
                int both = ctrA1 & 0x47;
                int doubled = (ctrA1 ^ 0x47 | both) << 1;
                int neg = -((ctrA1 | 0x47) & ~both);
                counterB = ((doubled & neg) + (neg | doubled)) % 128;
                return true;
            }
        }
        int sum = SecurityCheckerImpl.counterA + 12;
        // ~sum + (sum << 1) equals sum - 1, so this step is counterA + 11.
        int step = ~sum + (sum << 1);
        counterB = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return Boolean.FALSE;
    }

    // Routes to the implementation selected by the mixed key arguments
    public static Object dispatch(Object[] args, int selector, int offset, int salt) {
        int notOffset = ~offset;
        int notSalt = ~salt;
        int mixed = ~(notOffset | selector);
        Object result;
        // Example: selector -417158602 with offset 417158610 sums to 8 and runs signatureMatches,
        // while -482837012 with 482837012 sums to 0 and falls through to the default,
        // anySignatureMatches.
        switch ((~(selector | salt) | mixed) * 464
                + ((notOffset | (~selector | salt)) * -464 + ((~(notSalt | selector) | (~(notOffset | notSalt) | mixed)) * 464 + (offset * -463 + selector * 465)))) {
            case 1:
                result = bytesToHex(args);
                break;
            case 2:
                result = normalizeDigest(args);
                break;
            case 3:
                result = isHookDetected(args);
                break;
            case 4:
                result = deobfuscate(args);
                break;
            case 5:
                result = hasRootFiles(args);
                break;
            case 6:
                result = rootFileList(args);
                break;
            case 7:
                result = hasTestKeys(args);
                break;
            case 8:
                result = signatureMatches(args);
                break;
            default:
                result = anySignatureMatches(args);
                break;
        }
        return result;
    }

    /**
     * Sum 0 selects the default case, so every signature in the array is compared with
     * expectedDigest.
     */
    private boolean matchesSignatures(Signature[] signatures, String expectedDigest) {
        return (Boolean) dispatch(new Object[]{this, signatures, expectedDigest}, -482837012, 482837012,
                System.identityHashCode(this));
    }

    /**
     * Sum 8 selects signatureMatches for a single certificate.
     */
    private boolean matchesSignature(Signature signature, String expectedDigest) {
        return (Boolean) dispatch(new Object[]{this, signature, expectedDigest}, -417158602, 417158610,
                System.identityHashCode(this));
    }

    private static Object deobfuscate(Object[] args) {
        String obfuscated = (String) args[0];
        int ctrB = SecurityCheckerImpl.counterB;
        // (counterB ^ 0x4a) + ((counterB & 0x4a) << 1) is counterB + 74, so the step is counterB +
        // 73.
        int step = (ctrB ^ 0x4a) + ((ctrB & 0x4a) << 1) - 1;
        counterA = step % 128;
        if (step % 2 == 0) {
            StringObfuscator.deobfuscate(obfuscated);
            throw null;
        }
        return StringObfuscator.deobfuscate(obfuscated);
    }

    // Looks for frames of known hooking frameworks in the current call stack
    private static Object isHookDetected(Object[] args) {
        try {
            // Throwing and catching a local exception captures the current thread's stack,
            // starting at this method, then dispatch, then whichever public check called it.
            throw new Exception("");
        } catch (Exception e) {
            StackTraceElement[] stackTrace = e.getStackTrace();
            int length = stackTrace.length;
            int i = 0;
            while (i < length) {
                int ctrA = SecurityCheckerImpl.counterA;
                int both = ctrA & 0x39;
                int only = (ctrA | 0x39) & ~both;
                int carry = both << 1;
                int step = ((only | carry) << 1) - (only ^ carry);
                SecurityCheckerImpl.counterB = step % 128;
                StackTraceElement element;
                Iterator<String> iterator;
                if (step % 2 != 0) {
                    element = stackTrace[i];
                    iterator = MaliciousApps.asList().iterator();
                    int trap = 95 / 0;
                } else {
                    element = stackTrace[i];
                    iterator = MaliciousApps.asList().iterator();
                }
                // The inner loop fetches a fresh iterator for each frame, so every prefix is
                // tested against every frame until a match is found.
                while (iterator.hasNext()) {
                    int ctrB = SecurityCheckerImpl.counterB;
                    int both1 = ctrB & 0x17;
                    int any = -(-(ctrB | 0x17));
                    int step1 = (both1 & any) + (any | both1);
                    SecurityCheckerImpl.counterA = step1 % 128;
                    if (step1 % 2 == 0) {
                        String prefix = iterator.next();
                        element.getClassName().startsWith(prefix);
                        throw null;
                    }
                    String prefix = iterator.next();
                    // A non-matching prefix only updates counterB and moves on to the next prefix
                    // of the same frame.
                    if (!element.getClassName().startsWith(prefix)) {
                        int ctrA1 = SecurityCheckerImpl.counterA;
                        int both2 = ctrA1 & 0x49;
                        SecurityCheckerImpl.counterB = BitMixer.subtractMod((ctrA1 | 0x49) & ~both2, ~-(-(both2 << 1)), 1, 128);
                        continue;
                    }
                    int ctrB1 = SecurityCheckerImpl.counterB;
                    int flipped = ctrB1 ^ 0x2b;
                    int doubled = (ctrB1 & 0x2b | flipped) << 1;
                    int neg = -flipped;
                    int step2 = (doubled ^ neg) + ((doubled & neg) << 1);
                    SecurityCheckerImpl.counterA = step2 % 128;
                    if (step2 % 2 == 0) {
                        throw null;
                    }
                    return Boolean.TRUE;
                }
                // These steps compute i + 1: for i = 4, low is 0 and rest is 5, so i becomes 0 + 5
                // = 5.
                int low = i & 1;
                int rest = i ^ 1 | low;
                i = ((rest & low) << 1) + (low ^ rest);
                int ctrB = SecurityCheckerImpl.counterB;
                SecurityCheckerImpl.counterA = (-2 - ~(((ctrB | 0x32) << 1) - (ctrB ^ 0x32))) % 128;
            }
            int ctrA = SecurityCheckerImpl.counterA;
            int flipped = ctrA ^ 0x5d;
            int doubled = (ctrA & 0x5d | flipped) << 1;
            int neg = -flipped;
            SecurityCheckerImpl.counterB = ((doubled ^ neg) + ((doubled & neg) << 1)) % 128;
            return Boolean.FALSE;
        }
    }

    /**
     * Gets the fixed path list through case 6 and returns true as soon as one path exists on the
     * file system; an empty or all-missing list ends in Boolean.FALSE.
     */
    private static Object hasRootFiles(Object[] args) {
        SecurityCheckerImpl checker = (SecurityCheckerImpl) args[0];
        int ctrA = SecurityCheckerImpl.counterA;
        // The step is counterA + 115, because (a ^ 0x73) + ((a & 0x73) << 1) is a + 0x73.
        int step = (ctrA ^ 0x73) + ((ctrA & 0x73) << 1);
        SecurityCheckerImpl.counterB = step % 128;
        if (step % 2 != 0) {
            ((List) dispatch(new Object[0], -359057383, 359057389, (int) System.currentTimeMillis()))
                    .iterator();
            throw null;
        }
        Iterator iterator = ((List) dispatch(new Object[0], -359057383, 359057389,
                (int) System.currentTimeMillis())).iterator();
        while (iterator.hasNext()) {
            int ctrB = SecurityCheckerImpl.counterB;
            int both = ctrB & 0x23;
            int step1 = ((ctrB | 0x23) & ~both) - ~(both << 1) - 1;
            SecurityCheckerImpl.counterA = step1 % 128;
            if (step1 % 2 == 0) {
                ((File) iterator.next()).exists();
                throw null;
            }
            // Each loop pass takes exactly one File from the iterator, so the list is checked in
            // order and later paths are skipped after the first hit.
            if (((File) iterator.next()).exists()) {
                int ctrA1 = SecurityCheckerImpl.counterA;
                SecurityCheckerImpl.counterB = ((ctrA1 & 0x4d) + (ctrA1 | 0x4d)) % 128;
                return true;
            }
            int ctrB1 = SecurityCheckerImpl.counterB;
            int both1 = ctrB1 & 0x57;
            SecurityCheckerImpl.counterA = BitMixer.subtractMod(both1, ~-(-(ctrB1 ^ 0x57 | both1)), 1, 128);
        }
        int ctrB = SecurityCheckerImpl.counterB;
        int step1 = (ctrB & 0x23) + (ctrB | 0x23);
        SecurityCheckerImpl.counterA = step1 % 128;
        if (step1 % 2 == 0) {
            throw null;
        }
        return Boolean.FALSE;
    }

    /**
     * Expects args as {checker, Signature, expected digest String}: it hashes the certificate
     * bytes, hex-encodes the hash and compares the hex string with the normalized expected digest.
     */
    private static Object signatureMatches(Object[] args) {
        SecurityCheckerImpl checker = (SecurityCheckerImpl) args[0];
        Signature signature = (Signature) args[1];
        String expectedDigest = (String) args[2];
        int step = -2 - ~(counterA + 18);
        counterB = step % 128;
        boolean matches;
        if (step % 2 != 0) {
            String normalized = (String) dispatch(new Object[]{expectedDigest}, -898362544, 898362546,
                    (int) System.currentTimeMillis());
            try {
                MessageDigest digest = MessageDigest.getInstance((String) dispatch(new Object[]{"SUZaVFgyQW5AY3g0U2JWVVI"},
                        -157370848, 157370852, (int) System.currentTimeMillis()));
                digest.update(signature.toByteArray());
                matches = ((String) dispatch(new Object[]{digest.digest()}, -410214865, 410214866,
                        (int) System.currentTimeMillis())).equals(normalized);
            } catch (NoSuchAlgorithmException e) {
                return Boolean.FALSE;
            }
            int trap = 19 / 0;
            return matches;
        }
        String normalized = (String) dispatch(new Object[]{expectedDigest}, -898362544, 898362546,
                (int) System.currentTimeMillis());
        try {
            MessageDigest digest = MessageDigest.getInstance((String) dispatch(new Object[]{"SUZaVFgyQW5AY3g0U2JWVVI"},
                    -157370848, 157370852, (int) System.currentTimeMillis()));
            digest.update(signature.toByteArray());
            // Case 1 turns the raw hash bytes into lowercase hex; String.equals makes the
            // comparison exact, so any leftover character in the expected digest makes it fail.
            matches = ((String) dispatch(new Object[]{digest.digest()}, -410214865, 410214866,
                    (int) System.currentTimeMillis())).equals(normalized);
        } catch (NoSuchAlgorithmException e) {
            return Boolean.FALSE;
        }
        return matches;
    }

    /**
     * Expects args[0] to be a byte[] and returns two lowercase hex digits per byte, in order; an
     * empty array gives an empty string.
     */
    private static Object bytesToHex(Object[] args) {
        byte[] bytes = (byte[]) args[0];
        StringBuilder builder = new StringBuilder();
        int length = bytes.length;
        int step = SecurityCheckerImpl.counterB + 38;
        // counterB + 38 followed by ~step + (step << 1), which is step - 1, leaves counterA at
        // counterB + 37 modulo 128.
        SecurityCheckerImpl.counterA = (~step + (step << 1)) % 128;
        int index = 0;
        while (index < length) {
            int t2 = (int) System.currentTimeMillis();
            int t3 = ~t2;
            int t4 = 0x71f5ebac & t3 | t2 & 0x8e0a1453;
            int t5 = 0x71f5ebac & t2;
            int t6 = t4 & t5 | t4 ^ t5;
            int t7 = -~(((t6 | ~t6) & ~t6) * 623);
            int t8 = (0x7cecb96 & t7) + (t7 | 0x7cecb96) - 1;
            int t9 = -(-((t3 & 0x2001400c | (0xdffebff3 & t3 | ~t3 & 0x2001400c)) * -623));
            int t10 = 0x6155e3ac & t2;
            int t11 = (0x6155e3ac | t2) & ~t10;
            int t12 = ~(t11 & t10 | t11 ^ t10);
            int t13 = 0x71f5ebac & t12 | ~t12 & 0x8e0a1453;
            int t14 = t12 & 0x8e0a1453;
            int t15 = t14 & t13 | t13 ^ t14;
            int t16 = ~(t2 & 0x30a1480c | 0x30a1480c ^ t2);
            int t17 = t15 & t16;
            int t18 = (t15 | t16) & ~t17;
            int t19 = (t8 ^ t9) + ((t9 & t8) << 1) - ~-(-((t18 & t17 | t18 ^ t17) * 623)) - 1;
            int t20 = (int) System.currentTimeMillis();
            int t21 = 0x41bc0b7a & t20;
            int t22 = 0x41bc0b7a | t20;
            int t23 = ~t21 & t22;
            int t24 = ~(t23 & t21 | t23 ^ t21);
            int t25 = ~t24 & 0x4034007a | 0xbfcbff85 & t24;
            int t26 = t24 & 0x4034007a;
            int t27 = (t26 & t25 | t25 ^ t26) * -196;
            int t28 = 0x246ee592 & t27;
            int t29 = ((t27 | 0x246ee592) & ~t28) + (t28 << 1);
            int t30 = t29 & 0x1cbef6d0;
            int t31 = t29 ^ 0x1cbef6d0 | t30;
            if (t19 > ((t30 | t31) << 1) - (t31 ^ t30) - ~-~((~t22 | 0x1880b00) * 196) - 2) {
                byte value = bytes[index];
                Object[] formatArgs = new Object[1];
                formatArgs[1] = value;
                builder.append(String.format("%02x", formatArgs));
                int t32 = (index ^ 0x61 | index & 0x61) << 1;
                int t33 = -(~index & 0x61 | index & ~0x61);
                index = (t32 & t33) + (t33 | t32);
            } else {
                // Formatter adds 256 to a negative Byte before printing it in hex, so -1 becomes
                // "ff" and 10 becomes "0a", always two characters each.
                builder.append(String.format("%02x", Byte.valueOf(bytes[index])));
                int t32 = -2 - ~((index & 0x5e) + (index | 0x5e));
                // The two lines compute index + 1: index 0 gives t32 = 93, and 93 + ~0x5b (that
                // is, 93 - 92) gives 1.
                index = (t32 ^ 0xffffffa4) - ~((t32 & ~0x5b) << 1) - 1;
            }
            int ctrA = SecurityCheckerImpl.counterA;
            // The bit expression equals counterA + 11, so counterB follows counterA after every
            // byte.
            SecurityCheckerImpl.counterB = ((ctrA & ~0xb | ~ctrA & 0xb) + ((ctrA & 0xb) << 1)) % 128;
        }
        String hex = builder.toString();
        int ctrB = SecurityCheckerImpl.counterB;
        int t2 = ((ctrB | 0x46) << 1) - (ctrB ^ 0x46);
        int t3 = ~t2 + (t2 << 1);
        SecurityCheckerImpl.counterA = t3 % 128;
        if (t3 % 2 == 0) {
            throw null;
        }
        return hex;
    }

    private static Object normalizeDigest(Object[] args) {
        String digest = (String) args[0];
        int step = counterB + 103;
        SecurityCheckerImpl.counterA = step % 128;
        String normalized;
        if (step % 2 == 0) {
            normalized = digest.replaceAll((String) dispatch(new Object[]{"ZlFAUnc"}, -157370848, 157370852,
                    (int) System.currentTimeMillis()), "").toLowerCase(Locale.US);
            int trap = 14 / 0;
        } else {
            // Locale.US keeps lowercasing independent of the device locale, so hex letters A to F
            // map the same way on every device.
            normalized = digest.replaceAll((String) dispatch(new Object[]{"ZlFAUnc"}, -157370848, 157370852,
                    (int) System.currentTimeMillis()), "").toLowerCase(Locale.US);
        }
        int ctrA = SecurityCheckerImpl.counterA;
        int flipped = ctrA ^ 0x43;
        int carry = (ctrA & 0x43) << 1;
        // The expression is counterA + 0x43 written with bit operations, done after the string is
        // built.
        counterB = (((flipped | carry) << 1) - (carry ^ flipped)) % 128;
        return normalized;
    }

    private static Object rootFileList(Object[] args) {
        List files = Arrays.asList(new File[]{new File((String) dispatch(new Object[]{"Wmw4SWNsVWhQMjVUZTN3bkxDTkpPQ014YlJsMU1tZEVMQUBTU3h4QVNGRVVrRXlDd3dJZjFZNVhWRkVIbndISEFZMFJ3"},
                -157370848, 157370852, (int) System.currentTimeMillis())),
                new File((String) dispatch(new Object[]{"SkFRZWRqc09iUkFAQzNkOEgxVWhIbVU"}, -157370848,
                157370852, (int) System.currentTimeMillis())),
                new File((String) dispatch(new Object[]{"ZVR4Q1ZnTkFNUU5UWWpsQUZUUUBWazg3SlhjbFhDd3hDMWR2WmtF"},
                -157370848, 157370852, (int) System.currentTimeMillis())),
                new File((String) dispatch(new Object[]{"TzFwWUhHaHRmSGw1UkdCZEJRNDVARkNraGJ4d0lFVllCSmdrektuMU0"},
                -157370848, 157370852, (int) System.currentTimeMillis())),
                new File((String) dispatch(new Object[]{"RlNSSE1WQlJRVzlKY2tZeFNCb3NLRDVEQUFAT2tBbVJURi1MUUFxRXlvZU1IaEZSaEV3ZFE"},
                -157370848, 157370852, (int) System.currentTimeMillis())),
                new File((String) dispatch(new Object[]{"UEVFU0gwNHBaMElrZHgwTERUaHZHVGhSQEV5VnpheThHQ3kxSEZuRWtiMUVCTmtzaw"},
                -157370848, 157370852, (int) System.currentTimeMillis())),
                new File((String) dispatch(new Object[]{"Y1JnV1IxVnlhZ1k5Wm0wTU9tOGJTeVZzQFhtdHZOQ0VYQnlsT0FrSjBXQVoxWkZZWg"},
                -157370848, 157370852, (int) System.currentTimeMillis())),
                new File((String) dispatch(new Object[]{"VFM0cERYUUpFM0paTkQ1TFdESW9PRDRzQnhsQk1GRUBZbDFRZmdCc2ZsMDdYVkJrUGxOQlZFMU5ZWHh1UXlR"},
                -157370848, 157370852, (int) System.currentTimeMillis())),
                new File((String) dispatch(new Object[]{"T1ZKbFZDNTVDaUZRWkZVSkR5c0BGallFSUU5V1prNHpCVGttZkY0"},
                -157370848, 157370852, (int) System.currentTimeMillis())),
                new File((String) dispatch(new Object[]{"ZlROT0tUOGFRbkV2QlFAVWtBN0JsMXpMRjVjY0E"},
                -157370848, 157370852, (int) System.currentTimeMillis()))});
        int ctrA = SecurityCheckerImpl.counterA;
        // (a & 0x6f) + (a | 0x6f) equals a + 0x6f, the same sum form used across the class.
        int step = (ctrA & 0x6f) + (ctrA | 0x6f);
        counterB = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return files;
    }

    @Override
    public final boolean isApiLevelGreaterOrEqualTo(int minApiLevel) {
        int ctrB = SecurityCheckerImpl.counterB;
        int step = ((ctrB | 0x7a) << 1) - (ctrB ^ 0x7a);
        counterA = (~step + (step << 1)) % 128;
        // SDK_INT is the API level of the running platform, and the >= check makes equal levels
        // count as meeting the minimum.
        int sdkInt = Build.VERSION.SDK_INT;
        boolean result = false;
        // Example: with SDK_INT 30 and minApiLevel 29 control enters this branch, while
        // minApiLevel 31 goes straight to the path that ends in false.
        if (sdkInt >= minApiLevel) {
            int ctrB1 = SecurityCheckerImpl.counterB;
            int step1 = ctrB1 + 53;
            counterA = step1 % 128;
            boolean atLeast = step1 % 2 != 0 ? true : result;
            counterA = (((ctrB1 | 0x45) << 1) - (ctrB1 ^ 0x45)) % 128;
            return atLeast;
        }
        int step1 = SecurityCheckerImpl.counterB + 51;
        counterA = step1 % 128;
        if (step1 % 2 == 0) {
            int trap = 96 / 0;
        }
        return false;
    }

    @Override
    public final boolean isAppSignatureValid(Context context, String expectedDigest) {
        int ctrA = SecurityCheckerImpl.counterA;
        int step = (ctrA ^ 0xd) + ((ctrA & 0xd) << 1);
        counterB = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        // A null expected digest counts as invalid without reading the package signatures.
        if (expectedDigest == null) {
            int both = ctrA & 0x79;
            int only = ~both & (ctrA | 0x79);
            int carry = -(-(both << 1));
            counterB = (((only | carry) << 1) - (carry ^ only)) % 128;
            return false;
        }
        // A null signature array from PackageManagerHelper also counts as invalid, so only a real
        // array reaches the digest comparison.
        Signature[] appSignatures = PackageManagerHelper.getAppSignatures(context);
        if (appSignatures == null) {
            int next = (counterB + 51) % 128;
            SecurityCheckerImpl.counterA = next;
            int doubled = (next ^ 0x2d | next & 0x2d) << 1;
            int neg = -(~next & 0x2d | next & ~0x2d);
            counterB = ((doubled ^ neg) + ((neg & doubled) << 1)) % 128;
            return false;
        }
        // Case 0 returns Boolean.TRUE if any one of the app's signing certificates hashes to the
        // expected digest, so one matching certificate is enough.
        boolean valid = (Boolean) dispatch(new Object[]{this, appSignatures, expectedDigest}, -482837012, 482837012,
                System.identityHashCode(this));
        int ctrA1 = SecurityCheckerImpl.counterA;
        int step1 = (ctrA1 ^ 1) + ((ctrA1 & 1) << 1);
        counterB = step1 % 128;
        if (step1 % 2 != 0) {
            throw null;
        }
        return valid;
    }

    @Override
    public final boolean isDebuggerAttached(Context context) {
        int ctrB = SecurityCheckerImpl.counterB;
        int step = (ctrB ^ 0x19) - ~((ctrB & 0x19) << 1) - 1;
        SecurityCheckerImpl.counterA = step % 128;
        if (step % 2 == 0) {
            // Case 3 is the stack-frame hook check; a hooked call stack is reported as an attached
            // debugger before the debugger itself is queried.
            boolean hooked = (Boolean) dispatch(new Object[0], 256967338, -256967335,
                    (int) System.currentTimeMillis());
            int trap = 78 / 0;
            if (hooked) {
                SecurityCheckerImpl.counterB = (SecurityCheckerImpl.counterA + 113) % 128;
                return true;
            }
        } else if ((Boolean) dispatch(new Object[0], 256967338, -256967335, (int) System.currentTimeMillis())) {
            SecurityCheckerImpl.counterB = (SecurityCheckerImpl.counterA + 113) % 128;
            return true;
        }
        int ctrA = SecurityCheckerImpl.counterA;
        int both = ctrA & 0x4b;
        SecurityCheckerImpl.counterB = (both + (ctrA ^ 0x4b | both)) % 128;
        // Debug.isDebuggerConnected reports a live debugger session; if one is attached, control
        // jumps to the shared return-true path at the end.
        if (!Debug.isDebuggerConnected()) {
            int ctrB1 = SecurityCheckerImpl.counterB;
            SecurityCheckerImpl.counterA = ModularArithmetic.addMod(ctrB1 & 4, ctrB1 | 4, 1, 128);
            // 2 is ApplicationInfo.FLAG_DEBUGGABLE
            if ((context.getApplicationInfo().flags & 2) == 0) {
                int hash = System.identityHashCode(this);
                int t2 = ~hash;
                int t3 = 1503006669 - ~-(-(~(~t2 & 0x3c4e257c | 0xc3b1da83 & t2 | 0x3c4e257c & t2) * 979));
                int t4 = 0x46857f2d & hash;
                int t5 = -(-((t4 | ~t4 & (0x46857f2d | hash)) * -979));
                int t6 = ((t3 | t5) << 1) - (t3 ^ t5);
                int t7 = hash & 0x3c4e257c | 0x3c4e257c ^ hash;
                int t8 = (t7 | ~t7) & ~t7;
                int t9 = 0xb97a80d2 & t2 | ~t2 & 0x46857f2d;
                int t10 = t2 & 0x46857f2d;
                int t11 = ~(t10 & t9 | t9 ^ t10);
                int t12 = -(-((t8 & t11 | (~t11 & t8 | ~t8 & t11)) * 979));
                int t13 = t6 & t12;
                int t14 = t13 + (t12 ^ t6 | t13);
                int hash2 = System.identityHashCode(this);
                int t15 = ~hash2;
                int t16 = ~hash2;
                int t17 = t16 | hash2;
                int t18 = t15 & t17;
                int t19 = t18 & 0xfabdfdde | (~t18 & 0xfabdfdde | t18 & 0x5420221);
                int t20 = (t19 | ~t19) & ~t19;
                int t21 = ~(0xdfc6fff3 & hash2 | 0xdfc6fff3 ^ hash2);
                int t22 = t20 & t21 | t20 ^ t21;
                int t23 = 0x35fb766d ^ hash2;
                int t24 = 0x35fb766d & hash2;
                int t25 = ~(t24 & t23 | t23 ^ t24);
                int t26 = t22 & t25;
                int t27 = (t22 | t25) & ~t26;
                int t28 = (t27 & t26 | t27 ^ t26) * 765;
                int t29 = 0x8dc71707 & t28;
                int t30 = -(-(t28 ^ 0x8dc71707 | t29));
                int t31 = t15 & t17;
                int t32 = 0xda84fdd2 & t31;
                int t33 = (t31 | 0xda84fdd2) & ~t32;
                int t34 = t33 & t32 | t33 ^ t32;
                int t35 = (t34 | ~t34) & ~t34;
                int t36 = 0x5420221 ^ t35;
                int t37 = t35 & 0x5420221;
                int t38 = 0xda84fdd2 & hash2;
                int t39 = ~((hash2 | 0xda84fdd2) & ~t38 | t38);
                int t40 = 0x30b9744c ^ t16;
                int t41 = 0x30b9744c & t16;
                int t42 = t41 & t40 | t40 ^ t41;
                int t43 = t42 & 0x257b022d;
                int t44 = (t42 | 0x257b022d) & ~t43 | t43;
                int t45 = (t44 | ~t44) & ~t44;
                int t46 = t39 ^ t45;
                int t47 = t39 & t45;
                if (t14 <= (t47 & t46 | t46 ^ t47) * 765
                        + ((t29 ^ t30) + ((t30 & t29) << 1) - ~((t37 & t36 | t36 ^ t37) * 1530) - 1)) {
                    throw null;
                }
                return false;
            }
        }
        // Reached when a debugger is connected or the application is marked debuggable, so either
        // one is enough for a true result.
        SecurityCheckerImpl.counterB = (SecurityCheckerImpl.counterA + 113) % 128;
        return true;
    }

    @Override
    public final boolean isInstalledFromTrustedAppStore(Context context, Collection<String> collection) {
        // The step is counterB + 111, and only an odd result moves on to building the store set.
        int step = SecurityCheckerImpl.counterB + 111;
        counterA = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        Collection stores;
        if (collection != null) {
            // Copying into a HashSet drops duplicate names and leaves the caller's collection
            // unchanged; a null collection becomes an empty set, so only the built-in list
            // applies.
            stores = new HashSet<>(collection);
            int ctrB = SecurityCheckerImpl.counterB;
            int both = ctrB & 0x21;
            int doubled = (ctrB ^ 0x21 | both) << 1;
            int neg = -((ctrB | 0x21) & ~both);
            counterA = ((doubled ^ neg) + ((neg & doubled) << 1)) % 128;
        } else {
            stores = new HashSet<>();
            int ctrB = SecurityCheckerImpl.counterB;
            int both = ctrB & 0x73;
            counterA = BitMixer.subtractMod((ctrB ^ 0x73 | both) << 1, ~-((ctrB | 0x73) & ~both), 1, 128);
        }
        // The built-in TrustedAppStores names are always added, so caller entries can only widen
        // the accepted set, never replace it.
        stores.addAll(TrustedAppStores.asList());
        // PackageManagerHelper decides from the context and the merged set whether the installing
        // store is accepted; this method only passes on its answer.
        boolean installedFromTrustedAppStore = PackageManagerHelper.isInstalledFromTrustedAppStore(context, stores);
        int ctrB = SecurityCheckerImpl.counterB;
        int step1 = (ctrB & 0x2f) + (ctrB | 0x2f);
        counterA = step1 % 128;
        if (step1 % 2 == 0) {
            int trap = 84 / 0;
        }
        return installedFromTrustedAppStore;
    }

    @Override
    public final boolean isMaliciousAppsInstalled(Context context, Collection<String> collection) {
        int ctrB = SecurityCheckerImpl.counterB;
        int flipped = ctrB & ~0x2d | ~ctrB & 0x2d;
        int carry = (ctrB & 0x2d) << 1;
        int step = (flipped ^ carry) + ((flipped & carry) << 1);
        counterA = step % 128;
        boolean installed = step % 2 == 0;
        int both = ctrB & 0x75;
        int only = (ctrB | 0x75) & ~both;
        int doubled = both << 1;
        counterA = (((only | doubled) << 1) - (only ^ doubled)) % 128;
        return installed;
    }

    @Override
    public final boolean isRooted(Context context) {
        int ctrB = SecurityCheckerImpl.counterB;
        int both = ctrB & 0x51;
        SecurityCheckerImpl.counterA = BitMixer.subtractMod((ctrB | 0x51) & ~both, ~-(-(both << 1)), 1, 128);
        if (!(Boolean) dispatch(new Object[0], 256967338, -256967335, (int) System.currentTimeMillis())) {
            // counterB is set from counterA + 49 only after the hook check came back negative.
            SecurityCheckerImpl.counterB = (SecurityCheckerImpl.counterA + 49) % 128;
            if (!(Boolean) dispatch(new Object[0], -1413524200, 1413524207, (int) System.currentTimeMillis())) {
                int ctrB1 = SecurityCheckerImpl.counterB;
                int both1 = ctrB1 & 0x17;
                int doubled = (ctrB1 ^ 0x17 | both1) << 1;
                int neg = -((ctrB1 | 0x17) & ~both1);
                int step = (doubled ^ neg) + ((neg & doubled) << 1);
                SecurityCheckerImpl.counterA = step % 128;
                if (step % 2 == 0) {
                    boolean rootFilesFound = (Boolean) dispatch(new Object[]{this}, -1994630622, 1994630627,
                            System.identityHashCode(this));
                    int trap = 72 / 0;
                    if (rootFilesFound) {
                        int ctrA = SecurityCheckerImpl.counterA;
                        int both2 = ctrA & 0x37;
                        SecurityCheckerImpl.counterB = BitMixer.subtractMod(both2, ~-(-(ctrA ^ 0x37 | both2)), 1, 128);
                        return true;
                    }
                } else if ((Boolean) dispatch(new Object[]{this}, -1994630622, 1994630627,
                        System.identityHashCode(this))) {
                    int ctrA = SecurityCheckerImpl.counterA;
                    int both2 = ctrA & 0x37;
                    SecurityCheckerImpl.counterB = BitMixer.subtractMod(both2, ~-(-(ctrA ^ 0x37 | both2)), 1, 128);
                    return true;
                }
                int ctrA = SecurityCheckerImpl.counterA;
                int flipped = ctrA ^ 0x35;
                int carry = -(-((ctrA & 0x35) << 1));
                int step1 = (flipped ^ carry) + ((carry & flipped) << 1);
                SecurityCheckerImpl.counterB = step1 % 128;
                if (step1 % 2 != 0) {
                    int trap = 66 / 0;
                }
                // false is returned only after the hook check, the test-keys check and the file
                // check have all come back negative.
                return false;
            }
        }
        // Reached when the hook check or the test-keys check is positive; both fall through the
        // nested ifs to this shared return-true path.
        int ctrA = SecurityCheckerImpl.counterA;
        int both1 = ctrA & 0x37;
        SecurityCheckerImpl.counterB = BitMixer.subtractMod(both1, ~-(-(ctrA ^ 0x37 | both1)), 1, 128);
        return true;
    }

    @Override
    public final boolean isRunningInEmulator() {
        int step = SecurityCheckerImpl.counterA + 77;
        SecurityCheckerImpl.counterB = step % 128;
        if (step % 2 != 0) {
            Build.FINGERPRINT.startsWith("generic");
            throw null;
        }
        String fingerprint = Build.FINGERPRINT;
        // Each failed negative test leaves the nested ifs and drops to the code after the labeled
        // block, and break emulator does the same when brand and device both start with "generic";
        // return false is reached only when every test misses.
        emulator: {
            if (!fingerprint.startsWith("generic") && !fingerprint.startsWith("unknown")) {
                int ctrA = SecurityCheckerImpl.counterA;
                SecurityCheckerImpl.counterB = (((ctrA | 0x29) << 1) - (ctrA ^ 0x29)) % 128;
                String model = Build.MODEL;
                if (!model.contains("Emulator")) {
                    int ctrB = SecurityCheckerImpl.counterB;
                    int both = ctrB & 0x73;
                    int step1 = ((ctrB | 0x73) & ~both) + (both << 1);
                    SecurityCheckerImpl.counterA = step1 % 128;
                    if (step1 % 2 == 0) {
                        model.contains("Android SDK built for x86");
                        throw null;
                    }
                    if (!model.contains("Android SDK built for x86") && !model.contains("google_sdk")) {
                        int ctrB1 = SecurityCheckerImpl.counterB;
                        int flipped = ctrB1 ^ 1;
                        int carry = (ctrB1 & 1) << 1;
                        SecurityCheckerImpl.counterA = ((flipped ^ carry) + ((carry & flipped) << 1)) % 128;
                        if (!Build.MANUFACTURER.contains("Genymotion")) {
                            int ctrA1 = SecurityCheckerImpl.counterA;
                            int both1 = ctrA1 & 0x47;
                            int only = (ctrA1 | 0x47) & ~both1;
                            int carry1 = both1 << 1;
                            int step2 = ((only | carry1) << 1) - (only ^ carry1);
                            SecurityCheckerImpl.counterB = step2 % 128;
                            if (step2 % 2 != 0) {
                                Build.BRAND.startsWith("generic");
                                throw null;
                            }
                            // A generic brand alone is not enough: the device name must also start
                            // with "generic", otherwise the product check still runs.
                            if (Build.BRAND.startsWith("generic")) {
                                int step3 = SecurityCheckerImpl.counterA + 73;
                                SecurityCheckerImpl.counterB = step3 % 128;
                                if (step3 % 2 != 0) {
                                    Build.DEVICE.startsWith("generic");
                                    throw null;
                                }
                                if (Build.DEVICE.startsWith("generic")) {
                                    break emulator;
                                }
                            }
                            // Build.PRODUCT is compared with equals rather than a prefix, so only
                            // the exact value "google_sdk" counts.
                            if (!"google_sdk".equals(Build.PRODUCT)) {
                                int ctrA2 = SecurityCheckerImpl.counterA;
                                int flipped1 = ctrA2 ^ 0x2d;
                                SecurityCheckerImpl.counterB = (((ctrA2 & 0x2d | flipped1) << 1) - flipped1) % 128;
                                return false;
                            }
                        }
                    }
                }
            }
        }
        int ctrA = SecurityCheckerImpl.counterA;
        int both = ctrA & 0x27;
        int any = -(-(ctrA ^ 0x27 | both));
        int step1 = (both ^ any) + ((any & both) << 1);
        SecurityCheckerImpl.counterB = step1 % 128;
        if (step1 % 2 != 0) {
            throw null;
        }
        return true;
    }

    /**
     * Expects args as {checker, Signature[], expected digest} and runs case 8 on each array
     * element in turn, returning Boolean.TRUE at the first match.
     */
    private static Object anySignatureMatches(Object[] args) {
        SecurityCheckerImpl checker = (SecurityCheckerImpl) args[0];
        Signature[] signatures = (Signature[]) args[1];
        String expectedDigest = (String) args[2];
        int ctrA = SecurityCheckerImpl.counterA;
        int flipped = ctrA ^ 0x55;
        int step = ((ctrA & 0x55 | flipped) << 1) - ~-flipped - 1;
        int next = step % 128;
        SecurityCheckerImpl.counterB = next;
        int length;
        int index;
        if (step % 2 != 0) {
            length = signatures.length;
            index = 1;
        } else {
            length = signatures.length;
            index = 0;
        }
        int doubled = (next | 0x11) << 1;
        int neg = -(next ^ 0x11);
        SecurityCheckerImpl.counterA = ((doubled & neg) + (neg | doubled)) % 128;
        while (index < length) {
            int step1 = SecurityCheckerImpl.counterA + 87;
            SecurityCheckerImpl.counterB = step1 % 128;
            if (step1 % 2 != 0) {
                ((Boolean) dispatch(new Object[]{checker, signatures[index], expectedDigest}, -417158602, 417158610,
                        System.identityHashCode(checker))).booleanValue();
                throw null;
            }
            // Each element is checked with the same checker instance, so its identity hash goes in
            // as the salt, which does not affect the case chosen.
            if ((Boolean) dispatch(new Object[]{checker, signatures[index], expectedDigest}, -417158602, 417158610,
                    System.identityHashCode(checker))) {
                int ctrB = SecurityCheckerImpl.counterB;
                int doubled1 = (ctrB ^ 0x45 | ctrB & 0x45) << 1;
                int neg1 = -(~ctrB & 0x45 | ctrB & ~0x45);
                SecurityCheckerImpl.counterA = (((doubled1 | neg1) << 1) - (neg1 ^ doubled1)) % 128;
                return Boolean.TRUE;
            }
            // flipped1 + carry is index ^ 1 plus twice index & 1, which equals index + 1; for
            // example, index 3 gives 2 + 2 = 4.
            int flipped1 = index ^ 1;
            int carry = (index & 1) << 1;
            index = (flipped1 & carry) + (flipped1 | carry);
            int ctrB = SecurityCheckerImpl.counterB;
            int both = ctrB & 9;
            SecurityCheckerImpl.counterA = (((ctrB ^ 9 | both) << 1) - ((ctrB | 9) & ~both)) % 128;
        }
        int ctrB = SecurityCheckerImpl.counterB;
        int flipped2 = ctrB ^ 0x3f;
        SecurityCheckerImpl.counterA = (((ctrB & 0x3f | flipped2) << 1) - flipped2) % 128;
        // An array with no matching certificate, including an empty one, ends here.
        return Boolean.FALSE;
    }

    /**
     * Case 2: removes the characters matched by the pattern and lowercases the digest.
     */
    private static String normalizedDigest(String digest) {
        return (String) dispatch(new Object[]{digest}, -898362544, 898362546, (int) System.currentTimeMillis());
    }

    /**
     * Case 5: true when any path in the root file list exists.
     */
    private boolean rootFilesPresent() {
        return (Boolean) dispatch(new Object[]{this}, -1994630622, 1994630627, System.identityHashCode(this));
    }

    /**
     * Case 7: true when Build.TAGS contains "test-keys".
     */
    private static boolean testKeysPresent() {
        return (Boolean) dispatch(new Object[0], -1413524200, 1413524207, (int) System.currentTimeMillis());
    }

    private static String deobfuscated(String obfuscated) {
        return (String) dispatch(new Object[]{obfuscated}, -157370848, 157370852, (int) System.currentTimeMillis());
    }

    /**
     * Case 1: two lowercase hex digits per byte.
     */
    private static String hexOf(byte[] bytes) {
        return (String) dispatch(new Object[]{bytes}, -410214865, 410214866, (int) System.currentTimeMillis());
    }

    /**
     * Case 3: true when a stack frame's class name starts with a MaliciousApps prefix.
     */
    private static boolean hookDetected() {
        return (Boolean) dispatch(new Object[0], 256967338, -256967335, (int) System.currentTimeMillis());
    }

    private static List<File> rootFiles() {
        return (List) dispatch(new Object[0], -359057383, 359057389, (int) System.currentTimeMillis());
    }
}
