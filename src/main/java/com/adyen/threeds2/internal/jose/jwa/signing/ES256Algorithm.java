/*
 * Signs and verifies bytes with a java.security.Signature created per call, under an algorithm
 * name that decode builds from its string, shift and mask arguments mixed with the static key
 * fields. sign returns whatever the platform Signature produces. verify first routes the incoming
 * signature through toDer, which rewrites a value of the selected length as a DER sequence of two
 * unsigned integers and leaves any other length as it is. Most methods rewrite the shared static
 * counter and parity, whose sums modulo 128 choose between branches, and the static initializer
 * sets the key fields before any decode call.
 */
package com.adyen.threeds2.internal.jose.jwa.signing;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import cipher.state.CipherCursor;
import cipher.state.CipherIndex;

import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult;
import com.adyen.threeds2.internal.deviceinfo.parameter.build.Supported32BitAbis;
import com.adyen.threeds2.internal.jose.jwk.JsonWebKeyPair;

import asn1.ArticleContent;
import asn1.AuthorizationStatusEnumAdapter;
import asn1.B2BCardsViewModel;
import asn1.MobileServicesModule;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.util.Arrays;

final class ES256Algorithm extends SigningAlgorithm {
    /**
     * Branch state that only decode reads and writes.
     */
    private static int decodeCounter;
    private static int decodeParity = 1;
    /**
     * keyChar, keyInt and keyLong are set by initKeys and XORed into every character decode
     * writes.
     */
    private static char keyChar;
    /**
     * counter and parity are shared by every method below, and each update keeps them in 0..127
     * with % 128.
     */
    private static int counter = 1;
    private static int keyInt;
    private static long keyLong;
    private static int parity;

    static {
        // initKeys runs first, so the key fields hold their values before any decode; with counter
        // at 1, parity starts at 106.
        initKeys();
        KeyEvent.normalizeMetaState(0);
        View.getDefaultSize(0, 0);
        parity = (counter + 105) % 128;
    }

    public ES256Algorithm() {
    }

    /**
     * The three int arguments are ignored and objArr[0] must hold the byte[] signature; toDer
     * decides whether the result is that same array or a new DER encoding.
     */
    public static Object toDerSignature(Object[] objArr, int i, int i1, int i2) throws SignatureException {
        return toDer(objArr);
    }

    // Decodes an obfuscated string into result[0].
    private static void decode(String seed, int shift, String data, String keys, char mask, Object[] result) {
        int i = (decodeParity + 41) % 128;
        decodeCounter = i;
        Object keysValue;
        // A null keys, data or seed passes through as null, so the length reads further down throw
        // NullPointerException.
        if (keys != null) {
            i += 89;
            decodeParity = i % 128;
            keysValue = keys.toCharArray();
        } else {
            keysValue = keys;
        }
        char[] keyChars = (char[]) keysValue;
        Object dataValue;
        if (data != null) {
            int i1 = decodeCounter + 57;
            decodeParity = i1 % 128;
            if (i1 % 2 == 0) {
                data.toCharArray();
                throw null;
            }
            dataValue = data.toCharArray();
        } else {
            dataValue = data;
        }
        char[] dataChars = (char[]) dataValue;
        char[] seedChars = (char[]) (seed != null ? seed.toCharArray() : seed);
        CipherCursor cursor = new CipherCursor();
        int seedLength = seedChars.length;
        // The working copies let the loop rewrite seed and key characters; seed needs at least
        // four characters because it is indexed by index % 4, and keys needs at least three
        // because slot 2 is shifted.
        char[] seedCopy = new char[seedLength];
        int keysLength = keyChars.length;
        char[] keysCopy = new char[keysLength];
        System.arraycopy(seedChars, 0, seedCopy, 0, seedLength);
        System.arraycopy(keyChars, 0, keysCopy, 0, keysLength);
        seedCopy[0] ^= mask;
        keysCopy[2] += (char) shift;
        int dataLength = dataChars.length;
        char[] out = new char[dataLength];
        cursor.index = 0;
        // Produces one output character per data character: each step lets the cipher helpers
        // update cursor.value and a key slot, stores that value back into the seed copy, then XORs
        // it with the data character and the three key fields, and the char cast keeps only the
        // low 16 bits.
        while (cursor.index < dataLength) {
            int keyIndex = CipherIndex.keyIndex(cursor);
            int nextIndex = Supported32BitAbis.Companion.nextIndex(cursor);
            DeviceParameterResult.Success.StringsListValue.mix(cursor,
                    seedCopy[cursor.index % 4] * 32718, keysCopy[keyIndex]);
            keysCopy[nextIndex] = JsonWebKeyPair.combine(seedCopy[nextIndex] * 32718, keysCopy[keyIndex]);
            char c = seedCopy[nextIndex] = cursor.value;
            int index = cursor.index;
            out[index] = (char) (int) (c ^ dataChars[index]
                    ^ (keyLong ^ 0x750c986c2764263dL) ^ (int) (keyInt ^ 0x750c986c2764263dL)
                    ^ (char) (int) (keyChar ^ 0x750c986c2764263dL));
            cursor.index = index + 1;
        }
        result[0] = new String(out);
    }

    /**
     * Public, so the key fields can be reset to these constants; the static initializer calls it
     * before any other method.
     */
    public static void initKeys() {
        keyInt = 660874813;
        keyChar = '\u263d';
        keyLong = -9149862838337088616L;
    }

    /**
     * Returns a fresh Signature on each call, so sign and verify never share one instance's state.
     */
    private static Signature createSignature() throws NoSuchAlgorithmException {
        parity = (counter + 79) % 128;
        int i = TextUtils.indexOf("", "") + 1444551902;
        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
        char c = (char) ((packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 5217);
        Object[] objArr = new Object[1];
        // The shift comes from a fixed offset plus TextUtils.indexOf on empty text, and the mask
        // comes from the sign of a packed list position offset by 5217.
        decode("", i,
                "",
                "", c, objArr);
        // Looks the name up among the installed providers; an unknown name raises
        // NoSuchAlgorithmException to the caller.
        Signature instance = Signature.getInstance(((String) objArr[0]).intern());
        int i1 = counter + 15;
        parity = i1 % 128;
        if (i1 % 2 != 0) {
            int i2 = 45 / 0;
        }
        return instance;
    }

    @Override
    public final String getName() {
        // The low bit of parity + 89 chooses which shift and mask feed decode.
        int i = parity + 89;
        counter = i % 128;
        Object value;
        if (i % 2 == 0) {
            int i1 = -2084626323 / View.MeasureSpec.getMode(0);
            char c = (char) (11442 - TextUtils.getOffsetBefore("", 1));
            Object[] objArr;
            Object[] objArr1 = objArr = new Object[1];
            decode("", i1, "", "", c, objArr);
            value = objArr1[0];
        } else {
            // MeasureSpec.getMode(0) is 0 and getOffsetBefore("", 0) is 0, so this branch decodes
            // with shift -2084626323 and mask 12993.
            int i1 = -2084626323 - View.MeasureSpec.getMode(0);
            char c = (char) (TextUtils.getOffsetBefore("", 0) + 12993);
            Object[] objArr;
            Object[] objArr1 = objArr = new Object[1];
            decode("", i1, "", "", c, objArr);
            value = objArr1[0];
        }
        String str = ((String) value).intern();
        int i1 = parity + 123;
        counter = i1 % 128;
        if (i1 % 2 == 0) {
            throw null;
        }
        return str;
    }

    /**
     * Signs content with key in one pass and returns the result as the platform encodes it,
     * without the raw-to-DER step that verify applies.
     */
    @Override
    public final byte[] sign(byte[] content, PrivateKey key) throws InvalidKeyException, NoSuchAlgorithmException, SignatureException {
        int i = counter + 97;
        parity = i % 128;
        byte[] signed;
        if (i % 2 != 0) {
            Signature signature = createSignature();
            // initSign must come before update, and update before sign, or Signature throws
            // SignatureException.
            signature.initSign(key);
            signature.update(content);
            signed = signature.sign();
            int i1 = 73 / 0;
        } else {
            Signature signature = createSignature();
            signature.initSign(key);
            signature.update(content);
            signed = signature.sign();
        }
        int i1 = parity + 97;
        counter = i1 % 128;
        if (i1 % 2 == 0) {
            int i2 = 4 / 0;
        }
        return signed;
    }

    /**
     * Verifies only after toDerSignature has turned a raw signature of the selected length into
     * DER; signatures of other lengths reach Signature.verify unchanged, and the extra int
     * arguments have no effect.
     */
    @Override
    public final boolean verify(byte[] signatureBytes, byte[] content, PublicKey key) throws InvalidKeyException, NoSuchAlgorithmException, SignatureException {
        int i = parity + 95;
        counter = i % 128;
        boolean verify;
        if (i % 2 == 0) {
            Signature signature = createSignature();
            signature.initVerify(key);
            signature.update(content);
            verify = signature.verify((byte[]) toDerSignature(new Object[]{signatureBytes}, -134022656, 134022656,
                    (int) System.currentTimeMillis()));
            int i1 = 0 / 0;
        } else {
            Signature signature = createSignature();
            signature.initVerify(key);
            signature.update(content);
            verify = signature.verify((byte[]) toDerSignature(new Object[]{signatureBytes}, -134022656, 134022656,
                    (int) System.currentTimeMillis()));
        }
        return verify;
    }

    // Encodes a raw two-integer signature as a DER sequence; other lengths are returned unchanged.
    private static Object toDer(Object[] objArr) throws SignatureException {
        byte[] bArr = (byte[]) objArr[0];
        int i = parity + 67;
        counter = i % 128;
        // The low bit of parity + 67 picks the expected length, 60 or 64; for 64 bytes the halves
        // are bytes 0 to 31 and 32 to 63.
        if (i % 2 == 0 ? bArr.length == 60 : bArr.length == 64) {
            int length = bArr.length / 2;
            byte[] copyOfRange = Arrays.copyOfRange(bArr, 0, length);
            byte[] copyOfRange2 = Arrays.copyOfRange(bArr, length, bArr.length);
            B2BCardsViewModel b2BCardsViewModel = new B2BCardsViewModel();
            // Signum 1 reads each half as unsigned, so a half whose first byte is 0x80 or more
            // still yields a positive integer.
            BigInteger integer = new BigInteger(1, copyOfRange);
            b2BCardsViewModel.add(new ArticleContent(integer));
            BigInteger integer1 = new BigInteger(1, copyOfRange2);
            b2BCardsViewModel.add(new ArticleContent(integer1));
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            int i2 = 927331869 - (ViewConfiguration.getTapTimeout() >> 16);
            char c = (char) (View.MeasureSpec.getSize(0) + 5005);
            Object[] objArr1;
            Object[] objArr2 = objArr1 = new Object[1];
            decode("", i2, "", "", c, objArr1);
            // The stream wrapper gets a decoded name as its second argument and writes into the
            // byte buffer returned below.
            AuthorizationStatusEnumAdapter output = AuthorizationStatusEnumAdapter.create(byteArrayOutputStream, ((String) objArr2[0]).intern());
            try {
                output.writeObject(new MobileServicesModule(b2BCardsViewModel));
            } catch (IOException e) {
                int i3 = -1310032658 - View.MeasureSpec.getSize(0);
                char c1 = (char) (49080 - (ViewConfiguration.getKeyRepeatDelay() >> 16));
                Object[] objArr3;
                Object[] objArr4 = objArr3 = new Object[1];
                decode("", i3, "", "", c1, objArr3);
                String str = ((String) objArr4[0]).intern();
                throw new SignatureException(str, e);
            }
            counter = (parity + 83) % 128;
            return byteArrayOutputStream.toByteArray();
        }
        // Any other length returns the very array passed in, not a copy.
        return bArr;
    }

    /**
     * Applies the same conversion verify uses, but takes and returns byte[] directly.
     */
    private static byte[] toDerBytes(byte[] bArr) throws SignatureException {
        return (byte[]) toDerSignature(new Object[]{bArr}, -134022656, 134022656, (int) System.currentTimeMillis());
    }
}
