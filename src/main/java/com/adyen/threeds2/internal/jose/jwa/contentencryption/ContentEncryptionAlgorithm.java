/*
 * Authenticated content encryption in encrypt-then-MAC form. encrypt runs the subclass's Cipher
 * transformation with the content key's AES key, then computes a truncated HMAC tag over the
 * ciphertext. decrypt recomputes that tag and runs the cipher only when the tag matches the
 * supplied one. Subclasses supply the transformation, IV size, MAC algorithm and MAC size. The
 * charset name, random-generator class names and the failure message are decoded at runtime by two
 * private decoders that read shared static tables and keys. Checked exceptions leave through
 * rethrow$ without being wrapped.
 */
package com.adyen.threeds2.internal.jose.jwa.contentencryption;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import support.decoder.StreamCursor;
import support.decoder.TableCursor;

import com.adyen.threeds2.internal.SdkIdentifier;
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult;
import com.adyen.threeds2.internal.deviceinfo.parameter.build.Supported32BitAbis;
import com.adyen.threeds2.internal.error.SdkRuntimeError;
import com.adyen.threeds2.internal.jose.jwa.JsonWebAlgorithm;
import com.adyen.threeds2.internal.jose.jwk.JsonWebKeyPair;
import com.adyen.threeds2.internal.security.checker.MaliciousApps;
import com.adyen.threeds2.internal.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

public abstract class ContentEncryptionAlgorithm extends JsonWebAlgorithm {
    /**
     * The call and decode counter pairs are advanced modulo 128 by most methods and stay in
     * 0..127.
     */
    private static int decodeCounter;
    private static int decodeState = 1;
    /**
     * decodeName XORs these stream keys with a 64-bit mask for every output char.
     */
    private static char streamKeyChar;
    private static int callCounter;
    private static long streamKeyLong;
    /**
     * decodeTableString reads this table only when byteTable is null.
     */
    private static short[] shortTable;
    private static int streamKeyInt;
    private static int callState = 1;
    private static int tableOffsetKey;
    private static int tableSeed;
    private static byte[] byteTable;
    private static int tableLengthKey;

    static {
        // decodeName reads the stream keys, so they have to be set before any name is decoded.
        initStreamKeys();
        tableOffsetKey = -703756119;
        tableSeed = 1498845583;
        byteTable = new byte[]{};
        tableLengthKey = 1876789414;
    }

    /**
     * The MAC runs over macInput using the key's HMAC key, and the result is cut or padded to
     * getMacByteSize bytes. For example, a 32-byte MAC output with a size of 16 keeps the first 16
     * bytes.
     */
    private byte[] computeTag(ContentEncryptionKey key, byte[] iv, byte[] aad, byte[] ciphertext) {
        try {
            int step = callCounter + 87;
            callState = step % 128;
            if (step % 2 != 0) {
                byte[] input = macInput(aad, iv, ciphertext);
                Mac mac = Mac.getInstance(getMacAlgorithm());
                mac.init(key.getHmacKey());
                mac.update(input);
                return Arrays.copyOf(mac.doFinal(), getMacByteSize());
            }
            byte[] input = macInput(aad, iv, ciphertext);
            Mac mac = Mac.getInstance(getMacAlgorithm());
            mac.init(key.getHmacKey());
            mac.update(input);
            Arrays.copyOf(mac.doFinal(), getMacByteSize());
            throw null;
        } catch (Throwable error) {
            // Any Throwable, including checked GeneralSecurityException, leaves this method
            // unchanged.
            throw rethrow$(error);
        }
    }

    // Decodes a class name by mixing a key stream over the encoded chars.
    private static void decodeName(String keyText, int keyShift, String encodedText, char seed, String stateText,
            Object[] out) {
        char[] stateChars = (char[]) (stateText != null ? stateText.toCharArray() : stateText);
        char[] encoded = (char[]) (encodedText != null ? encodedText.toCharArray() : encodedText);
        char[] keyChars = (char[]) (keyText != null ? keyText.toCharArray() : keyText);
        StreamCursor cursor = new StreamCursor();
        // The key must have at least 4 chars, because the loop indexes key[position % 4]. The
        // state must have at least 3 chars, because state[2] is adjusted.
        int keyLength = keyChars.length;
        char[] key = new char[keyLength];
        int stateLength = stateChars.length;
        char[] state = new char[stateLength];
        System.arraycopy(keyChars, 0, key, 0, keyLength);
        System.arraycopy(stateChars, 0, state, 0, stateLength);
        key[0] ^= seed;
        state[2] += (char) keyShift;
        int outputLength = encoded.length;
        char[] output = new char[outputLength];
        cursor.position = 0;
        // Each output char is the encoded char XORed with the current mixed value and the three
        // masked stream keys, so the output has the same length as the encoded text.
        while (cursor.position < outputLength) {
            int readSlot = TableCursor.readSlot(cursor);
            int writeSlot = Supported32BitAbis.Companion.writeSlot(cursor);
            DeviceParameterResult.Success.StringsListValue.mixState(cursor,
                    key[cursor.position % 4] * 32718, state[readSlot]);
            state[writeSlot] = JsonWebKeyPair.mixChar(key[writeSlot] * 32718, state[readSlot]);
            // The mixed value is written back into the key, so each later char depends on the
            // earlier ones and chars must be decoded in order.
            char mixed = key[writeSlot] = cursor.value;
            int position = cursor.position;
            output[position] = (char) (int) (mixed ^ encoded[position]
                    ^ (streamKeyLong ^ 0x750c986c2764263dL) ^ (int) (streamKeyInt ^ 0x750c986c2764263dL)
                    ^ (char) (int) (streamKeyChar ^ 0x750c986c2764263dL));
            cursor.position = position + 1;
        }
        out[0] = new String(output);
    }

    // Decodes a string from the byte table, or from the short table when the byte table is missing.
    private static void decodeTableString(byte mask, int lengthSeed, short shift, int offset, int seed,
            Object[] out) {
        TableCursor cursor = new TableCursor();
        StringBuilder builder = new StringBuilder();
        // A mixed length of -1 means the real length has to be read from a table. Any other value
        // is used as the length directly.
        int length = MaliciousApps.mixKey(lengthSeed, tableLengthKey);
        int lengthFromTable;
        if (length == -1) {
            lengthFromTable = 1;
        } else {
            lengthFromTable = 0;
        }
        if (lengthFromTable != 0) {
            decodeCounter = (decodeState + 83) % 128;
            byte[] table = ContentEncryptionAlgorithm.byteTable;
            if (table != null) {
                int size = table.length;
                byte[] copy = new byte[size];
                for (int index = 0; index < size; index++) {
                    copy[index] = DeviceParameterResult.Success.DoubleValue.decodeByte(table[index]);
                }
                decodeState = (decodeCounter + 111) % 128;
                table = copy;
            }
            if (table != null) {
                int step = decodeState + 31;
                decodeCounter = step % 128;
                byte first;
                long adjust;
                if (step % 2 != 0) {
                    first = (byte) (int) (ContentEncryptionAlgorithm.byteTable[MaliciousApps.mixKey(offset,
                            tableOffsetKey)] ^ 0x6530cdf86fdd88acL);
                    adjust = tableLengthKey / 7291554263625205932L;
                } else {
                    first = (byte) (int) (ContentEncryptionAlgorithm.byteTable[MaliciousApps.mixKey(offset,
                            tableOffsetKey)] ^ 0x6530cdf86fdd88acL);
                    adjust = tableLengthKey ^ 0x6530cdf86fdd88acL;
                }
                // The length is narrowed to byte, so it falls in -128..127. A value of zero or
                // less leaves the result empty.
                length = (byte) (first + (int) adjust);
            } else {
                length = (short) ((short) (int) (shortTable[offset
                        + (int) (tableOffsetKey ^ 0x6530cdf86fdd88acL)] ^ 0x6530cdf86fdd88acL)
                        + (int) (tableLengthKey ^ 0x6530cdf86fdd88acL));
            }
        }
        if (length > 0) {
            // The offset starts near the end of the string's table slice, and the loop reads it
            // with offset--, so chars are taken from the table in reverse order.
            cursor.offset = offset + length - 2 + (int) (tableOffsetKey ^ 0x6530cdf86fdd88acL)
                    + lengthFromTable;
            ((StringBuilder) SdkIdentifier.Companion.appendSeed(cursor, seed, tableSeed, builder))
                    .append(cursor.current);
            cursor.previous = cursor.current;
            byte[] table = ContentEncryptionAlgorithm.byteTable;
            if (table != null) {
                decodeCounter = (decodeState + 15) % 128;
                int size = table.length;
                byte[] copy = new byte[size];
                for (int index = 0; index < size; index++) {
                    copy[index] = (byte) (int) (table[index] ^ 0x6530cdf86fdd88acL);
                }
                table = copy;
            }
            int useByteTable = table != null ? 1 : 0;
            // appendSeed has already written the first char, so the count starts at 1 and the loop
            // adds length - 1 more chars.
            cursor.counter = 1;
            while (cursor.counter < length) {
                if (useByteTable != 0) {
                    decodeState = (decodeCounter + 53) % 128;
                    byte value = (byte) (int) (ContentEncryptionAlgorithm.byteTable[cursor.offset--]
                            ^ 0x6530cdf86fdd88acL);
                    // Each char is the previous char plus (value + shift) ^ mask, so every char
                    // depends on the one before it.
                    cursor.current = (char) (cursor.previous + ((byte) (value + shift) ^ mask));
                } else {
                    short value = (short) (int) (shortTable[cursor.offset--] ^ 0x6530cdf86fdd88acL);
                    cursor.current = (char) (cursor.previous + ((short) (value + shift) ^ mask));
                }
                builder.append(cursor.current);
                cursor.previous = cursor.current;
                cursor.counter++;
            }
        }
        out[0] = builder.toString();
    }

    // MAC input: Base64 of the AAD, IV, ciphertext and the encoded AAD length in bits.
    private static byte[] macInput(byte[] aad, byte[] iv, byte[] ciphertext) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        try {
            // The decoder's arguments come from framework calls on fixed inputs. The decoded text
            // is used as the charset name for the Base64 step.
            byte mask = (byte) TextUtils.indexOf("", "");
            int lengthSeed = -11 - KeyEvent.normalizeMetaState(0);
            short shift = (short) (TextUtils.getOffsetAfter("", 0) - 15);
            float scrollFriction = ViewConfiguration.getScrollFriction();
            int offset = (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 1177550876;
            int seed = -915085538 + KeyEvent.keyCodeFromString("");
            Object[] charsetName = new Object[1];
            decodeTableString(mask, lengthSeed, shift, offset, seed, charsetName);
            byte[] encodedAad = Base64.get(Charset.forName(((String) charsetName[0]).intern())).encode(aad);
            stream.write(encodedAad);
            stream.write(iv);
            stream.write(ciphertext);
            // The last 8 bytes are the encoded AAD length in bits, not the raw AAD length.
            stream.write(lengthInBits(encodedAad.length));
        } catch (IOException e) {
            // Write failures are turned into the SDK's crypto-failure runtime exception.
            throw SdkRuntimeError.CRYPTO_FAILURE.toSdkRuntimeException(e);
        }
        int step = callCounter + 119;
        callState = step % 128;
        if (step % 2 == 0) {
            stream.toByteArray();
            throw null;
        }
        return stream.toByteArray();
    }

    /**
     * This is public, and calling it again resets the stream keys that decodeName depends on.
     */
    public static void initStreamKeys() {
        streamKeyInt = 660874813;
        streamKeyChar = '\u263d';
        streamKeyLong = 1614952152212692094L;
    }

    /**
     * mode 1 is Cipher.ENCRYPT_MODE and mode 2 is Cipher.DECRYPT_MODE. The SecureRandom passed to
     * init is built by reflection from a decoded class name.
     */
    private byte[] runCipher(ContentEncryptionKey key, int mode, byte[] iv, byte[] input) {
        try {
            SecretKey aesKey = key.getAesKey();
            IvParameterSpec spec = new IvParameterSpec(iv);
            Cipher cipher = Cipher.getInstance(getCipherTransformation());
            callState = (callCounter + 35) % 128;
            SecureRandom random;
            try {
                int keyShift = ViewConfiguration.getEdgeSlop() >> 16;
                char seed = (char) (7820 - (ViewConfiguration.getWindowTouchSlop() >> 8));
                Object[] className = new Object[1];
                decodeName("", keyShift,
                        "",
                        seed, "", className);
                random = (SecureRandom) Class.forName((String) className[0]).getDeclaredConstructor(null)
                        .newInstance(null);
            } catch (Throwable e) {
                // A reflective constructor failure arrives wrapped, so its cause is thrown instead
                // when there is one.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            cipher.init(mode, aesKey, spec, random);
            byte[] output = cipher.doFinal(input);
            int step = callState + 101;
            callCounter = step % 128;
            if (step % 2 != 0) {
                throw null;
            }
            return output;
        } catch (Throwable error) {
            throw rethrow$(error);
        }
    }

    /**
     * Allocates getIvByteSize bytes and fills them from a Random created by reflection. For
     * example, a size of 16 returns 16 random bytes.
     */
    public final byte[] createInitializationVector() {
        try {
            callState = (callCounter + 123) % 128;
            byte[] iv = new byte[getIvByteSize()];
            callState = ((callCounter = (callState + 37) % 128) + 57) % 128;
            Random random;
            try {
                int keyShift = Color.blue(0);
                // Color.red(0) and Color.blue(0) are both 0, so the seed is 7820 and the key shift
                // is 0.
                char seed = (char) (7820 - Color.red(0));
                Object[] className = new Object[1];
                decodeName("", keyShift,
                        "",
                        seed, "", className);
                random = (Random) Class.forName((String) className[0]).getDeclaredConstructor(null)
                        .newInstance(null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            random.nextBytes(iv);
            return iv;
        } catch (Throwable error) {
            throw rethrow$(error);
        }
    }

    public final byte[] decrypt(ContentEncryptionKey key, byte[] iv, byte[] ciphertext, byte[] aad,
            byte[] authenticationTag) {
        try {
            callCounter = (callState + 113) % 128;
            // The tag is checked before any decryption, so a mismatched tag never reaches the
            // cipher. Arrays.equals also returns false for a different length or a null tag.
            if (Arrays.equals(authenticationTag, computeTag(key, iv, aad, ciphertext))) {
                byte[] plaintext = runCipher(key, 2, iv, ciphertext);
                int step = callCounter + 109;
                callState = step % 128;
                if (step % 2 == 0) {
                    int failure = 49 / 0;
                }
                return plaintext;
            }
            byte mask = (byte) View.combineMeasuredStates(0, 0);
            int lengthSeed = Gravity.getAbsoluteGravity(0, 0) - 11;
            short shift = (short) (ImageFormat.getBitsPerPixel(0) + 6);
            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
            int offset = (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 1177550843;
            int seed = View.resolveSize(0, 0) - 915085538;
            Object[] message = new Object[1];
            decodeTableString(mask, lengthSeed, shift, offset, seed, message);
            String text = ((String) message[0]).intern();
            // The GeneralSecurityException is checked, but rethrow$ lets it escape even though the
            // method declares no throws clause.
            throw new GeneralSecurityException(text);
        } catch (Throwable error) {
            throw rethrow$(error);
        }
    }

    /**
     * The cipher runs first and the tag is then computed over the ciphertext. The result holds the
     * IV, ciphertext and tag, and checked exceptions from either step propagate.
     */
    public final ContentEncryptionResult encrypt(ContentEncryptionKey key, byte[] iv, byte[] plaintext, byte[] aad) {
        byte[] ciphertext = runCipher(key, 1, iv, plaintext);
        byte[] tag = computeTag(key, iv, aad, ciphertext);
        ContentEncryptionResult contentEncryptionResult = new ContentEncryptionResult(iv, ciphertext, tag);
        int step = callState + 121;
        callCounter = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return contentEncryptionResult;
    }

    private static byte[] lengthInBits(int length) {
        callState = (callCounter + 75) % 128;
        // The shift happens in int before widening, and ByteBuffer writes big-endian. For example,
        // 20 bytes becomes 160, which is written as seven zero bytes followed by 0xA0.
        byte[] array = ByteBuffer.allocate(8).putLong(length << 3).array();
        callState = (callCounter + 95) % 128;
        return array;
    }

    /**
     * Subclass hooks: the Cipher transformation, the IV length used by createInitializationVector,
     * and the MAC algorithm and byte size used by computeTag.
     */
    public abstract String getCipherTransformation();

    public abstract int getIvByteSize();

    public abstract String getKeyAlgorithm();

    public abstract int getKeyBitSize();

    public abstract String getMacAlgorithm();

    public abstract int getMacByteSize();

    /**
     * The cast to T is erased, so the original Throwable is thrown as it is. The RuntimeException
     * return type lets callers write throw rethrow$(error).
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
