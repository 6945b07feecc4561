/*
 * Reads and writes string values in an Android SharedPreferences file whose name is fixed per
 * instance, either supplied by the caller or decoded from a built-in encoded string. The static
 * initializer sets the XOR key used by decryptString and the counters state and nextState. The
 * factories and accessors then advance those counters modulo 128. Some parities raise
 * ArithmeticException, so the sequence of earlier calls decides whether a call completes. getValue
 * and setValue reopen the same named file in private mode on every call.
 */
package com.adyen.threeds2.internal.persistence;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.ViewConfiguration;

import codec.state.CodecState;

import com.adyen.threeds2.internal.api.challenge.model.ChallengeMessageRequest;
import com.adyen.threeds2.internal.deviceinfo.parameter.telephony.SimCarrierIdName;

public final class PreferencesManager implements PersistenceManager {
    private final String prefsName;
    /**
     * Set by initKey in the static initializer; decryptString XORs each decoded value with key ^
     * 0x754218d93382158bL.
     */
    private static long key;
    private static int state;
    private static int nextState;
    private static int scratchStart;
    private static int scratchIndex;

    // Decodes an obfuscated string into out[0].
    private static void decryptString(String encoded, int nonce, Object[] out) {
        Object source = encoded;
        int step = (scratchStart + 125) % 128;
        scratchIndex = step;
        if (encoded != null) {
            scratchStart = (step + 99) % 128;
            source = encoded.toCharArray();
        }
        char[] chars = (char[]) source;
        CodecState codecState = new CodecState();
        codecState.seed = nonce;
        long[] decBuf = new long[chars.length];
        codecState.index = 0;
        while (true) {
            int index = codecState.index;
            if (index >= chars.length) {
                break;
            }
            decBuf[index] = SimCarrierIdName.Companion.decode(chars[index], codecState, codecState)
                    ^ (key ^ 0x754218d93382158bL);
            ChallengeMessageRequest.advance(codecState, codecState);
        }
        char[] decoded = new char[decBuf.length];
        codecState.index = 0;
        while (true) {
            int index = codecState.index;
            if (index >= chars.length) {
                break;
            }
            decoded[index] = (char) decBuf[index];
            ChallengeMessageRequest.advance(codecState, codecState);
            scratchIndex = (scratchStart + 67) % 128;
        }
        out[0] = new String(decoded);
    }

    public static void initKey() {
        key = -7574683175390866023L;
    }

    static {
        scratchStart = 1;
        state = 1;
        initKey();
        SystemClock.elapsedRealtimeNanos();
        // With state 1 this stores 30 in nextState; 30 is even, so no exception.
        int next = state + 29;
        nextState = next % 128;
        if (next % 2 != 0) {
            int trap = 89 / 0;
        }
    }

    private PreferencesManager(String prefsName) {
        // With no name given, the name is decoded from a built-in string and interned.
        if (prefsName == null) {

            Object[] out = new Object[1];
            PreferencesManager.decryptString("", 17938 - TextUtils.indexOf("", '0', 0, 0), out);

            prefsName = ((String) out[0]).intern();
        }
        this.prefsName = prefsName;
    }

    public static PreferencesManager newInstance() {
        String string;
        // From the initial nextState of 30, state becomes 127, which is odd, so the else branch
        // picks the nonce.
        if ((state = (nextState + 97) % 128) % 2 == 0) {
            Object[] out = new Object[1];
            PreferencesManager.decryptString("", 15919 / (ViewConfiguration.getMinimumFlingVelocity() % 28), out);

            string = (String) out[0];
        } else {
            Object[] out = new Object[1];
            PreferencesManager.decryptString("", 17939 - (ViewConfiguration.getMinimumFlingVelocity() >> 16), out);

            string = (String) out[0];
        }
        return PreferencesManager.newInstance(string.intern());
    }

    public static PreferencesManager newInstance(String string) {
        PreferencesManager preferencesManager = new PreferencesManager(string);
        // Continuing from state 127: 242 gives nextState 114, and since 242 is even the instance
        // is returned.
        int next = state + 115;
        nextState = next % 128;
        if (next % 2 != 0) {
            int trap = 11 / 0;
        }
        return preferencesManager;
    }

    @Override
    public final String getValue(Context context, String string) {
        state = (nextState + 53) % 128;
        // Mode 0 is Context.MODE_PRIVATE; getString yields null when the key is absent.
        return context.getSharedPreferences(this.prefsName, 0).getString(string, null);
    }

    @Override
    public final void setValue(Context context, String string, String string2) {
        state = (nextState + 105) % 128;
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a later exception does not undo the write.
        context.getSharedPreferences(this.prefsName, 0).edit().putString(string, string2).apply();
        int next = nextState + 39;
        state = next % 128;
        if (next % 2 == 0) {
            int trap = 7 / 0;
        }
    }
}
