/*
 * Holds the state for one JSON Web Encryption exchange: a header, a content encryption key and an
 * encrypted form of that key built when the context is constructed. Construction goes through
 * dispatch to createEncryptedKeyFromArgs. That method wraps the content key with the recipient's
 * RSA public key when the header names a key encryption algorithm, and otherwise leaves the
 * encrypted key empty. encrypt and decrypt both take the content algorithm from the stored header
 * and use the stored content key, so they need a context that has not been destroyed. destroy
 * releases the three references, and isDestroyed reports true once all three are null.
 */
package com.adyen.threeds2.internal.jose.jwe;

import com.adyen.threeds2.internal.Destroyable;
import com.adyen.threeds2.internal.BitMixer;
import com.adyen.threeds2.internal.jose.jwa.contentencryption.ContentEncryptionAlgorithm;
import com.adyen.threeds2.internal.jose.jwa.contentencryption.ContentEncryptionKey;
import com.adyen.threeds2.internal.jose.jwa.contentencryption.ContentEncryptionResult;
import com.adyen.threeds2.internal.jose.jwa.keymanagement.KeyEncryptionAlgorithm;
import com.adyen.threeds2.internal.jose.jwa.keymanagement.KeyManagementAlgorithm;
import com.adyen.threeds2.internal.jose.jwk.JsonWebKey;
import com.adyen.threeds2.internal.jose.jwk.RsaJsonWebKey;
import com.adyen.threeds2.internal.jose.util.JsonWebComponent;

import java.security.interfaces.RSAPublicKey;
import java.util.Arrays;

public final class CryptoContext implements Destroyable {
    /**
     * Static counters shared by every instance. The bitwise expressions that update them are
     * additions modulo 128 written in an indirect form.
     */
    private static int flowState = 0;
    private static int flowStep = 1;
    private ContentEncryptionKey contentEncryptionKey = null;
    private JWEHeader header = null;
    private JWEEncryptedKey encryptedKey = null;

    /**
     * The header and content key are stored before dispatch runs, because
     * createEncryptedKeyFromArgs reads contentEncryptionKey from this context.
     */
    public CryptoContext(JWEHeader jWEHeader, ContentEncryptionKey contentEncryptionKey, JsonWebKey jsonWebKey) {
        KeyManagementAlgorithm keyManagementAlgorithm = jWEHeader.getKeyManagementAlgorithm();
        this.header = jWEHeader;
        this.contentEncryptionKey = contentEncryptionKey;
        this.encryptedKey = (JWEEncryptedKey) dispatch(new Object[]{this, keyManagementAlgorithm, jsonWebKey},
                1119042378, -1119042378, System.identityHashCode(this));
    }

    private JWEEncryptedKey createEncryptedKey(KeyManagementAlgorithm algorithm, JsonWebKey jsonWebKey) {
        return (JWEEncryptedKey) dispatch(new Object[]{this, algorithm, jsonWebKey}, 1119042378, -1119042378,
                System.identityHashCode(this));
    }

    /**
     * The three int arguments are ignored, and every call goes to createEncryptedKeyFromArgs. That
     * method expects args in the order context, algorithm, key.
     */
    public static Object dispatch(Object[] args, int i, int i1, int i2) {
        return createEncryptedKeyFromArgs(args);
    }

    // Encrypts the content key with the recipient's RSA key when the algorithm is a key encryption one.
    private static Object createEncryptedKeyFromArgs(Object[] args) {
        CryptoContext context = (CryptoContext) args[0];
        KeyManagementAlgorithm algorithm = (KeyManagementAlgorithm) args[1];
        JsonWebKey jsonWebKey = (JsonWebKey) args[2];
        int i = flowState;
        // These lines add 0x41 to flowState bitwise: the XOR gives the bits set on only one side,
        // and the shifted AND adds the carries. For example, flowState 0 gives flowStep 65.
        int i1 = i & ~0x41 | ~i & 0x41;
        int i2 = -(-((i & 0x41) << 1));
        int i3 = (i1 ^ i2) + ((i1 & i2) << 1);
        flowStep = i3 % 128;
        int i4 = i3 % 2;
        byte[] bArr = null;
        if (i4 == 0) {
            boolean isKeyEncryption = algorithm instanceof KeyEncryptionAlgorithm;
            throw null;
        }
        // Only key encryption algorithms produce key bytes. For any other algorithm bArr stays
        // null, and JWEEncryptedKey turns it into an empty array.
        if (algorithm instanceof KeyEncryptionAlgorithm) {
            int i5 = i & 0x63;
            int i6 = (i | 0x63) & ~i5;
            int i7 = -(-(i5 << 1));
            int i8 = (i6 & i7) + (i6 | i7);
            flowStep = i8 % 128;
            if (i8 % 2 == 0) {
                JsonWebKey.assertKeyType(jsonWebKey, RsaJsonWebKey.class);
                KeyEncryptionAlgorithm keyEncryptionAlgorithm = (KeyEncryptionAlgorithm) algorithm;
                RSAPublicKey publicKey = ((RsaJsonWebKey) jsonWebKey).getRsaPublicKey();
                bArr = keyEncryptionAlgorithm.encryptKey(context.contentEncryptionKey, publicKey);
                int i9 = 33 / 0;
            } else {
                // The key type is checked before the cast to RsaJsonWebKey. The content key is
                // then encrypted with the RSA public key that key holds.
                JsonWebKey.assertKeyType(jsonWebKey, RsaJsonWebKey.class);
                KeyEncryptionAlgorithm keyEncryptionAlgorithm = (KeyEncryptionAlgorithm) algorithm;
                RSAPublicKey publicKey = ((RsaJsonWebKey) jsonWebKey).getRsaPublicKey();
                bArr = keyEncryptionAlgorithm.encryptKey(context.contentEncryptionKey, publicKey);
            }
            int step = flowStep;
            int i9 = step & 0x27;
            int i10 = (step ^ 0x27 | i9) << 1;
            int i11 = -((step | 0x27) & ~i9);
            flowState = ((i10 & i11) + (i11 | i10)) % 128;
        }
        JWEEncryptedKey jWEEncryptedKey = new JWEEncryptedKey(bArr);
        // ~x + 2x equals x - 1, so this sets flowStep to flowState + 1 modulo 128; for example, 66
        // when flowState is 65.
        int i5 = flowState + 2;
        flowStep = (~i5 + (i5 << 1)) % 128;
        return jWEEncryptedKey;
    }

    @Override
    public final void destroy() {
        // The expression below reduces to flowState + 121, because -2 - ~x is x - 1 and 2(i |
        // 0x7a) - (i ^ 0x7a) is i + 0x7a.
        int i = flowState;
        int i1 = -2 - ~(((i | 0x7a) << 1) - (i ^ 0x7a));
        int i2 = i1 % 128;
        flowStep = i2;
        // The labeled block lets a null header skip straight to the encrypted key. A second call
        // to destroy therefore finds each field null and leaves it alone.
        destroyHeader: {
            if (i1 % 2 == 0) {
                JWEHeader jWEHeader = this.header;
                int i3 = 12 / 0;
                if (jWEHeader == null) {
                    break destroyHeader;
                }
            } else if (this.header == null) {
                break destroyHeader;
            }
            int i3 = i2 & 0x37;
            int i4 = -(-(i2 ^ 0x37 | i3));
            int i5 = ((i3 | i4) << 1) - (i3 ^ i4);
            flowState = i5 % 128;
            if (i5 % 2 != 0) {
                this.header.destroy();
                this.header = null;
                int i6 = 56 / 0;
            } else {
                // Calls destroy on the header and then drops the reference, so isDestroyed sees
                // the header as gone.
                this.header.destroy();
                this.header = null;
            }
        }
        JsonWebComponent jWEEncryptedKey = this.encryptedKey;
        if (jWEEncryptedKey != null) {
            int i3 = flowState;
            flowStep = (((i3 | 0xb) << 1) - (i3 ^ 0xb)) % 128;
            jWEEncryptedKey.destroy();
            this.encryptedKey = null;
            int step = flowStep;
            flowState = (-2 - ~(((step | 0x16) << 1) - (step ^ 0x16))) % 128;
        }
        // The content key reference is only dropped here; no destroy method is called on it.
        if (this.contentEncryptionKey != null) {
            int step = flowStep;
            this.contentEncryptionKey = null;
            int i3 = step & 0x33;
            flowState = BitMixer.combine(i3, ~(step ^ 0x33 | i3), 1, 128);
        }
        int step = flowStep;
        int i3 = step & 0x1b;
        int i4 = i3 - ~(step ^ 0x1b | i3) - 1;
        flowState = i4 % 128;
        if (i4 % 2 != 0) {
            throw null;
        }
    }

    /**
     * Encrypts the plaintext using the header's content algorithm, a fresh IV from that algorithm
     * and the stored content key. It then packs the header, encrypted key, IV, ciphertext and tag
     * into a JsonWebEncryption.
     */
    public final JsonWebEncryption encrypt(byte[] bArr) {
        ContentEncryptionAlgorithm contentEncryptionAlgorithm = this.header.getContentEncryptionAlgorithm();
        byte[] createInitializationVector = contentEncryptionAlgorithm.createInitializationVector();
        // The header's raw bytes are passed to the content algorithm along with the plaintext.
        byte[] bArr2 = this.header.getRaw();
        ContentEncryptionResult encrypt = contentEncryptionAlgorithm.encrypt(this.contentEncryptionKey, createInitializationVector, bArr, bArr2);
        JWEInitializationVector jWEInitializationVector = new JWEInitializationVector(createInitializationVector);
        JWEEncryptedPayload jWEEncryptedPayload = new JWEEncryptedPayload(encrypt.getEncryptedPayload());
        JWEAuthenticationTag jWEAuthenticationTag = new JWEAuthenticationTag(encrypt.getAuthenticationTag());
        // The local IV array is zeroed only after it has been wrapped. The result is destroyed
        // only after its payload and tag have been read.
        Arrays.fill(createInitializationVector, (byte) 0);
        encrypt.destroy();
        JsonWebEncryption jsonWebEncryption = new JsonWebEncryption(this.header, this.encryptedKey, jWEInitializationVector, jWEEncryptedPayload, jWEAuthenticationTag);
        int step = flowStep;
        int i = (step ^ 0x1c) + ((step & 0x1c) << 1);
        flowState = (~i + (i << 1)) % 128;
        return jsonWebEncryption;
    }

    /**
     * Decrypts with this context's content algorithm and key, but takes the header bytes, IV,
     * ciphertext and tag from the given JsonWebEncryption.
     */
    public final byte[] decrypt(JsonWebEncryption jsonWebEncryption) {
        int step = flowStep;
        int i = step ^ 0x45;
        int i1 = (step & 0x45 | i) << 1;
        int i2 = -i;
        flowState = (((i1 | i2) << 1) - (i1 ^ i2)) % 128;
        ContentEncryptionAlgorithm contentEncryptionAlgorithm = this.header.getContentEncryptionAlgorithm();
        byte[] bytes = jsonWebEncryption.getHeader().getRaw();
        byte[] bytes2 = jsonWebEncryption.getInitializationVector().getRaw();
        byte[] bytes3 = jsonWebEncryption.getEncryptedPayload().getRaw();
        byte[] bytes4 = jsonWebEncryption.getAuthenticationTag().getRaw();
        // The argument order here is key, IV, ciphertext, header bytes, tag. In encrypt, by
        // contrast, the header bytes come after the plaintext.
        byte[] decrypt = contentEncryptionAlgorithm.decrypt(this.contentEncryptionKey, bytes2, bytes3, bytes, bytes4);
        int i3 = flowState;
        int i4 = i3 & 0x39;
        int i5 = -(-(i3 ^ 0x39 | i4));
        int i6 = (i4 ^ i5) + ((i5 & i4) << 1);
        flowStep = i6 % 128;
        if (i6 % 2 == 0) {
            throw null;
        }
        return decrypt;
    }

    @Override
    public final boolean isDestroyed() {
        // Each of the three fields sets a flag to 1 when it is null, and the method returns true
        // only when all three flags are 1.
        int i = flowState;
        int i1 = ((i & ~0x77 | ~i & 0x77) + ((i & 0x77) << 1)) % 128;
        flowStep = i1;
        int headerGone;
        if (this.header == null) {
            int i3 = i1 | 0x25;
            int i4 = i3 << 1;
            int i5 = -(i3 & ~(i1 & 0x25));
            flowState = (((i4 | i5) << 1) - (i5 ^ i4)) % 128;
            headerGone = 1;
        } else {
            int i3 = i1 & 0xd;
            flowState = ((~i3 & (i1 | 0xd)) + (i3 << 1)) % 128;
            headerGone = 0;
        }
        int encryptedKeyGone;
        if (this.encryptedKey == null) {
            int i4 = flowState;
            int i5 = i4 & 0x2b;
            int mixed = BitMixer.combine(i5, ~(i4 ^ 0x2b | i5), 1, 128);
            flowStep = mixed;
            flowState = ((mixed ^ 0xb) + ((mixed & 0xb) << 1)) % 128;
            encryptedKeyGone = 1;
        } else {
            int i4 = i1 & 0x75;
            flowState = (((i1 ^ 0x75 | i4) << 1) - ((i1 | 0x75) & ~i4)) % 128;
            encryptedKeyGone = 0;
        }
        int contentKeyGone;
        if (this.contentEncryptionKey == null) {
            int i5 = flowState;
            int i6 = i5 | 0x6b;
            int i7 = i6 << 1;
            int i8 = -(~(i5 & 0x6b) & i6);
            flowState = ((flowStep = ((i7 ^ i8) + ((i8 & i7) << 1)) % 128) + 119) % 128;
            contentKeyGone = 1;
        } else {
            int i5 = flowState;
            int i6 = (i5 ^ 0x4f | i5 & 0x4f) << 1;
            int i7 = -(~i5 & 0x4f | i5 & ~0x4f);
            flowStep = ((i6 & i7) + (i7 | i6)) % 128;
            contentKeyGone = 0;
        }
        if (headerGone != 0) {
            int i5 = flowState;
            int i6 = i5 & 3;
            int mixed = BitMixer.combine((i5 | 3) & ~i6, ~(i6 << 1), 1, 128);
            flowStep = mixed;
            if (encryptedKeyGone != 0) {
                int i7 = (mixed ^ 0x2d | mixed & 0x2d) << 1;
                int i8 = -(~mixed & 0x2d | mixed & ~0x2d);
                int i9 = (((i7 | i8) << 1) - (i7 ^ i8)) % 128;
                flowState = i9;
                // (contentKeyGone ^ 1) != 1 holds only when contentKeyGone is 1, because 1 ^ 1 is
                // 0 while 0 ^ 1 is 1.
                if ((contentKeyGone ^ 1) != 1) {
                    int i10 = (i9 & 0x34) + (i9 | 0x34) - 1;
                    flowStep = i10 % 128;
                    if (i10 % 2 == 0) {
                        throw null;
                    }
                    return true;
                }
            }
        }
        // Reached whenever at least one of the three fields is still set.
        int step = flowStep;
        flowState = ((step & 3) + (step | 3)) % 128;
        return false;
    }
}
