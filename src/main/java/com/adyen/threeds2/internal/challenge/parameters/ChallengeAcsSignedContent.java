/*
 * Holds two keys parsed with JsonWebKey.parse and one URL string, all read from a JSON object. The
 * constructor gets each member name from decodeString, which decodes a slice of the static encoded
 * table chosen by key, length and offset, and interns it before lookup. A missing or wrongly typed
 * member makes getJSONObject or getString throw JSONException out of the constructor. destroy
 * releases both keys and nulls every field. The static counters are stepped modulo 128 by the
 * getters, destroy and decoding, and are shared by all instances.
 */
package com.adyen.threeds2.internal.challenge.parameters;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import decoder.state.CharDecodeState;

import com.adyen.threeds2.internal.api.challenge.input.CancelledChallengeInput;
import com.adyen.threeds2.internal.api.challenge.input.NoEntryChallengeInput;
import com.adyen.threeds2.internal.deviceinfo.parameter.packagemanager.GetInstallerPackageName;
import com.adyen.threeds2.internal.jose.jwk.JsonWebKey;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class representing ACS signed content parameters.
 */
public final class ChallengeAcsSignedContent {

    private JsonWebKey acsEphemPubKey;
    private JsonWebKey sdkEphemPubKey;
    private String acsUrl;

    /**
     * ChallengeAcsSignedContent constructor.
     *
     * @param source The source JSON object to instantiate the ChallengeAcsSignedContent object from;
     * @throws JSONException Thrown when there is a JSON Exception;
     */
    public ChallengeAcsSignedContent(JSONObject source) throws JSONException {
        // A child position packs its type into the sign bit, so this value is negative and the key
        // is 17323 + 1 = 17324.
        long accuracy = ExpandableListView.getPackedPositionForChild(0, 0);
        char firstKey = (char) (17323 - (accuracy < 0L ? -1 : (accuracy == 0L ? 0 : 1)));
        int firstLength = 14 - TextUtils.indexOf("", "", 0);
        int firstOffset = Color.red(0);
        Object[] firstField = new Object[1];
        decodeString(firstKey, firstLength, firstOffset, firstField);
        acsEphemPubKey = JsonWebKey.parse(source.getJSONObject(((String) firstField[0]).intern()));

        long xOff = ViewConfiguration.getGlobalActionKeyTimeout();
        // The global action key timeout is positive, so the sign term is 1 and the key char is
        // 53670.
        char secondKey = (char) ((xOff < 0L ? -1 : (xOff == 0L ? 0 : 1)) + 53669);
        int secondLength = 14 - Gravity.getAbsoluteGravity(0, 0);
        int secondOffset = 14 - (android.os.Process.myPid() >> 22);
        Object[] secondField = new Object[1];
        decodeString(secondKey, secondLength, secondOffset, secondField);
        sdkEphemPubKey = JsonWebKey.parse(source.getJSONObject(((String) secondField[0]).intern()));

        // resolveOpacity returns its argument when both arguments are equal, so this key char is
        // 0.
        char thirdKey = (char) Drawable.resolveOpacity(0, 0);
        int thirdLength = 6 - TextUtils.getCapsMode("", 0, 0);
        long minLen = ExpandableListView.getPackedPositionForChild(0, 0);
        // The same negative packed position gives an offset of 29 - 1 = 28.
        int thirdOffset = (minLen < 0L ? -1 : (minLen == 0L ? 0 : 1)) + 29;
        Object[] thirdField = new Object[1];
        decodeString(thirdKey, thirdLength, thirdOffset, thirdField);
        acsUrl = source.getString(((String) thirdField[0]).intern());

    }
    /**
     * Mixed into every char decode together with the per-call key char and the char's index.
     */
    private static long decodeKey = -2397451877581952344L;

    private static int rotorIndex;
    private static int rotorStep = 1;
    private static int stepState;
    private static int stateIndex = 1;
    /**
     * Each decodeString call reads encoded[offset] through encoded[offset + length - 1], so that
     * range must lie inside the table.
     */
    private static char[] encoded = {};

    // Decodes an obfuscated string and stores it in out[0].
    private static void decodeString(char key, int length, int offset, Object[] out) {
        CharDecodeState cursor = new CharDecodeState();
        // Decoded values are held as longs first and narrowed to chars in a second pass.
        long[] said = new long[length];
        cursor.index = 0;
        while (cursor.index < length) {
            long k = decodeKey;
            // Each table char goes through encodeChar, then is decoded with its position,
            // decodeKey and the key char.
            said[cursor.index] = GetInstallerPackageName.Companion.decodeChar(NoEntryChallengeInput.encodeChar(encoded[cursor.index + offset]), cursor.index, k, key);
            CancelledChallengeInput.advanceIndex(cursor, cursor);
        }
        char[] result = new char[length];
        cursor.index = 0;
        while (cursor.index < length) {
            int gone = rotorIndex + 73;
            rotorStep = gone % 128;
            if (gone % 2 == 0) {
                // The cast keeps only the low 16 bits of each decoded long.
                result[cursor.index] = (char) said[cursor.index];
                CancelledChallengeInput.advanceIndex(cursor, cursor);
                throw null;
            }
            result[cursor.index] = (char) said[cursor.index];
            CancelledChallengeInput.advanceIndex(cursor, cursor);
        }
        String fromOtherTest = new String(result);
        int height = rotorIndex + 85;
        rotorStep = height % 128;
        if (height % 2 == 0) {
            throw null;
        }
        out[0] = fromOtherTest;
    }

    public final void destroy() {
        // Each key is destroyed before its reference is dropped, and the null checks make a
        // repeated destroy call skip the keys.
        if (acsEphemPubKey != null) {
            acsEphemPubKey.destroy();
            acsEphemPubKey = null;
        }

        if (sdkEphemPubKey != null) {
            stateIndex = (stepState + 45) % 128;
            sdkEphemPubKey.destroy();
            sdkEphemPubKey = null;
            stepState = (stateIndex + 57) % 128;
        }

        acsUrl = null;
    }

    public final JsonWebKey getAcsEphemPubKey() {
        int stateIndexPlus = stepState + 85;
        stateIndex = stateIndexPlus % 128;
        if (stateIndexPlus % 2 == 0) {
            throw null;
        }
        return acsEphemPubKey;
    }

    /**
     * Returns the URL read in the constructor, or null once destroy has run.
     */
    public final String getAcsURL() {
        stepState = (stateIndex + 107) % 128;
        String acsUrl1 = acsUrl;
        stateIndex = (stepState + 97) % 128;
        return acsUrl1;
    }

    public final JsonWebKey getSdkEphemPubKey() {
        int stepStateLength = stepState + 107;
        stateIndex = stepStateLength % 128;
        if (stepStateLength % 2 != 0) {
            return sdkEphemPubKey;
        }
        throw null;
    }
}
