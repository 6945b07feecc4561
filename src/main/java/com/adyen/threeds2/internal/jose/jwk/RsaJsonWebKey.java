/*
 * RsaJsonWebKey holds an RSA public key and an optional private key as a JSON Web Key. It is built
 * either from JSON, where the modulus, the public exponent and, if present, the private exponent
 * are base64 members turned into java.security keys by RsaUtil, or from a fresh pair made by
 * RsaUtil.initKeyPair. generateCryptoContext builds a JWE header for RSA-OAEP-256 key management
 * with A128CBC-HS256 content encryption, adding the key id when one is set, and gets a content
 * encryption key from it. toPublicJson writes the type, modulus and exponent back out. JSON member
 * names are recovered at run time by decodeString, a 16-round Feistel routine keyed by keyWords.
 */
package com.adyen.threeds2.internal.jose.jwk;

import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import decoder.state.BlockState;

import com.adyen.threeds2.internal.deviceinfo.parameter.common.OsName;
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.global.AlwaysFinishActivities;
import com.adyen.threeds2.internal.error.SdkRuntimeError;
import com.adyen.threeds2.internal.jose.jwa.contentencryption.ContentEncryptionAlgorithms;
import com.adyen.threeds2.internal.jose.jwa.contentencryption.ContentEncryptionKey;
import com.adyen.threeds2.internal.jose.jwa.keymanagement.KeyManagementAlgorithms;
import com.adyen.threeds2.internal.jose.jwe.CryptoContext;
import com.adyen.threeds2.internal.jose.jwe.JWEHeader;
import com.adyen.threeds2.internal.jose.util.BigEndianBigInt;
import com.adyen.threeds2.internal.jose.util.RsaUtil;
import com.adyen.threeds2.internal.util.Base64;
import com.adyen.threeds2.internal.util.DestroyableString;
import com.adyen.threeds2.internal.util.JSONExtensionsKt;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.KeyPair;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;

import org.json.JSONException;
import org.json.JSONObject;

public final class RsaJsonWebKey extends JsonWebKeyPair {

    /**
     * Key words for decodeString, each passed through unmaskWord before use; the rounds read
     * result[0] to result[15] and the final step reads result[16] and result[17].
     */
    private static int[] keyWords;
    /**
     * Null after destroy(); toPublicJson dereferences it, so it must not be called on a destroyed
     * key.
     */
    private RSAPublicKey publicKey;
    /**
     * Null when the source JSON had no private exponent, and after destroy().
     */
    private RSAPrivateKey privateKey;
    private static int currentState = 1;
    private static int cipherState;
    private static int securityState = 1;
    private static int nextState;

    static {
        // Must run before any decodeString call, because decodeString reads keyWords; running it
        // in static initialisation ensures that order.
        RsaJsonWebKey.initWords();
        SystemClock.uptimeMillis();
        cipherState = (securityState + 97) % 128;
    }

    /**
     * The superclass reads id and type first. The modulus and public exponent are required, since
     * getString throws JSONException when either is missing. The private exponent is read only if
     * json.has finds it: JSON with only the modulus and exponent yields a key whose privateKey is
     * null, usable for public operations only.
     */
    public RsaJsonWebKey(JSONObject json) throws JSONException {
        super(json);
        Base64 base64 = Base64.get();
        float maxVolume = AudioTrack.getMaxVolume();
        Object[] objects = new Object[1];
        // Each pair of input ints decodes to four chars, and the second argument sets how many of
        // them are kept. For example, with two words and a length of 3, the first three chars form
        // the member name.
        RsaJsonWebKey.decodeString(new int[]{321179167, 2128591428},
                maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1, objects);
        BigInteger modulus = BigEndianBigInt.fromMagnitude(
                base64.decode(json.getString(((String)objects[0]).intern())));
        int length1 = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 1;
        Object[] objects1 = new Object[1];
        RsaJsonWebKey.decodeString(new int[]{890461606, -1855042245}, length1, objects1);
        BigInteger pub = BigEndianBigInt.fromMagnitude(
                base64.decode(json.getString(((String)objects1[0]).intern())));
        int length2 = 1 - (android.os.Process.myPid() >> 22);
        Object[] objects2 = new Object[1];
        RsaJsonWebKey.decodeString(new int[]{-1593142418, -1611091112}, length2, objects2);
        BigInteger priv;
        // The has test and the getString read use the same encoded input, so both look up the same
        // member name.
        if (json.has(((String)objects2[0]).intern())) {
            int length3 = Color.rgb(0, 0, 0) + 16777217;
            Object[] objects3 = new Object[1];
            RsaJsonWebKey.decodeString(new int[]{-1593142418, -1611091112}, length3, objects3);
            priv = BigEndianBigInt.fromMagnitude(
                    base64.decode(json.getString(((String)objects3[0]).intern())));
        } else {
            priv = null;
        }

        // Both keys are built on the same modulus; the private key uses only the modulus and the
        // private exponent.
        this.publicKey = RsaUtil.createPublicKey(modulus, pub);
        this.privateKey = priv != null ? RsaUtil.createPrivateKey(modulus, priv) : null;
    }

    /**
     * Creates a new pair with RsaUtil.initKeyPair and casts the halves to the RSA interfaces, so a
     * pair of any other key type would raise ClassCastException here.
     */
    public RsaJsonWebKey(String id) {
        super(id, decodeType());
        KeyPair keyPair = RsaUtil.initKeyPair();
        publicKey = (RSAPublicKey)keyPair.getPublic();
        privateKey = (RSAPrivateKey)keyPair.getPrivate();
    }

    /**
     * Decodes the type value for locally created keys; toPublicJson decodes the same input when it
     * writes its type member.
     */
    private static String decodeType() {
        int length = 3 - KeyEvent.getDeadChar(0, 0);
        Object[] objects = new Object[1];
        RsaJsonWebKey.decodeString(new int[]{-209389288, -930153134}, length, objects);
        return ((String)objects[0]).intern();
    }

    /**
     * Clears id and type through the superclass, drops the public key, then calls destroy() on the
     * private key and nulls it. Destroyable's default destroy() throws DestroyFailedException, and
     * the catch still nulls the field before returning, so the private key is dropped even when it
     * refuses destruction.
     */
    @Override
    public final void destroy() {
        int state = cipherState + 61;
        securityState = state % 128;
        super.destroy();
        this.publicKey = null;
        try {
            if (state % 2 == 0) {
                RSAPrivateKey current = this.privateKey;
                int unused = 98 / 0;
            }
            if (this.privateKey != null) {
                this.privateKey.destroy();
                this.privateKey = null;
            }
        } catch (Throwable err) {
            this.privateKey = null;
            return;
        }
        int state2 = cipherState + 105;
        securityState = state2 % 128;
        if (state2 % 2 == 0) {
            throw null;
        }
    }

    /**
     * The key id goes into the header parameters only when it is non-null and non-empty. The
     * header fixes RSA-OAEP-256 key management and A128CBC-HS256 content encryption, and the
     * context combines the header, the content encryption key and this key pair. Any Throwable,
     * checked or not, is rethrown unchanged through sneakyThrow.
     */
    @Override
    public final CryptoContext generateCryptoContext() {
        try {
            JSONObject headerParams = new JSONObject();
            String keyId = getId();
            if (keyId != null && !keyId.isEmpty()) {
                securityState = (cipherState + 101) % 128;
                int length = 3 - (ViewConfiguration.getScrollBarSize() >> 8);
                Object[] objects = new Object[1];
                RsaJsonWebKey.decodeString(new int[]{262087796, -370106546}, length, objects);
                headerParams.put(((String)objects[0]).intern(), keyId);
            }

            JWEHeader header = new JWEHeader(KeyManagementAlgorithms.RSA_OAEP_256,
                    ContentEncryptionAlgorithms.A128CBC_HS256, headerParams);
            // headerParams is released once the header exists, and nothing below reads it again.
            JSONExtensionsKt.destroy(headerParams);
            // The key management algorithm is taken from the header built just above, and it
            // receives this key pair to produce the content encryption key.
            ContentEncryptionKey cek = header.getKeyManagementAlgorithm()
                    .createContentEncryptionKey(header, this);
            CryptoContext rtn = new CryptoContext(header, cek, this);
            int state = cipherState + 53;
            securityState = state % 128;
            if (state % 2 == 0) {
                throw null;
            }
            return rtn;
        } catch (Throwable err) {
            // Lets checked exceptions from header or key creation escape even though this method
            // declares none.
            throw sneakyThrow(err);
        }
    }

    /**
     * Returns the private key through getPrivateKeyField. It is null for keys parsed without a
     * private exponent and after destroy().
     */
    @Override
    public final PrivateKey getPrivateKey() {
        int state = cipherState + 45;
        securityState = state % 128;
        RSAPrivateKey rtn;
        if (state % 2 == 0) {
            rtn = getPrivateKeyField();
            int unused = 24 / 0;
        } else {
            rtn = getPrivateKeyField();
        }
        cipherState = (securityState + 77) % 128;
        return rtn;
    }

    /**
     * Returns the public key through getPublicKeyField; it is null after destroy().
     */
    @Override
    public final PublicKey getPublicKey() {
        int state = securityState + 87;
        cipherState = state % 128;
        if (state % 2 != 0) {
            getPublicKeyField();
            throw null;
        }
        RSAPublicKey rtn = getPublicKeyField();
        cipherState = (securityState + 45) % 128;
        return rtn;
    }

    /**
     * True only when both fields are null, as after destroy(). A key parsed without a private
     * exponent still holds its public key, so it reports false.
     */
    @Override
    public final boolean isDestroyed() {
        int publicKeyIsNull;
        if (publicKey == null) {
            int state = cipherState + 119;
            securityState = state % 128;
            if (state % 2 != 0) {
                publicKeyIsNull = 1;
            } else {
                publicKeyIsNull = 0;
            }
        } else {
            publicKeyIsNull = 0;
        }
        int privateKeyIsNull;
        if (privateKey == null) {
            securityState = (cipherState + 53) % 128;
            privateKeyIsNull = 1;
        } else {
            privateKeyIsNull = 0;
        }
        if (publicKeyIsNull != 0) {
            int state = (securityState + 47) % 128;
            cipherState = state;
            if (privateKeyIsNull != 0) {
                state += 67;
                securityState = state % 128;
                if (state % 2 == 0) {
                    int unused = 73 / 0;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * The modulus and public exponent are base64 strings of the bytes from
     * BigEndianBigInt.getMagnitude. The modulus and exponent member names are decoded from the
     * same inputs the JSON constructor uses for those members. Nothing private is written.
     */
    @Override
    public final JSONObject toPublicJson() throws UnsupportedEncodingException {
        Base64 base64 = Base64.get();
        // Both values are encoded before the JSON object is built, so only JSONException from put
        // reaches the CRYPTO_FAILURE wrapper below.
        String n = base64.encodeToString(BigEndianBigInt.getMagnitude(publicKey.getModulus()));
        String e = base64.encodeToString(BigEndianBigInt.getMagnitude(publicKey.getPublicExponent()));
        JSONObject jwkJson = new JSONObject();
        try {
            Object[] objects = new Object[1];
            RsaJsonWebKey.decodeString(new int[]{-1077056965, 1636493184}, TextUtils.lastIndexOf("", '0', 0, 0) + 4, objects);
            String typeKey = ((String)objects[0]).intern();
            Object[] objects2 = new Object[1];
            RsaJsonWebKey.decodeString(new int[]{-209389288, -930153134},
                    (ViewConfiguration.getTapTimeout() >> 16) + 3, objects2);
            jwkJson.put(typeKey, ((String)objects2[0]).intern());
            Object[] objects3 = new Object[1];
            RsaJsonWebKey.decodeString(new int[]{321179167, 2128591428}, -TextUtils.lastIndexOf("", '0', 0, 0), objects3);
            jwkJson.put(((String)objects3[0]).intern(), n);
            Object[] objects4 = new Object[1];
            RsaJsonWebKey.decodeString(new int[]{890461606, -1855042245}, -MotionEvent.axisFromString(""), objects4);
            jwkJson.put(((String)objects4[0]).intern(), e);
        } catch (JSONException jsonE) {
            // The JSONException is passed on as the cause of the CRYPTO_FAILURE runtime exception.
            throw SdkRuntimeError.CRYPTO_FAILURE.toSdkRuntimeException(jsonE);
        }

        securityState = (cipherState + 7) % 128;
        cipherState = (securityState + 3) % 128;
        return jwkJson;
    }

    /**
     * Reads the field directly; getPrivateKey returns this value.
     */
    public final RSAPrivateKey getPrivateKeyField() {
        int state = cipherState;
        RSAPrivateKey rtn = privateKey;
        securityState = (state + 27) % 128;
        return rtn;
    }

    public final RSAPublicKey getPublicKeyField() {
        int state = cipherState + 13;
        int state2 = state % 128;
        securityState = state2;
        if (state % 2 == 0) {
            throw null;
        }
        RSAPublicKey rtn = publicKey;
        state2 += 35;
        cipherState = state2 % 128;
        if (state2 % 2 != 0) {
            throw null;
        }
        return rtn;
    }

    // Decodes an embedded string constant into output[0], keeping the first length chars.
    private static void decodeString(int[] input, int length, Object[] output) {
        // Copies the unmasked key words into result. Each pair of input ints is then one block
        // split into left and right 32-bit halves. Each of 16 rounds XORs left with result[round],
        // mixes it through roundFunction and swaps the halves. The block ends by swapping back and
        // XORing with result[16] and result[17].
        BlockState processor = new BlockState();
        char[] data = new char[4];
        char[] chars = new char[input.length * 2];
        int[] rawKeyWords = RsaJsonWebKey.keyWords;
        if (rawKeyWords != null) {
            int state = nextState = (currentState + 111) % 128;
            int count = rawKeyWords.length;
            int[] unmasked = new int[count];
            currentState = (state + 109) % 128;
            for (int keyIndex = 0; keyIndex < count; keyIndex++) {
                unmasked[keyIndex] = AlwaysFinishActivities.Companion.unmaskWord(rawKeyWords[keyIndex]);
            }
            rawKeyWords = unmasked;
        }
        int count = rawKeyWords.length;
        int[] result = new int[count];
        int[] keyWords2 = RsaJsonWebKey.keyWords;
        if (keyWords2 != null) {
            int count2 = keyWords2.length;
            int[] unmasked2 = new int[count2];
            for (int keyIndex = 0; keyIndex < count2; keyIndex++) {
                unmasked2[keyIndex] = AlwaysFinishActivities.Companion.unmaskWord(keyWords2[keyIndex]);
            }
            keyWords2 = unmasked2;
        }
        System.arraycopy(keyWords2, 0, result, 0, count);
        processor.index = 0;
        while (true) {
            int index = processor.index;
            if (index >= input.length) {
                break;
            }
            int word = input[index];
            // Each int supplies two chars, its high 16 bits first and then its low 16 bits; two
            // ints fill data[0] to data[3].
            char c0 = data[0] = (char) (word >> 16);
            char c1 = data[1] = (char) word;
            char c2 = data[2] = (char) (input[index + 1] >> 16);
            index++;
            char c3 = data[3] = (char) input[index];
            processor.left = (c0 << 16) + c1;
            processor.right = (c2 << 16) + c3;
            BlockState.prepareKeys(result);
            int round = 0;
            while (round < 16) {
                int state = currentState + 31;
                nextState = state % 128;
                if (state % 2 != 0) {
                    int mixed = OsName.Companion.roundFunction(processor,
                            BlockState.roundInput(processor.left ^= result[round]), processor, processor);
                    processor.left = processor.right;
                    processor.right = mixed;
                    round += 38;
                    continue;
                }
                int mixed = OsName.Companion.roundFunction(processor,
                        BlockState.roundInput(processor.left ^= result[round]), processor, processor);
                processor.left = processor.right;
                processor.right = mixed;
                round++;
            }

            int left = processor.left;
            int right = processor.right;
            // Undoes the last swap: the new right half is the old left XOR result[16], and the new
            // left half is the old right XOR result[17].
            int newRight = left ^ result[16];
            processor.right = newRight;
            int newLeft = right ^ result[17];
            processor.left = newLeft;
            // >>> 16 and the char cast split each half into high and low chars, the reverse of the
            // packing at the top of the loop.
            data[0] = (char) (newLeft >>> 16);
            data[1] = (char) newLeft;
            data[2] = (char) (newRight >>> 16);
            data[3] = (char) newRight;
            BlockState.prepareKeys(result);

            int outIndex = processor.index;
            chars[outIndex * 2] = data[0];
            chars[outIndex * 2 + 1] = data[1];
            chars[outIndex * 2 + 2] = data[2];
            chars[outIndex * 2 + 3] = data[3];

            // The loop ends only when advance moves processor.index to input.length or beyond.
            DestroyableString.advance(processor, processor);
        }

        // Keeps the first length chars; a length above input.length * 2 makes the String
        // constructor throw StringIndexOutOfBoundsException.
        output[0] = new String(chars, 0, length);
    }

    /**
     * Assigns keyWords; the static initialiser calls it once, before any decode.
     */
    public static void initWords() {
        keyWords = new int[0];
    }

    /**
     * Generic casts are erased, so the original Throwable is thrown unchanged whatever its type.
     * The declared RuntimeException is never returned, which lets callers write throw
     * sneakyThrow(err) so their code still compiles.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable err) throws T {
        throw (T)err;
    }
}
