package com.adyen.threeds2.internal.jose.jwa.contentencryption;

import android.view.ViewConfiguration;

import codec.support.CharStreamState;

import com.adyen.threeds2.ChallengeResult;
import com.adyen.threeds2.InitializeResultKt;
import com.adyen.threeds2.internal.exception.NoConstructorException;

/**
 * A collection of pre-defined content encryption algorithms. Content encryption algorithms specify key and initialization vector length and
 * encryption behavior.
 */
public final class ContentEncryptionAlgorithms {
    // Counters updated on every call; they drive the branch checks below.
    private static int decodeCounter;
    private static int decodeState = 1;
    private static long keyMask;
    private static int flowCounter;

    /**
     * A128CBC-HS256: AES_128_CBC_HMAC_SHA_256 authenticated encryption algorithm.
     */
    public static final ContentEncryptionAlgorithm A128CBC_HS256;
    private static int flowState;

    static {
        flowState = 1;
        initKeyMask();
        A128CBC_HS256 = new A128CbcHs256Algorithm();
        int i = flowCounter + 45;
        flowState = i % 128;
        if (i % 2 == 0) {
            int unused = 20 / 0;
        }
    }

    private ContentEncryptionAlgorithms() {
        throw new NoConstructorException();
    }

    public static void initKeyMask() {
        keyMask = -4984074761374289744L;
    }

    // Decodes an obfuscated string and stores the result in out[0].
    private static void decodeString(String s, int i, Object[] out) {
        char[] chars = null;
        if (s != null) {
            int step = decodeState + 55;
            decodeCounter = step % 128;
            if (step % 2 != 0) {
                s.toCharArray();
                throw null;
            }
            chars = s.toCharArray();
        }
        CharStreamState content = new CharStreamState();
        char[] arr = CharStreamState.expand(keyMask ^ 0x1e22cd2f140bc253L, chars, i);

        content.position = 4;
        decodeState = (decodeCounter + 17) % 128;
        while (content.position < arr.length) {
            content.offset = content.position - 4;
            arr[content.position] = ChallengeResult.Cancelled.decodeChar(arr[content.position] ^ arr[content.position % 4],
                    content.offset, keyMask);
            InitializeResultKt.advance(content, content);
        }
        out[0] = new String(arr, 4, arr.length - 4);
    }

    /**
     * Returns the instance of the algorithm with the given name.
     *
     * @param name JSON Web Encryption content encryption algorithm
     * @return the instance of the algorithm
     * @throws IllegalArgumentException if no algorithm has that name
     */
    public static ContentEncryptionAlgorithm forName(String name) {
        flowCounter = (flowState + 31) % 128;
        ContentEncryptionAlgorithm algorithm = A128CBC_HS256;
        if (algorithm.getName().equals(name)) {
            int i = flowCounter + 1;
            flowState = i % 128;
            if (i % 2 == 0) {
                throw null;
            }
            return algorithm;
        }
        int shift = (ViewConfiguration.getJumpTapTimeout() >> 16) + 1;
        Object[] decoded = new Object[1];

        decodeString("", shift, decoded);
        throw new IllegalArgumentException(((String) decoded[0]).intern());
    }
}
