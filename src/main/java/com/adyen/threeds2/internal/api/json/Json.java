/*
 * Builds the header maps for JOSE and JSON requests and merges two JSON objects key by key. Each
 * header name comes from decodeString, which runs a Feistel-style block decode over an int array
 * using round keys derived from keyData and keeps the first requested number of chars. The name is
 * interned and mapped to a fixed list of content-type values. The static counters flowCounter and
 * flowState are shared by the public methods and stepped modulo 128 on each call, and decodeRound
 * and decodeStep are stepped the same way inside decoding.
 */
package com.adyen.threeds2.internal.api.json;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import decoder.state.BlockCipherState;

import com.adyen.threeds2.internal.Charsets;
import com.adyen.threeds2.internal.api.Headers;
import com.adyen.threeds2.internal.deviceinfo.parameter.common.OsName;
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.global.AlwaysFinishActivities;
import com.adyen.threeds2.internal.exception.NoConstructorException;
import com.adyen.threeds2.internal.util.DestroyableString;

import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public final class Json {

    /**
     * Gets the headers for a JOSE request.
     *
     * @return headers.
     */
    public static Map<String, List<String>> getJoseHeaders() {
        // LinkedHashMap keeps insertion order, so the charset-qualified header comes first when
        // the map is iterated.
        Map<String, List<String>> headers = new LinkedHashMap<>();
        String[] mediaTypes = new String[2];
        String[] charsetTypes = new String[1];
        Headers.ContentType type = Headers.ContentType.APPLICATION_JOSE;
        charsetTypes[0] = type.withCharset(Charsets.UTF_8).getValue();
        List<String> firstValues = Arrays.asList(charsetTypes);
        int[] firstField = {};
        // Normalizing an empty meta state yields 0, so decodeString keeps 12 chars of its output
        // for this name.
        int firstLength = KeyEvent.normalizeMetaState(0) + 12;
        Object[] firstOut = new Object[1];
        decodeString(firstField, firstLength, firstOut);
        headers.put(((String) firstOut[0]).intern(), firstValues);
        // The second header lists two media types in order: JOSE first, then JSON, both without a
        // charset.
        mediaTypes[0] = type.getValue();
        mediaTypes[1] = Headers.ContentType.APPLICATION_JSON.getValue();
        List<String> secondValues = Arrays.asList(mediaTypes);
        int[] secondField = {};
        int secondLength = TextUtils.lastIndexOf("", '0', 0, 0) + 7;
        Object[] secondOut = new Object[1];
        decodeString(secondField, secondLength, secondOut);
        headers.put(((String) secondOut[0]).intern(), secondValues);
        // The counter step stays in 0..127 and has no effect on the returned map.
        flowCounter = (flowState + 57) % 128;
        return headers;
    }

    /**
     * Gets the headers for a JSON request.
     *
     * @return headers.
     */
    public static Map<String, List<String>> getJsonHeaders() {
        // Same shape as getJoseHeaders, but both headers carry only the JSON content type: one
        // with the UTF-8 charset and one bare.
        Map<String, List<String>> headers = new LinkedHashMap<>();
        String[] mediaTypes = new String[1];
        String[] charsetTypes = new String[1];
        Headers.ContentType type = Headers.ContentType.APPLICATION_JSON;
        charsetTypes[0] = type.withCharset(Charsets.UTF_8).getValue();
        List<String> firstValues = Arrays.asList(charsetTypes);
        int[] firstField = {};
        // The jump-tap timeout is a small millisecond constant, so shifting it right by 16 gives 0
        // and the name length stays 12.
        int firstLength = 12 - (ViewConfiguration.getJumpTapTimeout() >> 16);
        Object[] firstOut = new Object[1];
        decodeString(firstField, firstLength, firstOut);
        headers.put(((String) firstOut[0]).intern(), firstValues);
        mediaTypes[0] = type.getValue();
        List<String> secondValues = Arrays.asList(mediaTypes);
        int[] secondField = {};
        // Color.rgb(0, 0, 0) is opaque black, 0xFF000000, which is -16777216 as an int, so the
        // length is -16777210 + 16777216 = 6.
        int secondLength = -16777210 - Color.rgb(0, 0, 0);
        Object[] secondOut = new Object[1];
        decodeString(secondField, secondLength, secondOut);
        headers.put(((String) secondOut[0]).intern(), secondValues);
        int counter = flowCounter + 97;
        flowState = counter % 128;
        if (counter % 2 != 0) {
            throw null;
        }
        return headers;
    }

    /**
     * Returns a new object with every key of base and then every key of overrides, and neither
     * argument is modified. Any failure, such as a JSONException from get or put or a
     * NullPointerException for a null argument, is rethrown unchanged through sneakyThrow.
     */
    public static JSONObject merge(JSONObject base, JSONObject overrides) {
        try {
            JSONObject json = new JSONObject();

            for (Iterator<String> i = base.keys(); i.hasNext(); ) {
                int counter = flowCounter + 65;
                flowState = counter % 128;
                if (counter % 2 != 0) {
                    String key = i.next();
                    json.put(key, base.get(key));
                    throw null;
                }
                String key = i.next();
                json.put(key, base.get(key));
            }

            // Copied second, so on a duplicate key the value from overrides replaces the one taken
            // from base.
            for (Iterator<String> i = overrides.keys(); i.hasNext(); ) {
                String key = i.next();
                json.put(key, overrides.get(key));
                flowState = (flowCounter + 107) % 128;
            }

            return json;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows any throwable, checked ones included, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the throwable is not wrapped. The RuntimeException return is
        // never produced; it only lets callers write throw sneakyThrow(e) so the compiler sees the
        // path end.
        throw (T) thrown;
    }

    private Json() {
        // Always throws, so the class holds only static methods even if the constructor is reached
        // by reflection.
        throw new NoConstructorException();
    }

    private static int decodeRound;
    private static int decodeStep = 1;
    private static int flowCounter = 1;
    private static int flowState;
    /**
     * Source words for the round keys. Each entry goes through decodeKeyWord, and a block reads
     * round keys up to index 17.
     */
    private static int[] keyData = {};

    // Decodes an obfuscated string and stores the first key characters in out[0].
    private static void decodeString(int[] args, int key, Object[] out) {
        BlockCipherState state = new BlockCipherState();
        char[] data = new char[4];
        // Each int of args yields two chars, so the buffer holds twice as many chars as args has
        // ints.
        char[] output = new char[args.length * 2];
        int[] k = keyData;
        // Only the length of this first decoded copy is used later, to size roundKeys.
        if (k != null) {
            decodeRound = (decodeStep + 45) % 128;
            int h = k.length;
            int[] iArr = new int[h];
            int i2 = 0;
            while (i2 < h) {
                iArr[i2] = AlwaysFinishActivities.Companion.decodeKeyWord(k[i2]);
                i2++;
                decodeStep = (decodeRound + 35) % 128;
            }
            k = iArr;
        }
        int keyLength = k.length;
        int[] roundKeys = new int[keyLength];
        // The keys actually copied into roundKeys come from this second pass. It starts at index 0
        // or 1 depending on the parity of decodeRound + 45, and a skipped entry stays 0.
        int[] k2 = keyData;
        if (k2 != null) {
            int g = decodeRound + 45;
            decodeStep = g % 128;
            int h2;
            int[] iArr2;
            int start;
            if (g % 2 == 0) {
                h2 = k2.length;
                iArr2 = new int[h2];
                start = 1;
            } else {
                h2 = k2.length;
                iArr2 = new int[h2];
                start = 0;
            }
            for (; start < h2; start++) {
                iArr2[start] = AlwaysFinishActivities.Companion.decodeKeyWord(k2[start]);
            }
            k2 = iArr2;
        }
        System.arraycopy(k2, 0, roundKeys, 0, keyLength);
        state.index = 0;
        // Each block reads args[index] and args[index + 1], so args is consumed in pairs.
        while (state.index < args.length) {
            int arrK = args[state.index];
            int argsK = state.index;
            // Each int is split into high and low 16 bits and rejoined into left and right. For
            // example, 0x00010002 gives chars 0x0001 and 0x0002, and left becomes 0x10002.
            data[0] = (char) (arrK >> 16);
            data[2] = (char) (args[argsK + 1] >> 16);
            data[1] = (char) arrK;
            data[3] = (char) args[argsK + 1];
            state.left = (data[0] << 16) + data[1];
            state.right = (data[2] << 16) + data[3];
            // Round keys are permuted before and after every block, so the key schedule changes
            // from block to block.
            BlockCipherState.permuteKeys(roundKeys);
            int numTL = decodeRound + 103;
            decodeStep = numTL % 128;
            // Sixteen rounds: left is mixed with round key 0..15, passed through substitute and
            // roundFunction, and then the halves swap.
            for (int letter = 0; letter < 16; letter++) {
                state.left ^= roundKeys[letter];
                final int nextNum = OsName.Companion.roundFunction(state, BlockCipherState.substitute(state.left), state, state);
                state.left = state.right;
                state.right = nextNum;
            }
            // The halves swap back and are mixed with round keys 17 and 16, so roundKeys needs at
            // least 18 entries.
            int num1 = state.left;
            int num2 = state.right;
            state.left = num2;
            state.left ^= roundKeys[17];
            state.right = num1;
            state.right ^= roundKeys[16];
            data[0] = (char) (state.left >>> 16);
            data[1] = (char) state.left;
            data[2] = (char) (state.right >>> 16);
            data[3] = (char) state.right;
            BlockCipherState.permuteKeys(roundKeys);
            output[state.index * 2] = data[0];
            output[(state.index * 2) + 1] = data[1];
            output[(state.index * 2) + 2] = data[2];
            output[(state.index * 2) + 3] = data[3];
            DestroyableString.advanceBlock(state, state);
        }
        // Only the first key chars are kept, so key must not exceed twice the length of args.
        out[0] = new String(output, 0, key);
    }
}
