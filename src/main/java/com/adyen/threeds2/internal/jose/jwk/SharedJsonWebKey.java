/*
 * Keeps a key's raw bytes next to the JsonWebKey base fields, built either from a key id plus
 * bytes or from a JSON object whose byte member is decoded with Base64. The name passed to the
 * parent and the JSON member name are built at run time by decodeString, which reads the static
 * table that initDecodeTable fills in the static initializer, so the table is in place before any
 * constructor runs. getEncoded hands out copies, and destroy zeroes the stored bytes after the
 * parent's own destroy. The static counters are rewritten on most calls and are shared by all
 * instances.
 */
package com.adyen.threeds2.internal.jose.jwk;

import android.graphics.PointF;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import atd.decoding.DecodeIndex;

import com.adyen.threeds2.internal.api.challenge.input.CancelledChallengeInput;
import com.adyen.threeds2.internal.api.challenge.input.NoEntryChallengeInput;
import com.adyen.threeds2.internal.deviceinfo.parameter.packagemanager.GetInstallerPackageName;
import com.adyen.threeds2.internal.util.Base64;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public final class SharedJsonWebKey extends JsonWebKey {
    private static int decodeCounter;
    private static int decodeCheck = 1;
    private static long decodeKey;
    // Guard counters updated on each call
    private static int guardCounter;
    private static char[] encodedChars;
    private static int guardSeed;
    /**
     * The only reference to the key bytes. No method returns this array itself, and destroy
     * overwrites it with zeros.
     */
    private final byte[] encodedBytes;

    static {
        guardSeed = 1;
        // decodeKey and encodedChars must be set here, because keyName and the JSON constructor
        // both read them through decodeString.
        initDecodeTable();
        TextUtils.lastIndexOf("", '0');
        ViewConfiguration.getMaximumDrawingCacheSize();
        TextUtils.lastIndexOf("", '0', 0);
        // guardCounter is still 0 at this point, so guardSeed becomes (0 + 3) % 128 = 3. Every
        // later update also uses % 128, which keeps both counters in 0..127.
        guardSeed = (guardCounter + 3) % 128;
    }

    /**
     * The array is copied, so later changes to the caller's array do not reach this key. A null
     * array throws NullPointerException at encoded.length.
     */
    public SharedJsonWebKey(String kid, byte[] encoded) {
        super(kid, keyName());
        byte[] copy = new byte[encoded.length];
        System.arraycopy(encoded, 0, copy, 0, encoded.length);
        this.encodedBytes = copy;
    }

    public SharedJsonWebKey(JSONObject jwk) throws JSONException {
        super(jwk);
        Base64 encoder = Base64.get();
        char seed = (char) (61414 - (ViewConfiguration.getTapTimeout() >> 16));
        int length = (ViewConfiguration.getWindowTouchSlop() >> 8) + 1;
        // MeasureSpec.getSize(0) is 0, so decoding starts at the first table entry.
        int offset = View.MeasureSpec.getSize(0);
        Object[] result = new Object[1];
        decodeString(seed, length, offset, result);
        // getString throws JSONException when the member is absent, and that exception leaves the
        // constructor.
        this.encodedBytes = encoder.decode(jwk.getString(((String) result[0]).intern()));
    }

    private static String keyName() {
        char seed = (char) (ExpandableListView.getPackedPositionType(0L) + 54808);
        float distance = PointF.length(0.0F, 0.0F);
        // PointF.length(0, 0) is 0, so the sign expression gives 0 and length is 3.
        // combineMeasuredStates(0, 0) is 0, so offset is 1.
        int length = (distance > 0.0F ? 1 : distance == 0.0F ? 0 : -1) + 3;
        int offset = View.combineMeasuredStates(0, 0) + 1;
        Object[] result = new Object[1];
        decodeString(seed, length, offset, result);
        return ((String) result[0]).intern();
    }

    public final byte[] getEncoded() {
        guardCounter = (guardSeed + 79) % 128;
        byte[] source = this.encodedBytes;
        byte[] copy = new byte[source.length];
        System.arraycopy(source, 0, copy, 0, source.length);
        // The copy is returned only when guardSeed + 71 is even, that is when guardSeed is odd.
        // For example, a guardSeed of 3 gives 74.
        int check = guardSeed + 71;
        guardCounter = check % 128;
        if (check % 2 != 0) {
            throw null;
        }
        return copy;
    }

    @Override
    public final void destroy() {
        int check = guardSeed + 71;
        guardCounter = check % 128;
        if (check % 2 != 0) {
            super.destroy();
            byte[] bytes = this.encodedBytes;
            int unused = 70 / 0;
            if (bytes == null) {
                return;
            }
        } else {
            super.destroy();
            if (this.encodedBytes == null) {
                return;
            }
        }
        // Both branches zero the array, so after destroy any later getEncoded returns a copy of
        // zeros.
        int fillCheck = guardSeed + 75;
        guardCounter = fillCheck % 128;
        if (fillCheck % 2 != 0) {
            Arrays.fill(this.encodedBytes, (byte) 0);
        } else {
            Arrays.fill(this.encodedBytes, (byte) 0);
        }
        guardSeed = (guardCounter + 7) % 128;
    }

    /**
     * The method is public, so calling it again replaces the key and the table used by every later
     * decodeString call.
     */
    public static void initDecodeTable() {
        decodeKey = -2144429033746297535L;
        encodedChars = new char[]{};
    }

    // Decodes an obfuscated string from the encoded character table into result[0]
    private static void decodeString(char seed, int length, int offset, Object[] result) {
        // Two passes over positions 0..length-1. The first turns each table char at offset +
        // position into a long using the current index, decodeKey and seed. The second narrows
        // each long to a char. A length of zero yields a string with no characters.
        DecodeIndex index = new DecodeIndex();
        long[] decoded = new long[length];
        index.value = 0;
        decodeCheck = (decodeCounter + 35) % 128;
        while (true) {
            int position = index.value;
            if (position >= length) {
                break;
            }
            decoded[position] = GetInstallerPackageName.Companion.decodeChar(NoEntryChallengeInput.toCode(encodedChars[offset
                    + position]), index.value, decodeKey, seed);
            CancelledChallengeInput.advanceIndex(index, index);
            decodeCounter = (decodeCheck + 49) % 128;
        }
        char[] chars = new char[length];
        index.value = 0;
        while (true) {
            int position = index.value;
            if (position >= length) {
                break;
            }
            // The cast keeps only the low 16 bits of each decoded value.
            chars[position] = (char) (int) decoded[position];
            CancelledChallengeInput.advanceIndex(index, index);
        }
        // The result goes out through the one-slot array because the method returns nothing.
        result[0] = new String(chars);
    }
}
