/*
 * Holds one shared instance of each supported key management algorithm and looks them up by name.
 * The static initializer runs initKeys first and then builds the three instances, so both the
 * tables and the instances exist before forName is called. forName compares the given name with
 * each instance's getName in turn, checking direct first, then ECDH-ES, then RSA-OAEP-256. When no
 * name matches, it decodes an error message from the encoded tables through decodeString and
 * throws IllegalArgumentException with that message.
 */
package com.adyen.threeds2.internal.jose.jwa.keymanagement;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;

import decoder.state.DecodeState;

import com.adyen.threeds2.internal.SdkIdentifier;
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult;
import com.adyen.threeds2.internal.exception.NoConstructorException;
import com.adyen.threeds2.internal.security.checker.MaliciousApps;

public final class KeyManagementAlgorithms {
    private static int decodeSeed;
    private static int decodeCounter = 1;
    private static int indexKey;
    private static short[] encodedShorts;
    private static int lengthKey;
    private static int flowSeed = 1;
    private static int stepKey;
    private static byte[] encodedBytes;
    /**
     * These are single shared instances, and forName returns these same objects, so all callers
     * share one instance per algorithm.
     */
    public static final DirectKeyAlgorithm DIRECT;
    public static final KeyAgreementAlgorithm ECDH_ES;
    public static final KeyEncryptionAlgorithm RSA_OAEP_256;
    private static int flowCounter;

    static {
        // Runs first so the tables that decodeString reads are set before forName can need them.
        initKeys();
        DIRECT = new DirectAlgorithm();
        ECDH_ES = new EcdhEsAlgorithm();
        RSA_OAEP_256 = new RsaOaep256Algorithm();
        int i = flowSeed + 41;
        flowCounter = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
    }

    private KeyManagementAlgorithms() {
        // Throwing here keeps the class from being instantiated, even through reflection; only its
        // static members are used.
        throw new NoConstructorException();
    }

    public static void initKeys() {
        indexKey = 504019954;
        stepKey = -1846363724;
        encodedBytes = new byte[]{124, 83, -65, 86, -7, 22, -96, 87, -66, 82, -90, -93, -82, -66, -28, 111, -82, -88, -66,
                94, -93, -96, -4, 25, -90, -6, 111, -86, 84, -91, -90, -86, -85, -82, -91, -96, -116, -84};
        lengthKey = 1876789431;
    }

    // Decodes an obfuscated string from the encoded tables into result[0].
    private static void decodeString(int encodedLength, byte mask, int offset, int seed, short delta, Object[] result) {
        DecodeState state = new DecodeState();
        StringBuilder builder = new StringBuilder();
        // The length comes from MaliciousApps.applyKey on encodedLength and lengthKey. A result of
        // -1 means the length is stored in the encoded table itself and is read below.
        int length = MaliciousApps.applyKey(encodedLength, lengthKey);
        int lengthEncoded;
        if (length == -1) {
            decodeCounter = (decodeSeed + 95) % 128;
            lengthEncoded = 1;
        } else {
            lengthEncoded = 0;
        }
        if (lengthEncoded == 1) {
            byte[] bytes = encodedBytes;
            if (bytes != null) {
                decodeSeed = (decodeCounter + 31) % 128;
                int count = bytes.length;
                byte[] copy = new byte[count];
                for (int index = 0; index < count; index++) {
                    decodeCounter = (decodeSeed + 45) % 128;
                    copy[index] = DeviceParameterResult.Success.DoubleValue.decodeByte(bytes[index]);
                }
                bytes = copy;
            }
            // Reads the length from the byte table when it exists and from the short table
            // otherwise, at an index derived from offset and indexKey.
            if (bytes != null) {
                length = (byte) ((byte) (int) (encodedBytes[MaliciousApps.applyKey(offset, indexKey)]
                        ^ 0x6530cdf86fdd88acL) + (int) (lengthKey ^ 0x6530cdf86fdd88acL));
            } else {
                length = (short) ((short) (int) (encodedShorts[offset + (int) (indexKey ^ 0x6530cdf86fdd88acL)]
                        ^ 0x6530cdf86fdd88acL) + (int) (lengthKey ^ 0x6530cdf86fdd88acL));
            }
        }
        // A length of zero or less skips decoding, and the result is an empty string.
        if (length > 0) {
            // position starts at the last entry of the run, and the loop reads the entries
            // backwards through state.position--, one for each character after the first.
            int position = offset + length - 2 + (int) (indexKey ^ 0x6530cdf86fdd88acL);
            int adjustment;
            if (lengthEncoded != 0) {
                decodeCounter = (decodeSeed + 99) % 128;
                adjustment = 1;
            } else {
                decodeSeed = (decodeCounter + 105) % 128;
                adjustment = 0;
            }
            // The first character comes from SdkIdentifier.Companion.prepareBuilder using seed and
            // stepKey; each later character is built from the one before it.
            state.position = position + adjustment;
            ((StringBuilder) SdkIdentifier.Companion.prepareBuilder(state, seed, stepKey, builder))
                    .append(state.current);
            state.previous = state.current;
            byte[] bytes = encodedBytes;
            if (bytes != null) {
                int next = decodeSeed + 109;
                decodeCounter = next % 128;
                int count;
                byte[] copy;
                int start;
                if (next % 2 == 0) {
                    count = bytes.length;
                    copy = new byte[count];
                    start = 1;
                } else {
                    count = bytes.length;
                    copy = new byte[count];
                    start = 0;
                }
                for (; start < count; start++) {
                    copy[start] = (byte) (int) (bytes[start] ^ 0x6530cdf86fdd88acL);
                }
                bytes = copy;
            }
            // useBytes is 1 when the byte table is present, which makes the loop read byte
            // entries; otherwise it is 0 and the loop reads short entries.
            int useBytes = (bytes != null ? 0 : 1) ^ 1;
            state.count = 1;
            // state.count starts at 1 because the first character is already appended, so the
            // string ends with exactly length characters.
            while (state.count < length) {
                if (useBytes != 0) {
                    byte value = (byte) (int) (encodedBytes[state.position--]
                            ^ 0x6530cdf86fdd88acL);
                    // Each character is the previous one plus (entry + delta) XOR mask, with the
                    // sum cut to a byte. For example, previous 97, entry 5, delta -7 and mask 0
                    // give 97 + (-2) = 95.
                    state.current = (char) (state.previous + ((byte) (value + delta) ^ mask));
                } else {
                    short value = (short) (int) (encodedShorts[state.position--] ^ 0x6530cdf86fdd88acL);
                    state.current = (char) (state.previous + ((short) (value + delta) ^ mask));
                }
                builder.append(state.current);
                state.previous = state.current;
                state.count++;
            }
        }
        result[0] = builder.toString();
    }

    public static KeyManagementAlgorithm forName(String str) {
        DirectKeyAlgorithm directKeyAlgorithm = DIRECT;
        // Matching is exact and case-sensitive, and getName is decoded afresh on each call. A null
        // str matches nothing because equals(null) is false, so it reaches the exception.
        if (directKeyAlgorithm.getName().equals(str)) {
            int i = flowCounter + 119;
            flowSeed = i % 128;
            if (i % 2 == 0) {
                throw null;
            }
            return directKeyAlgorithm;
        }
        KeyAgreementAlgorithm keyAgreementAlgorithm = ECDH_ES;
        if (keyAgreementAlgorithm.getName().equals(str)) {
            return keyAgreementAlgorithm;
        }
        KeyEncryptionAlgorithm keyEncryptionAlgorithm = RSA_OAEP_256;
        if (keyEncryptionAlgorithm.getName().equals(str)) {
            int i = flowSeed + 23;
            flowCounter = i % 128;
            if (i % 2 != 0) {
                throw null;
            }
            return keyEncryptionAlgorithm;
        }
        // The arguments for the error message combine constants with platform calls on zero or
        // empty inputs, and decodeString turns them into the text of the exception.
        int encodedLength = Color.alpha(0) + 11;
        float complexToFloat = TypedValue.complexToFloat(0);
        byte mask = (byte) (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
        int offset = -1909928798 + Color.green(0);
        int seed = 30461756 - TextUtils.indexOf("", '0', 0);
        short delta = (short) (-7 - KeyEvent.keyCodeFromString(""));
        Object[] result = new Object[1];
        decodeString(encodedLength, mask, offset, seed, delta, result);
        String message = ((String) result[0]).intern();
        // Every unknown name ends here, so forName never returns null.
        throw new IllegalArgumentException(message);
    }
}
