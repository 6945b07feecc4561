package com.adyen.threeds2.internal.api.challenge.input;

import android.text.TextUtils;
import android.view.ViewConfiguration;

import atd.decode.CharDecodeState;

import com.adyen.threeds2.ChallengeResult;
import com.adyen.threeds2.InitializeResultKt;

/**
 * Challenge Data parameter for HTML authentication
 */
public class HtmlChallengeInput extends ChallengeInput {
    private static int decodeCounter;
    private static int decodeToggle = 1;
    private static int flowCounter;
    private static int flowToggle = 1;
    private static long decodeKey = 4711357954618195365L;

    /**
     * @param value String representation
     */
    public HtmlChallengeInput(String value) {
        super(decodeConstant(ViewConfiguration.getMaximumFlingVelocity() >> 16),
                value);
    }

    /**
     * @param value value to check
     * @return {@code true} if value is not empty
     */
    @Override
    public final boolean isValid(Object value) {
        int next = flowCounter + 71;
        flowToggle = next % 128;
        int parity = next % 2;
        String text = (String) value;
        if (parity == 0) {
            isNotEmpty(text);
            throw null;
        }
        return isNotEmpty(text);
    }

    /**
     * Check if string is not null nor empty
     *
     * @param value string to check
     * @return {@code true} if string is not null nor empty
     */
    private static boolean isNotEmpty(String value) {
        flowCounter = (flowToggle + 85) % 128;
        if (!TextUtils.isEmpty(value)) {
            int next = (flowCounter = (flowToggle + 93) % 128) + 89;
            flowToggle = next % 128;
            if (next % 2 == 0) {
                throw null;
            }
            return true;
        }
        return false;
    }

    // Decodes an obfuscated string constant and interns it
    private static String decodeConstant(int index) {
        Object[] result = new Object[1];
        decodeString("", index, result);
        return ((String) result[0]).intern();
    }

    private static void decodeString(String str, int i, Object[] result) {
        Object source = str;
        if (str != null) {
            decodeToggle = (decodeCounter + 103) % 128;
            source = str.toCharArray();
            decodeCounter = (decodeToggle + 87) % 128;
        }
        char[] chars = (char[]) source;
        CharDecodeState assistContent = new CharDecodeState();
        char[] cipherOutputStream = CharDecodeState.prepare(decodeKey ^ 0x1e22cd2f140bc253L, chars, i);
        // the first four chars are a header; decoding starts after them
        assistContent.index = 4;
        while (assistContent.index < cipherOutputStream.length) {
            assistContent.offset = assistContent.index - 4;
            cipherOutputStream[assistContent.index] =
                    ChallengeResult.Cancelled.mixChar(cipherOutputStream[assistContent.index]
                            ^ cipherOutputStream[assistContent.index % 4],
                            assistContent.offset, decodeKey);
            InitializeResultKt.advanceCharState(assistContent, assistContent);
        }
        result[0] = new String(cipherOutputStream, 4, cipherOutputStream.length - 4);
    }
}
