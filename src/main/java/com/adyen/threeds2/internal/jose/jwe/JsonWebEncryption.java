/*
 * Holds the five parts of a JWE compact serialization: header, encrypted key, initialization
 * vector, encrypted payload and authentication tag. fromCompactRepresentation splits the text on a
 * separator produced by decodeString, requires exactly five segments and builds one component from
 * each segment. toCompactRepresentation joins the five base64 strings through a format pattern
 * that also comes from decodeString. destroy releases each part in the same order.
 */
package com.adyen.threeds2.internal.jose.jwe;

import android.text.TextUtils;

import cipher.support.StreamCipherState;

import com.adyen.threeds2.ChallengeResult;
import com.adyen.threeds2.InitializeResultKt;
import com.adyen.threeds2.internal.error.SdkRuntimeError;
import com.adyen.threeds2.internal.jose.util.JsonWebComponent;

import java.util.Locale;

public final class JsonWebEncryption {
    private static int decodeCounter;
    private static int decodeCounterMirror = 1;
    private static int flowCounter = 1;
    /**
     * The key is shared by every decodeString call. Class initialisation sets it through
     * resetCipherKey before any decode can run.
     */
    private static long cipherKey;
    private static int flowCounterMirror;
    private JWEHeader header;
    private JWEEncryptedKey encryptedKey;
    private JWEInitializationVector initializationVector;
    private JWEEncryptedPayload encryptedPayload;
    private JWEAuthenticationTag authenticationTag;

    static {
        resetCipherKey();
        android.os.Process.myPid();
        int i = flowCounter + 113;
        flowCounterMirror = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
    }

    public static void resetCipherKey() {
        cipherKey = 8970729167490308971L;
    }

    /**
     * The five references are stored as given, with no null or consistency checks.
     */
    public JsonWebEncryption(JWEHeader jWEHeader, JWEEncryptedKey jWEEncryptedKey, JWEInitializationVector jWEInitializationVector, JWEEncryptedPayload jWEEncryptedPayload, JWEAuthenticationTag jWEAuthenticationTag) {
        this.header = jWEHeader;
        this.encryptedKey = jWEEncryptedKey;
        this.initializationVector = jWEInitializationVector;
        this.encryptedPayload = jWEEncryptedPayload;
        this.authenticationTag = jWEAuthenticationTag;
    }

    /**
     * Each non-null part is destroyed and then set to null, so a second call skips the parts
     * already cleared. After destroy, toCompactRepresentation fails with a NullPointerException at
     * the header.
     */
    public final void destroy() {
        int i = (flowCounterMirror + 17) % 128;
        flowCounter = i;
        JWEHeader jWEHeader = this.header;
        if (jWEHeader != null) {
            flowCounterMirror = (i + 53) % 128;
            jWEHeader.destroy();
            this.header = null;
        }
        JsonWebComponent key = this.encryptedKey;
        if (key != null) {
            flowCounterMirror = (flowCounter + 109) % 128;
            key.destroy();
            this.encryptedKey = null;
        }
        JsonWebComponent vector = this.initializationVector;
        if (vector != null) {
            vector.destroy();
            this.initializationVector = null;
            flowCounter = (flowCounterMirror + 43) % 128;
        }
        JsonWebComponent payload = this.encryptedPayload;
        if (payload != null) {
            flowCounterMirror = (flowCounter + 113) % 128;
            payload.destroy();
            this.encryptedPayload = null;
        }
        JsonWebComponent tag = this.authenticationTag;
        if (tag != null) {
            flowCounter = (flowCounterMirror + 31) % 128;
            tag.destroy();
            this.authenticationTag = null;
        }
    }

    public final JWEAuthenticationTag getAuthenticationTag() {
        int i = flowCounterMirror + 113;
        int i1 = i % 128;
        flowCounter = i1;
        JWEAuthenticationTag jWEAuthenticationTag = this.authenticationTag;
        if (i % 2 == 0) {
            int i2 = 81 / 0;
        }
        i1 += 25;
        flowCounterMirror = i1 % 128;
        if (i1 % 2 != 0) {
            int i2 = 70 / 0;
        }
        return jWEAuthenticationTag;
    }

    public final JWEEncryptedKey getEncryptedKey() {
        int i = flowCounter = (flowCounterMirror + 25) % 128;
        JWEEncryptedKey jWEEncryptedKey = this.encryptedKey;
        int i1 = i + 117;
        flowCounterMirror = i1 % 128;
        if (i1 % 2 != 0) {
            throw null;
        }
        return jWEEncryptedKey;
    }

    public final JWEEncryptedPayload getEncryptedPayload() {
        int i = flowCounter + 7;
        flowCounterMirror = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return this.encryptedPayload;
    }

    public final JWEHeader getHeader() {
        int i = flowCounterMirror = (flowCounter + 89) % 128;
        JWEHeader jWEHeader = this.header;
        flowCounter = (i + 75) % 128;
        return jWEHeader;
    }

    public final JWEInitializationVector getInitializationVector() {
        int i = flowCounterMirror = (flowCounter + 55) % 128;
        JWEInitializationVector jWEInitializationVector = this.initializationVector;
        flowCounter = (i + 107) % 128;
        return jWEInitializationVector;
    }

    // Decodes an obfuscated string literal with the stream cipher key and stores it in objArr[0].
    private static void decodeString(String str, int i, Object[] objArr) {
        Object obj = str;
        if (str != null) {
            decodeCounter = (decodeCounterMirror + 1) % 128;
            obj = str.toCharArray();
        }
        char[] charArray = (char[]) obj;
        StreamCipherState state = new StreamCipherState();
        // prepareChars seeds the array from the key XORed with a constant. The first four
        // characters then act as a repeating mask: each later character is XORed with
        // decoded[index % 4] and passed to decodeChar with an offset of index - 4.
        char[] decoded = StreamCipherState.prepareChars(cipherKey ^ 0x1e22cd2f140bc253L, charArray, i);
        state.index = 4;
        while (state.index < decoded.length) {
            int index = state.index;
            decodeCounterMirror = (decodeCounter + 93) % 128;
            int offset = state.offset = index - 4;
            decoded[index] = ChallengeResult.Cancelled.decodeChar(decoded[index] ^ decoded[index % 4], offset, cipherKey);
            InitializeResultKt.advance(state, state);
        }
        // The four mask characters are left out of the result. For example, a decoded array of 10
        // characters yields a 6-character string.
        objArr[0] = new String(decoded, 4, decoded.length - 4);
    }

    public final String toCompactRepresentation() {
        flowCounterMirror = (flowCounter + 93) % 128;
        Locale locale = Locale.US;
        int indexOf = TextUtils.indexOf("", "", 0, 0);
        Object[] objArr = new Object[1];
        decodeString("", indexOf, objArr);
        // The five base64 strings are passed in this order: header, key, vector, payload, tag. Any
        // null part throws a NullPointerException.
        String str = String.format(locale, ((String) objArr[0]).intern(), this.header.toBase64String(),
                this.encryptedKey.toBase64String(), this.initializationVector.toBase64String(),
                this.encryptedPayload.toBase64String(), this.authenticationTag.toBase64String());
        int i = flowCounter + 67;
        flowCounterMirror = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return str;
    }

    public static JsonWebEncryption fromCompactRepresentation(String str) {
        int i = -1 - TextUtils.indexOf("", '0', 0, 0);
        Object[] objArr = new Object[1];
        decodeString("", i, objArr);
        // String.split takes a regex and drops trailing empty strings. An empty final segment
        // therefore lowers the count below five and is rejected here.
        String[] split = str.split(((String) objArr[0]).intern());
        if (split.length != 5) {
            flowCounterMirror = (flowCounter + 67) % 128;
            throw SdkRuntimeError.CRYPTO_FAILURE.toSdkRuntimeException();
        }
        // The parts are built in order, so if the header constructor throws, the later segments
        // are never parsed.
        JWEHeader jWEHeader = new JWEHeader(split[0]);
        JWEEncryptedKey jWEEncryptedKey = new JWEEncryptedKey(split[1]);
        JWEInitializationVector jWEInitializationVector = new JWEInitializationVector(split[2]);
        JWEEncryptedPayload jWEEncryptedPayload = new JWEEncryptedPayload(split[3]);
        JWEAuthenticationTag jWEAuthenticationTag = new JWEAuthenticationTag(split[4]);
        JsonWebEncryption jsonWebEncryption = new JsonWebEncryption(jWEHeader, jWEEncryptedKey, jWEInitializationVector, jWEEncryptedPayload, jWEAuthenticationTag);
        int i1 = flowCounter + 5;
        flowCounterMirror = i1 % 128;
        if (i1 % 2 != 0) {
            int i2 = 73 / 0;
        }
        return jsonWebEncryption;
    }
}
