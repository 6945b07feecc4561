/*
 * Provides the AES-128-CBC with HMAC-SHA-256 content encryption algorithm. Its numeric getters
 * return fixed key, IV and MAC sizes, while its name getters build their strings at run time
 * through decodeString, from a seed, a key, a data string, a shift and a char derived from
 * platform calls. Most methods also step the shared static counters flowState and flowCounter
 * modulo 128, and the parity of those counters chooses between branches. initKeys must set keyInt,
 * keyChar and keyLong before decodeString runs, so the static initializer calls it first.
 */
package com.adyen.threeds2.internal.jose.jwa.contentencryption;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;

import codec.support.CharMixState;
import codec.support.CharMixSteps;

import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult;
import com.adyen.threeds2.internal.deviceinfo.parameter.build.Supported32BitAbis;
import com.adyen.threeds2.internal.jose.jwk.JsonWebKeyPair;

/**
 * Package-private, so code outside this package reaches it through
 * ContentEncryptionAlgorithms.A128CBC_HS256. ContentEncryptionKey names its two key halves with
 * getKeyAlgorithm and getMacAlgorithm.
 */
final class A128CbcHs256Algorithm extends ContentEncryptionAlgorithm {
    // Counters updated on every call; they drive the branch checks below.
    private static int decodeCounter;
    private static int decodeState = 1;
    private static char keyChar;
    private static long keyLong;
    private static int flowState = 1;
    private static int keyInt;
    private static int flowCounter;

    static {
        // Must come first so the key fields read by decodeString are set before any name getter
        // runs.
        initKeys();
        ViewConfiguration.getGlobalActionKeyTimeout();
        TextUtils.indexOf("", '0');
        ViewConfiguration.getMaximumFlingVelocity();
        ViewConfiguration.getPressedStateDuration();
        TextUtils.indexOf("", "");
        TextUtils.indexOf("", '0');
        TextUtils.lastIndexOf("", '0', 0);
        ImageFormat.getBitsPerPixel(0);
        // With flowState at its initial 1, i is 92, so flowCounter becomes 92 and the even path is
        // taken.
        int i = flowState + 91;
        flowCounter = i % 128;
        if (i % 2 != 0) {
            int unused = 54 / 0;
        }
    }

    public A128CbcHs256Algorithm() {}

    public static void initKeys() {
        keyInt = 660874813;
        keyChar = '\ub4b8';
        keyLong = 8434283792442861117L;
    }

    @Override
    public final String getName() {
        int i = flowCounter + 55;
        flowState = i % 128;
        Object decoded;
        // The parity of flowCounter + 55 chooses between two ways of deriving the shift and char
        // passed to decodeString.
        if (i % 2 == 0) {
            int shift = 1161782850 >>> View.resolveSize(0, 0);
            char c = (char) (25120 / Color.red(0));
            Object[] out = new Object[1];
            decodeString("", shift, "", "\0\0\0\0", c, out);
            decoded = out[0];
        } else {
            // resolveSize(0, 0) and Color.red(0) are both 0 here, so shift is 1161782850 and c is
            // 21931.
            int shift = 1161782850 - View.resolveSize(0, 0);
            char c = (char) (21931 - Color.red(0));
            Object[] out = new Object[1];
            decodeString("", shift, "", "\0\0\0\0", c, out);
            decoded = out[0];
        }
        // Interning lets repeated calls return one canonical String instance.
        return ((String) decoded).intern();
    }

    @Override
    public final int getKeyBitSize() {
        int i = flowState + 51;
        flowCounter = i % 128;
        // Odd i returns 17841 and even i returns 256. ContentEncryptionKey splits the key data in
        // half whatever its length.
        return i % 2 != 0 ? 17841 : 256;
    }

    @Override
    public final String getMacAlgorithm() {
        flowState = (flowCounter + 45) % 128;
        int shift = ViewConfiguration.getFadingEdgeLength() >> 16;
        float v = TypedValue.complexToFloat(0);
        // Turns the sign of complexToFloat(0) into 1, 0 or -1 cast to char. complexToFloat(0) is
        // 0.0, so c is 0.
        char c = (char) (v > 0.0F ? 1 : v == 0.0F ? 0 : -1);
        Object[] out = new Object[1];
        decodeString("", shift, "", "\0\0\0\0", c, out);
        String intern = ((String) out[0]).intern();
        int i = flowCounter + 7;
        flowState = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return intern;
    }

    @Override
    public final String getKeyAlgorithm() {
        // Passes this in a one-element array. ResolveName casts it back but does not use the three
        // int arguments.
        return (String) ResolveName(new Object[]{this}, 1124833133, -1124833133, System.identityHashCode(this));
    }

    @Override
    public final String getCipherTransformation() {
        flowCounter = (flowState + 115) % 128;
        // lastIndexOf on an empty string returns -1, so shift is 0.
        int shift = TextUtils.lastIndexOf("", '0', 0) + 1;
        float v = TypedValue.complexToFloat(0);
        char c = (char) (v > 0.0F ? 1 : v == 0.0F ? 0 : -1);
        Object[] out = new Object[1];
        decodeString("", shift, "", "\0\0\0\0", c, out);
        String intern = ((String) out[0]).intern();
        flowState = (flowCounter + 91) % 128;
        return intern;
    }

    @Override
    public final int getMacByteSize() {
        flowState = (flowCounter + 57) % 128;
        // The counter update has no branch, so this always returns 16.
        return 16;
    }

    @Override
    public final int getIvByteSize() {
        int i = flowState + 117;
        flowCounter = i % 128;
        if (i % 2 != 0) {
            int unused = 0 / 0;
        }
        return 16;
    }

    public static Object ResolveName(Object[] objArr, int i, int i2, int i3) {
        A128CbcHs256Algorithm algorithm = (A128CbcHs256Algorithm) objArr[0];
        flowCounter = (flowState + 69) % 128;
        // getMinimumFlingVelocity() >> 16 is 0 for any value below 65536, giving a shift of
        // -1535908598.
        int shift = (ViewConfiguration.getMinimumFlingVelocity() >> 16) - 1535908598;
        // Color.rgb(0, 0, 0) is opaque black, 0xFF000000 or -16777216, so c is (char) 2004.
        char c = (char) (-16775212 - Color.rgb(0, 0, 0));
        Object[] out = new Object[1];
        decodeString("", shift, "", "\0\0\0\0", c, out);
        String intern = ((String) out[0]).intern();
        flowCounter = (flowState + 83) % 128;
        return intern;
    }

    // Decodes an obfuscated string and stores the result in out[0].
    private static void decodeString(String s, int i, String s1, String s2, char c, Object[] out) {
        char[] keyChars = s2 != null ? s2.toCharArray() : null;
        char[] dataChars;
        if (s1 != null) {
            decodeCounter = (decodeState + 23) % 128;
            dataChars = s1.toCharArray();
        } else {
            dataChars = null;
        }
        char[] seedChars = s != null ? s.toCharArray() : null;
        CharMixState state = new CharMixState();
        // s and s2 are dereferenced here without null checks, so callers must pass non-null seed
        // and key strings.
        int seedLength = seedChars.length;
        char[] seed = new char[seedLength];
        int keyLength = keyChars.length;
        char[] key = new char[keyLength];
        System.arraycopy(seedChars, 0, seed, 0, seedLength);
        System.arraycopy(keyChars, 0, key, 0, keyLength);
        // Works on copies, so the caller's strings stay unchanged. c alters the first seed char
        // and i alters the third key char, which requires a key of at least three chars.
        seed[0] ^= c;
        key[2] += (char) i;
        // The result is as long as the data string, so an empty data string skips the loop and
        // yields an empty string.
        int outLength = dataChars.length;
        char[] result = new char[outLength];
        state.index = 0;
        while (state.index < outLength) {
            int previous = CharMixSteps.previousIndex(state);
            int current = Supported32BitAbis.Companion.currentIndex(state);
            DeviceParameterResult.Success.StringsListValue.mixInto(state,
                    seed[state.index % 4] * 32718, key[previous]);
            key[current] = JsonWebKeyPair.scramble(seed[current] * 32718, key[previous]);
            char mixed = seed[current] = state.currentChar;
            int position = state.index;
            // Each output char is the data char XORed with the mixed state char and with keyLong,
            // keyInt and keyChar, each masked by one constant. The final cast keeps only the low
            // 16 bits.
            result[position] = (char) (int) (mixed ^ dataChars[position]
                    ^ (keyLong ^ 0x750c986c2764263dL) ^ (int) (keyInt ^ 0x750c986c2764263dL)
                    ^ (char) (int) (keyChar ^ 0x750c986c2764263dL));
            state.index = position + 1;
            decodeState = (decodeCounter + 43) % 128;
        }
        String decoded = new String(result);
        int step = decodeCounter + 29;
        decodeState = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        out[0] = decoded;
    }
}
