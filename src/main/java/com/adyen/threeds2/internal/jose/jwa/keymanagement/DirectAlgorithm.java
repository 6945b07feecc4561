/*
 * Provides direct key management for JWE, where the content encryption key is taken straight from
 * a shared key's bytes rather than wrapped or agreed. The header-based createContentEncryptionKey
 * checks that the key is a SharedJsonWebKey and reads the header's content encryption algorithm.
 * It then passes both to the byte-array overload, which truncates the key bytes to that
 * algorithm's key size. getName rebuilds the algorithm name at runtime from an encoded character
 * table through decodeString, which depends on initKeys having run first; the static initializer
 * does this. The static flow counters are shared and updated by each public method.
 */
package com.adyen.threeds2.internal.jose.jwa.keymanagement;

import android.graphics.Color;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import decoder.state.DecodeIndex;

import com.adyen.threeds2.internal.api.challenge.input.CancelledChallengeInput;
import com.adyen.threeds2.internal.api.challenge.input.NoEntryChallengeInput;
import com.adyen.threeds2.internal.deviceinfo.parameter.packagemanager.GetInstallerPackageName;
import com.adyen.threeds2.internal.jose.jwa.contentencryption.ContentEncryptionAlgorithm;
import com.adyen.threeds2.internal.jose.jwa.contentencryption.ContentEncryptionKey;
import com.adyen.threeds2.internal.jose.jwe.JWEHeader;
import com.adyen.threeds2.internal.jose.jwk.JsonWebKey;
import com.adyen.threeds2.internal.jose.jwk.SharedJsonWebKey;

import java.util.Arrays;

final class DirectAlgorithm extends DirectKeyAlgorithm {

    private static int decodeSeed;
    private static int decodeCounter = 1;
    /**
     * decodeKey and encodedName are the inputs to decodeString; initKeys sets them, and the static
     * initializer calls it before getName can run.
     */
    private static long decodeKey;
    private static char[] encodedName;
    private static int flowSeed = 1;
    private static int flowCounter;

    static {
        initKeys();
        Gravity.getAbsoluteGravity(0, 0);
        Color.red(0);
        SystemClock.elapsedRealtime();
        flowCounter = (flowSeed + 91) % 128;
    }

    public DirectAlgorithm() {
    }

    /**
     * Calling this again reassigns the same key and the same three-character table, so a repeated
     * call leaves decoding unchanged.
     */
    public static void initKeys() {
        decodeKey = 2096904935059160755L;
        encodedName = new char[]{'\uaa2c', '\ufeda', '\u03cc'};
    }

    // Decodes `length` characters of the encoded name starting at `offset`.
    private static void decodeString(char key, int length, int offset, Object[] result) {
        DecodeIndex state = new DecodeIndex();
        // The first loop turns each encoded character into a long, and the second narrows those
        // values to chars, so all decoding finishes before the string is built.
        long[] decoded = new long[length];
        state.index = 0;
        while (true) {
            int index = state.index;
            if (index >= length) {
                break;
            }
            decodeCounter = (decodeSeed + 93) % 128;
            // Reads encodedName[offset + index], so offset + length must not exceed the table's
            // three entries or this throws ArrayIndexOutOfBoundsException. The position index is
            // also an input, so equal encoded characters can decode differently.
            decoded[index] = GetInstallerPackageName.Companion.decodeChar(NoEntryChallengeInput.expandChar(encodedName[offset
                    + index]), state.index, decodeKey, key);
            CancelledChallengeInput.increment(state, state);
        }
        char[] chars = new char[length];
        state.index = 0;
        while (true) {
            int index = state.index;
            if (index >= length) {
                break;
            }
            int next = decodeSeed + 1;
            decodeCounter = next % 128;
            if (next % 2 == 0) {
                chars[index] = (char) (int) decoded[index];
                CancelledChallengeInput.increment(state, state);
                throw null;
            }
            chars[index] = (char) (int) decoded[index];
            CancelledChallengeInput.increment(state, state);
        }
        result[0] = new String(chars);
    }

    @Override
    public final ContentEncryptionKey createContentEncryptionKey(JWEHeader header, JsonWebKey jsonWebKey) {
        int i = flowSeed + 3;
        flowCounter = i % 128;
        if (i % 2 != 0) {
            // The type check comes before the cast, so only a SharedJsonWebKey reaches getEncoded;
            // the only thing taken from the header is its content encryption algorithm.
            JsonWebKey.assertKeyType(jsonWebKey, SharedJsonWebKey.class);
            createContentEncryptionKey(header.getContentEncryptionAlgorithm(), ((SharedJsonWebKey) jsonWebKey).getEncoded());
            throw null;
        }
        JsonWebKey.assertKeyType(jsonWebKey, SharedJsonWebKey.class);
        ContentEncryptionKey createContentEncryptionKey = createContentEncryptionKey(header.getContentEncryptionAlgorithm(),
                ((SharedJsonWebKey) jsonWebKey).getEncoded());
        int i2 = flowSeed + 5;
        flowCounter = i2 % 128;
        if (i2 % 2 != 0) {
            throw null;
        }
        return createContentEncryptionKey;
    }

    @Override
    public final String getName() {
        flowSeed = (flowCounter + 65) % 128;
        char key = (char) (-1 - (byte) KeyEvent.getModifierMetaStateMask());
        long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
        // Length is 2 minus the sign of the packed position: a negative value gives 3, which is
        // the whole table, zero gives 2 and a positive value gives 1.
        int length = 2 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1);
        int offset = ViewConfiguration.getMaximumDrawingCacheSize() >> 24;
        Object[] result = new Object[1];
        decodeString(key, length, offset, result);
        // Interning makes repeated calls return the same String instance, which forName compares
        // with equals.
        String name = ((String) result[0]).intern();
        flowSeed = (flowCounter + 91) % 128;
        return name;
    }

    @Override
    public final ContentEncryptionKey createContentEncryptionKey(ContentEncryptionAlgorithm contentEncryptionAlgorithm, byte[] keyBytes) {
        // Keeps the first getKeyBitSize()/8 bytes, so a 256-bit algorithm keeps bytes 0 to 31 of
        // the shared key. If keyBytes is shorter, copyOfRange pads the rest with zeros; a null
        // array throws NullPointerException.
        byte[] copyOfRange = Arrays.copyOfRange(keyBytes, 0, contentEncryptionAlgorithm.getKeyBitSize() / 8);
        ContentEncryptionKey contentEncryptionKey = new ContentEncryptionKey(copyOfRange, contentEncryptionAlgorithm);
        int i = flowSeed + 49;
        flowCounter = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return contentEncryptionKey;
    }
}
