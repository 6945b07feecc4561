/*
 * JsonWebKey holds a key id and type read from a JSON object, and serves as the base for the RSA,
 * EC and shared-secret key classes. parse() reads the type member and compares it in turn with
 * three decoded type names, then hands the whole JSON to the matching subclass constructor; any
 * other type ends in the CRYPTO_FAILURE runtime exception. Every JSON member name and type name is
 * recovered when it is used: decodeString reads encodedChars from an offset and turns each
 * character into output through decodeChar with a shared key. Static counters are stepped by most
 * methods, and some branches test whether they are even or odd. assertKeyType lets callers confirm
 * a key's runtime class before casting it.
 */
package com.adyen.threeds2.internal.jose.jwk;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import decoder.state.DecodeCursor;

import com.adyen.threeds2.internal.api.challenge.input.CancelledChallengeInput;
import com.adyen.threeds2.internal.api.challenge.input.NoEntryChallengeInput;
import com.adyen.threeds2.internal.deviceinfo.parameter.packagemanager.GetInstallerPackageName;
import com.adyen.threeds2.internal.error.SdkRuntimeError;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonWebKey {
    private String id;
    private String type;
    /**
     * Shared key passed to every decodeChar call in decodeString, together with the per-call
     * keyChar.
     */
    private static long decodeKey = -8513488785060459393L;
    /**
     * Source characters for decodeString, which reads them starting at each call's offset.
     */
    private static char[] encodedChars = (new char[]{});
    /**
     * These counters stay within 0 to 127 because of the % 128 steps, and several methods branch
     * on whether the sums are even or odd.
     */
    private static int securityState = 1;
    private static int nextState;
    private static int cipherState;
    private static int currentState = 1;

    /**
     * The id is read with optString, so a JSON without it still builds a key; the type is read
     * with getString, so a missing type member throws JSONException and construction fails. Both
     * member names are decoded just before they are used.
     */
    public JsonWebKey(JSONObject json) throws JSONException {
        // Length, offset and key character for the decoder are computed from platform calls with
        // fixed arguments rather than written as literals.
        int length = 2 - TextUtils.lastIndexOf("", '0', 0, 0);
        int offset = 11 - View.resolveSizeAndState(0, 0, 0);
        char keyChar = (char) (View.MeasureSpec.getMode(0) + 3380);
        Object[] toIntern = new Object[1];
        JsonWebKey.decodeString(length, offset, keyChar, toIntern);
        this.id = json.optString(((String)toIntern[0]).intern());
        int length2 = (ViewConfiguration.getScrollBarSize() >> 8) + 3;
        int offset2 = TextUtils.getOffsetAfter("", 0);
        float minVolume = AudioTrack.getMinVolume();
        char keyChar2 = (char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
        Object[] toIntern2 = new Object[1];
        JsonWebKey.decodeString(length2, offset2, keyChar2, toIntern2);
        this.type = json.getString(((String)toIntern2[0]).intern());
    }

    // Decodes an embedded string constant into toIntern[0].
    private static void decodeString(int length, int offset, char keyChar, Object[] toIntern) {
        // The first pass fills one long per output position, from decodeChar applied to the source
        // character, its position, the shared key and keyChar; the second pass narrows each long
        // to a char. For example, a length of 3 decodes positions 0, 1 and 2 into a
        // three-character string.
        DecodeCursor cursor = new DecodeCursor();
        long[] decoded = new long[length];
        cursor.position = 0;
        while (true) {
            int index = cursor.position;
            if (index >= length) {
                break;
            }
            int state = nextState + 43;
            currentState = state % 128;
            if (state % 2 == 0) {
                decoded[index] = GetInstallerPackageName.Companion.decodeChar(
                        NoEntryChallengeInput.widen(encodedChars[offset % index]), cursor.position, decodeKey, keyChar);
            } else {
                decoded[index] = GetInstallerPackageName.Companion.decodeChar(
                        NoEntryChallengeInput.widen(encodedChars[offset + index]), cursor.position, decodeKey, keyChar);
            }
            // The loop stops only once advance has moved cursor.position to length or past it, so
            // it depends on that call to end.
            CancelledChallengeInput.advance(cursor, cursor);
        }
        char[] cArr = new char[length];
        cursor.position = 0;
        nextState = (currentState + 101) % 128;
        while (true) {
            int index = cursor.position;
            if (index >= length) {
                break;
            }
            // The double cast keeps only the low 16 bits of each decoded long.
            cArr[index] = (char) (int) decoded[index];
            CancelledChallengeInput.advance(cursor, cursor);
            currentState = (nextState + 23) % 128;
        }
        // The result goes back through the one-slot array instead of a return value, which is why
        // callers read toIntern[0].
        toIntern[0] = new String(cArr);
    }

    /**
     * Returns an RsaJsonWebKey, ECJsonWebKey or SharedJsonWebKey, depending on which decoded name
     * the type member equals. The checks run in that order, and the chosen constructor then reads
     * the remaining members from the same JSON. This method never returns a plain JsonWebKey: an
     * unmatched type throws CRYPTO_FAILURE, and a missing type throws JSONException from
     * getString.
     */
    public static JsonWebKey parse(JSONObject json) throws JSONException {
        securityState = (cipherState + 49) % 128;
        int length = 3 - Color.argb(0, 0, 0, 0);
        int offset = -1 - ImageFormat.getBitsPerPixel(0);
        char keyChar = (char) Drawable.resolveOpacity(0, 0);
        Object[] toIntern = new Object[1];
        JsonWebKey.decodeString(length, offset, keyChar, toIntern);
        String typeName = json.getString(((String)toIntern[0]).intern());
        int length2 = 3 - Color.argb(0, 0, 0, 0);
        int offset2 = Color.argb(0, 0, 0, 0) + 3;
        char keyChar2 = (char) (37863 - TextUtils.indexOf("", '0', 0, 0));
        Object[] toIntern2 = new Object[1];
        JsonWebKey.decodeString(length2, offset2, keyChar2, toIntern2);
        // equals makes the match exact and case-sensitive; a type differing only in case falls
        // through to the next check.
        if (((String)toIntern2[0]).intern().equals(typeName)) {
            RsaJsonWebKey key = new RsaJsonWebKey(json);
            int state = cipherState + 7;
            securityState = state % 128;
            if (state % 2 == 0) {
                int unused = 74 / 0;
            }
            return key;
        }
        int length3 = 2 - (ViewConfiguration.getFadingEdgeLength() >> 16);
        long threadTime = SystemClock.currentThreadTimeMillis();
        int offset3 = (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) + 5;
        double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        char keyChar3 = (char) ((convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1) + 30157);
        Object[] toIntern3 = new Object[1];
        JsonWebKey.decodeString(length3, offset3, keyChar3, toIntern3);
        if (((String)toIntern3[0]).intern().equals(typeName)) {
            return new ECJsonWebKey(json);
        }
        int length4 = TextUtils.indexOf("", "", 0, 0) + 3;
        int offset4 = 8 - ExpandableListView.getPackedPositionGroup(0L);
        char keyChar4 = (char) (29984 - ExpandableListView.getPackedPositionGroup(0L));
        Object[] toIntern4 = new Object[1];
        JsonWebKey.decodeString(length4, offset4, keyChar4, toIntern4);
        if (((String)toIntern4[0]).intern().equals(typeName)) {
            return new SharedJsonWebKey(json);
        }
        // Reached by any type name that matched none of the three decoded names.
        throw SdkRuntimeError.CRYPTO_FAILURE.toSdkRuntimeException();
    }

    /**
     * Clears id and type, so getId and getType return null afterwards; RsaJsonWebKey calls this
     * through super.destroy() before it releases its own keys.
     */
    public void destroy() {
        int state = securityState = (cipherState + 29) % 128;
        this.id = null;
        this.type = null;
        int state2 = state + 101;
        cipherState = state2 % 128;
        if (state2 % 2 != 0) {
            int unused = 76 / 0;
        }
    }

    /**
     * Returns the stored id, which is null after destroy() or when null was passed to the
     * two-argument constructor.
     */
    public String getId() {
        int state = cipherState + 93;
        securityState = state % 128;
        String id;
        if (state % 2 == 0) {
            id = this.id;
            int unused = 42 / 0;
        } else {
            id = this.id;
        }
        return id;
    }

    /**
     * Returns the stored type, which is null after destroy().
     */
    public String getType() {
        int state = cipherState + 31;
        securityState = state % 128;
        String type;
        if (state % 2 == 0) {
            type = this.type;
            int unused = 25 / 0;
        } else {
            type = this.type;
        }
        return type;
    }

    /**
     * Sets both fields directly, without reading JSON; RsaJsonWebKey(String) reaches it through
     * JsonWebKeyPair when it creates a fresh key pair.
     */
    public JsonWebKey(String id, String type) {
        this.id = id;
        this.type = type;
    }

    /**
     * A null key is never an instance, so it also throws CRYPTO_FAILURE. When this method returns
     * normally, casting key to keyType succeeds.
     */
    public static void assertKeyType(JsonWebKey key, Class<? extends JsonWebKey> keyType) {
        int state = securityState + 49;
        cipherState = state % 128;
        if (state % 2 != 0) {
            keyType.isInstance(key);
            throw null;
        }
        if (!keyType.isInstance(key)) {
            throw SdkRuntimeError.CRYPTO_FAILURE.toSdkRuntimeException();
        }
        securityState = (cipherState + 119) % 128;
    }
}
