package com.adyen.threeds2.internal.api.challenge.input;

import atd.decode.ByteDecodeState;

import com.adyen.threeds2.internal.api.Response;
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.system.TextAutoCaps;
import com.adyen.threeds2.internal.event.CompletionEventImpl;
import com.adyen.threeds2.internal.parameters.AuthenticationRequestParametersImpl;

/**
 * Challenge Data parameter for challenges without user entry
 */
public class NoEntryChallengeInput extends ChallengeInput {
    private static int decodeCounter;
    private static int decodeToggle = 1;
    private static int flowCounter;
    private static int flowToggle;
    private static char[] keyChars;

    static {
        System.loadLibrary("");
        flowCounter = 0;
        flowToggle = 1;
        keyChars = new char[]{};
    }

    public NoEntryChallengeInput() {
        super(decodeConstant(new int[]{}),
                decodeConstant(new int[]{}));
    }

    /**
     * @param value value to check
     */
    @Override
    public final boolean isValid(Object value) {
        int next = flowCounter + 121;
        int toggle = next % 128;
        flowToggle = toggle;
        boolean valid = next % 2 != 0;
        toggle += 47;
        flowCounter = toggle % 128;
        return valid;
    }

    public static native long k(int input);

    // Decodes an obfuscated string constant and interns it
    private static String decodeConstant(int[] offset) {
        Object[] result = new Object[1];
        decodeParams("", true, offset, result);
        return ((String) result[0]).intern();
    }

    private static void decodeParams(String seed, boolean replacement, int[] offsetAndLength, Object[] result) {
        try {
            Object source = seed;
            int next = decodeCounter + 69;
            int toggle = decodeToggle = next % 128;
            if (next % 2 == 0) {
                int failure = 80 / 0;
                if (seed != null) {
                    decodeCounter = (toggle + 3) % 128;
                    source = seed.getBytes("ISO-8859-1");
                }
            } else if (seed != null) {
                decodeCounter = (toggle + 3) % 128;
                source = seed.getBytes("ISO-8859-1");
            }
            byte[] employId = (byte[]) source;
            char[] textCapChars;
            ByteDecodeState state = new ByteDecodeState();
            int posAndLen = offsetAndLength[0];
            int len = offsetAndLength[1];
            int indefinite = offsetAndLength[2];
            int ch = offsetAndLength[3];
            char[] keyChars = NoEntryChallengeInput.keyChars;
            if (keyChars != null) {
                int keyLength = keyChars.length;
                char[] chs = new char[keyLength];
                for (int i = 0; i < keyLength; i++) {
                    chs[i] = Response.Builder.unmaskChar(keyChars[i]);
                }
                keyChars = chs;
            }

            char[] newChars = new char[len];
            System.arraycopy(keyChars, posAndLen, newChars, 0, len);

            if (employId != null) {
                textCapChars = new char[len];
                state.index = 0;
                char charCacheC = '\u0000';
                while (state.index < len) {
                    int step = decodeCounter + 99;
                    int stepToggle = step % 128;
                    decodeToggle = stepToggle;
                    if (step % 2 == 0 ? employId[state.index] == 0
                            : employId[state.index] == 1) {
                        stepToggle += 11;
                        decodeCounter = stepToggle % 128;
                        if (stepToggle % 2 != 0) {
                            textCapChars[state.index] = ((TextAutoCaps.Companion) null)
                                    .mixWithPrevious(newChars[state.index], charCacheC);
                            int failure = 14 / 0;
                        } else {
                            textCapChars[state.index] = ((TextAutoCaps.Companion) null)
                                    .mixWithPrevious(newChars[state.index], charCacheC);
                        }
                    } else {
                        textCapChars[state.index] =
                                AuthenticationRequestParametersImpl.combineWithPrevious(newChars[state.index],
                                        charCacheC);
                    }
                    charCacheC = textCapChars[state.index];
                    CompletionEventImpl.advanceByteState(state, state);
                }
                newChars = textCapChars;
            }

            // rotate left by ch positions
            if (ch > 0) {
                char[] arrChar = new char[len];
                System.arraycopy(newChars, 0, arrChar, 0, len);
                System.arraycopy(arrChar, 0, newChars, len - ch, ch);
                System.arraycopy(arrChar, ch, newChars, 0, len - ch);
            }

            if (replacement) {
                textCapChars = new char[len];
                state.index = 0;
                while (state.index < len) {
                    textCapChars[state.index] = newChars[len - state.index - 1];
                    state.index++;
                }
                newChars = textCapChars;
            }

            if (indefinite > 0) {
                state.index = 0;
                while (state.index < len) {
                    newChars[state.index] -= offsetAndLength[2];
                    state.index++;
                }
            }

            result[0] = new String(newChars);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
