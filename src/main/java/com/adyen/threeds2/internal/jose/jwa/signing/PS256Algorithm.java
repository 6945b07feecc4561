/*
 * Signs and verifies bytes with a Signature fetched from AdyenProvider.INSTANCE, under a name that
 * decode builds from a slice of the static encodedChars table. Unlike ES256Algorithm, signatures
 * pass to and from the provider with no format conversion. decode reads the slice through helper
 * conversions keyed by serialVersionUID and a char key, so initKeys, which runs first in the
 * static initializer, must fill both fields before any name is built.
 */
package com.adyen.threeds2.internal.jose.jwa.signing;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import cipher.state.DecodeCursor;

import com.adyen.threeds2.internal.api.challenge.input.CancelledChallengeInput;
import com.adyen.threeds2.internal.api.challenge.input.NoEntryChallengeInput;
import com.adyen.threeds2.internal.deviceinfo.parameter.packagemanager.GetInstallerPackageName;
import com.adyen.threeds2.internal.jose.util.AdyenProvider;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;

final class PS256Algorithm extends SigningAlgorithm {
    private static int decodeCounter;
    private static int decodeParity = 1;
    private static int counter = 1;
    /**
     * Source table for decode, read from offset to offset + length - 1; a slice that runs past its
     * end throws ArrayIndexOutOfBoundsException.
     */
    private static char[] encodedChars;
    /**
     * Passed unchanged into every decodeChar call as part of the key.
     */
    private static long serialVersionUID;
    private static int parity;

    static {
        initKeys();
        TypedValue.complexToFloat(0);
        Color.alpha(0);
        View.resolveSize(0, 0);
        View.combineMeasuredStates(0, 0);
        ExpandableListView.getPackedPositionGroup(0L);
        ViewConfiguration.getPressedStateDuration();
        int i = counter + 109;
        parity = i % 128;
        if (i % 2 != 0) {
            int i1 = 18 / 0;
        }
    }

    public PS256Algorithm() {
    }

    // Decodes an obfuscated string of the given length and offset into result[0].
    private static void decode(char key, int length, int offset, Object[] result) {
        DecodeCursor cursor = new DecodeCursor();
        // Works in two passes: the first turns each table character into a long and the second
        // narrows each long to a char; a negative length throws NegativeArraySizeException here.
        long[] codes = new long[length];
        cursor.index = 0;
        decodeParity = (decodeCounter + 125) % 128;
        while (true) {
            int index = cursor.index;
            if (index >= length) {
                break;
            }
            codes[index] = GetInstallerPackageName.Companion.decodeChar(NoEntryChallengeInput.charValue(encodedChars[offset
                    + index]), cursor.index, serialVersionUID, key);
            // Each loop ends only once this call has moved cursor.index up to length.
            CancelledChallengeInput.advance(cursor, cursor);
            decodeParity = (decodeCounter + 3) % 128;
        }
        char[] chars = new char[length];
        cursor.index = 0;
        while (true) {
            int index = cursor.index;
            if (index >= length) {
                break;
            }
            int i = decodeParity + 93;
            decodeCounter = i % 128;
            if (i % 2 != 0) {
                chars[index] = (char) (int) codes[index];
                CancelledChallengeInput.advance(cursor, cursor);
                int i1 = 59 / 0;
                continue;
            }
            // The (char) (int) cast keeps the low 16 bits of each code.
            chars[index] = (char) (int) codes[index];
            CancelledChallengeInput.advance(cursor, cursor);
        }
        String str = new String(chars);
        int i = decodeParity + 25;
        decodeCounter = i % 128;
        if (i % 2 != 0) {
            int i1 = 87 / 0;
            result[0] = str;
            return;
        }
        result[0] = str;
    }

    public static void initKeys() {
        serialVersionUID = 5790868551708658355L;
        encodedChars = new char[]{};
    }

    private static Signature createSignature() throws NoSuchAlgorithmException {
        parity = (counter + 33) % 128;
        char c = (char) (53245 - View.resolveSizeAndState(0, 0, 0));
        int i = android.os.Process.getGidForName("") + 18;
        // MeasureSpec.getMode(0) is 0, so decode starts at table offset 5.
        int i1 = 5 - View.MeasureSpec.getMode(0);
        Object[] objArr = new Object[1];
        decode(c, i, i1, objArr);
        // Naming the provider instance means the lookup ignores other installed providers and
        // fails with NoSuchAlgorithmException if this provider lacks the name.
        Signature instance = Signature.getInstance(((String) objArr[0]).intern(), AdyenProvider.INSTANCE);
        int i2 = counter + 67;
        parity = i2 % 128;
        if (i2 % 2 != 0) {
            int i3 = 93 / 0;
        }
        return instance;
    }

    @Override
    public final String getName() {
        parity = (counter + 95) % 128;
        // TextUtils.indexOf finds no '0' in empty text and returns -1, so the key is char 0.
        char c = (char) (-1 - TextUtils.indexOf("", '0', 0));
        // getBitsPerPixel(0) returns -1 for the unknown format, which gives a length of 5.
        int bitsPerPixel = 4 - ImageFormat.getBitsPerPixel(0);
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // The offset is 0 while elapsedRealtime is positive, and 1 if it reads 0.
        int i = 1 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1);
        Object[] objArr = new Object[1];
        decode(c, bitsPerPixel, i, objArr);
        String str = ((String) objArr[0]).intern();
        counter = (parity + 41) % 128;
        return str;
    }

    /**
     * Signs in one pass with a new provider-bound Signature, running initSign, update and sign in
     * the order Signature requires.
     */
    @Override
    public final byte[] sign(byte[] content, PrivateKey key) throws InvalidKeyException, NoSuchAlgorithmException, SignatureException {
        int i = parity + 79;
        counter = i % 128;
        byte[] signed;
        if (i % 2 == 0) {
            Signature signature = createSignature();
            signature.initSign(key);
            signature.update(content);
            signed = signature.sign();
            int i1 = 94 / 0;
        } else {
            Signature signature = createSignature();
            signature.initSign(key);
            signature.update(content);
            signed = signature.sign();
        }
        int i1 = counter + 31;
        parity = i1 % 128;
        if (i1 % 2 != 0) {
            int i2 = 34 / 0;
        }
        return signed;
    }

    /**
     * signatureBytes reaches Signature.verify as given, so callers must supply it in the
     * provider's own format.
     */
    @Override
    public final boolean verify(byte[] signatureBytes, byte[] content, PublicKey key) throws InvalidKeyException, NoSuchAlgorithmException, SignatureException {
        counter = (parity + 11) % 128;
        Signature signature = createSignature();
        signature.initVerify(key);
        signature.update(content);
        boolean verify = signature.verify(signatureBytes);
        counter = (parity + 101) % 128;
        return verify;
    }
}
