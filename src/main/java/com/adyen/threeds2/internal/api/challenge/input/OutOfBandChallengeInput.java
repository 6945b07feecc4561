/*
 * Holds the answer to an out-of-band challenge: a continue value, which also becomes the base
 * input value, plus an optional app status. The static block loads four char keys through initKeys
 * before it derives any string constant, because decodeConstant reads those keys; the public names
 * and values are filled in only after that. isValid and serialize both run isValidIndicator, which
 * compares the value with two derived constants. serialize writes the name and value pair only
 * when that check passes, and it always tries to add the app status under a derived key. The
 * static counters are shared by every instance and advanced modulo 128 on each call.
 */
package com.adyen.threeds2.internal.api.challenge.input;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;

import atd.decode.PairDecodeState;

import com.adyen.threeds2.internal.deviceinfo.parameter.PermissionRequestedChecker;
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.secure.EnabledInputMethods;

import org.json.JSONObject;

/**
 * Challenge Data parameter for Out-Of-Band authentication
 */
public class OutOfBandChallengeInput extends ChallengeInput {
    private static int decodeCounter;
    private static int decodeToggle = 1;
    private static int flowCounter;
    /**
     * Keys for decodeString; the "add" keys are XORed with a long and cut to a char before use,
     * and the "round" keys are passed to each round unchanged.
     */
    private static char leftAddKey;
    private static char leftRoundKey;
    private static char rightAddKey;
    private static char rightRoundKey;
    public static final String VALUE_OOB_APP_STATUS_OOB_APP_URL_FAILED;
    public static final String VALUE_OOB_CONTINUE_INDICATOR_AUTOMATIC;
    public static final String VALUE_OOB_CONTINUE_INDICATOR_MANUAL;
    public static final String VALUE_OOB_APP_URL_INDICATOR_SUPPORTED;
    public static final String KEY_OOB_APP_STATUS;
    public static final String KEY_OOB_CONTINUE;
    public static final String KEY_OOB_APP_URL_INDICATOR;
    public static final Boolean VALUE_OOB_CONTINUE;
    private static int flowToggle;

    private String oobContinue;
    private String oobAppStatus;

    static {
        flowToggle = 1;
        // Must stay ahead of every decodeConstant call below, or decodeString would run with all
        // four keys still zero.
        initKeys();
        VALUE_OOB_APP_STATUS_OOB_APP_URL_FAILED =
                decodeConstant(2 - Color.green(0));
        VALUE_OOB_CONTINUE_INDICATOR_AUTOMATIC =
                decodeConstant(2 - (ViewConfiguration.getTapTimeout() >> 16));
        VALUE_OOB_CONTINUE_INDICATOR_MANUAL =
                decodeConstant((ViewConfiguration.getLongPressTimeout() >> 16) + 2);
        VALUE_OOB_APP_URL_INDICATOR_SUPPORTED =
                decodeConstant(View.MeasureSpec.makeMeasureSpec(0, 0) + 2);
        KEY_OOB_APP_STATUS =
                decodeConstant(ExpandableListView.getPackedPositionType(0L) + 12);
        KEY_OOB_CONTINUE =
                decodeConstant((android.os.Process.myPid() >> 22) + 11);
        // The thread time is reduced to its sign, -1, 0 or 1, so the index is 10, 11 or 12; any
        // positive time gives 12.
        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
        KEY_OOB_APP_URL_INDICATOR =
                decodeConstant((currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 11);
        VALUE_OOB_CONTINUE = Boolean.TRUE;
        flowToggle = (flowCounter + 79) % 128;
    }

    /**
     * @param oobContinue continue value
     * @param oobAppStatus app status value
     */
    public OutOfBandChallengeInput(@NonNull String oobContinue, String oobAppStatus) {
        // The input name comes from a derived constant, and the continue value is stored both as
        // the base value and in its own field.
        super(decodeConstant(11 - (KeyEvent.getMaxKeyCode() >> 16)), oobContinue);
        this.oobContinue = oobContinue;
        this.oobAppStatus = oobAppStatus;
    }

    /**
     * @param value {@link String} representational value
     * @return {@code true} if the value is an accepted indicator
     */
    @Override
    public final boolean isValid(Object value) {
        flowCounter = (flowToggle + 5) % 128;
        // The check depends only on the value passed in, not on the fields of this instance.
        boolean isValidIndicator = isValidIndicator((String) value);
        int next = flowCounter + 105;
        flowToggle = next % 128;
        if (next % 2 == 0) {
            int failure = 58 / 0;
        }
        return isValidIndicator;
    }

    // Decodes an obfuscated string constant and interns it
    private static String decodeConstant(int index) {
        Object[] result = new Object[1];
        decodeString("", index, result);
        return ((String) result[0]).intern();
    }

    /**
     * Check if indicator is a valid Out-Of-Band indicator value
     *
     * @param indicator String indicator to check
     * @return {@code true} if the indicator matches one of the accepted values
     */
    private static boolean isValidIndicator(String indicator) {
        // Both branches compute the same two candidates; a match on the first returns at once,
        // otherwise the result is whether the second matched.
        int next = flowToggle + 3;
        flowCounter = next % 128;
        boolean equals2;
        if (next % 2 != 0) {
            boolean equals = decodeConstant(5 >>> ViewConfiguration.getFadingEdgeLength() - 99).equals(indicator);
            equals2 = decodeConstant(4 << ViewConfiguration.getKeyRepeatTimeout() % 54).equals(indicator);
            if (equals) {
                flowToggle = (flowCounter + 59) % 128;
                return true;
            }
        } else {
            boolean equals = decodeConstant(2 - (ViewConfiguration.getFadingEdgeLength() >> 16)).equals(indicator);
            equals2 = decodeConstant((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 2).equals(indicator);
            if (equals) {
                flowToggle = (flowCounter + 59) % 128;
                return true;
            }
        }
        if (!equals2) {
            return false;
        }
        flowToggle = (flowCounter + 59) % 128;
        return true;
    }

    // Decodes chars in pairs with 16 rounds each
    private static void decodeString(String str, int length, Object[] result) {
        // Reads the chars in pairs, so the input is expected to have an even length; an odd length
        // would read past the end at the second char.
        char[] chars = str != null ? str.toCharArray() : null;
        PairDecodeState state = new PairDecodeState();
        char[] decoded = new char[chars.length];
        state.index = 0;
        char[] pair = new char[2];
        while (true) {
            int index = state.index;
            if (index >= chars.length) {
                break;
            }
            pair[0] = chars[index];
            index++;
            pair[1] = chars[index];
            decodeToggle = (decodeCounter + 79) % 128;
            // The round constant starts at 58224 and drops by 40503 after each of the 16 rounds,
            // so the second round uses 17721; int arithmetic allows it to go negative.
            int sum = 58224;
            for (int round = 0; round < 16; round++) {
                char right = pair[1];
                char left = pair[0];
                // The right char is rebuilt from the left one, and the left char is then rebuilt
                // from the new right one, so the two steps must keep this order.
                char mixed = PermissionRequestedChecker.decryptRound(right,
                        left + sum ^ (left << 4) + (char) (int) (rightAddKey ^ 0x7ccf099184049c05L), left >>> 5,
                        rightRoundKey);
                pair[1] = mixed;
                pair[0] = PermissionRequestedChecker.decryptRound(pair[0],
                        mixed + sum ^ (mixed << 4) + (char) (int) (leftAddKey ^ 0x7ccf099184049c05L), mixed >>> 5,
                        leftRoundKey);
                sum -= 40503;
            }
            int position = state.index;
            decoded[position] = pair[0];
            decoded[position + 1] = pair[1];
            // The shared state decides the next pair's position, and the loop stops once that
            // index reaches the input length.
            EnabledInputMethods.Companion.advancePairState(state, state);
        }
        // Only the first length chars become the result, so the argument sets how many decoded
        // chars are kept.
        String text = new String(decoded, 0, length);
        decodeToggle = (decodeCounter + 27) % 128;
        result[0] = text;
    }

    /**
     * Wipes fields from memory
     */
    @Override
    public void clear() {
        flowToggle = (flowCounter + 105) % 128;
        super.clear();
        // After clear, both getters return null, and serialize writes no app status because putOpt
        // skips null values.
        oobContinue = null;
        oobAppStatus = null;
        int next = flowCounter + 73;
        flowToggle = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
    }

    @Override
    public JSONObject serialize() {
        try {
            JSONObject json = new JSONObject();
            // An invalid value leaves the name out entirely instead of writing an empty entry.
            if (isValidIndicator((String) getValue())) {
                flowToggle = (flowCounter + 61) % 128;
                json.put(getName(), getValue());
            }
            // putOpt adds the app status only when it is non-null; getOffsetAfter("", 0) is 0, so
            // the key index is 12.
            json.putOpt(decodeConstant(12 - TextUtils.getOffsetAfter("", 0)), this.oobAppStatus);
            int next = flowToggle + 87;
            flowCounter = next % 128;
            if (next % 2 != 0) {
                throw null;
            }
            return json;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public String getOobAppStatus() {
        int next = flowCounter + 107;
        flowToggle = next % 128;
        String status;
        if (next % 2 == 0) {
            status = this.oobAppStatus;
            int failure = 53 / 0;
        } else {
            status = this.oobAppStatus;
        }
        return status;
    }

    /**
     * Returns the field, which clear sets to null, and not the base value kept by the superclass.
     */
    public String getOobContinue() {
        int toggle = flowToggle = (flowCounter + 45) % 128;
        String oobContinue = this.oobContinue;
        flowCounter = (toggle + 59) % 128;
        return oobContinue;
    }

    /**
     * Public and callable again; it only resets the four keys to these fixed values.
     */
    public static void initKeys() {
        rightAddKey = '\u50d0';
        rightRoundKey = '\ue856';
        leftRoundKey = '\u40c9';
        leftAddKey = '\uecdf';
    }

    /**
     * Rethrows any throwable without wrapping it, so the JSON exceptions from serialize reach
     * callers unchanged and undeclared.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
