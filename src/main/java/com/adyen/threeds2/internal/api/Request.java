/*
 * Holds an outgoing HTTP request (URL, method, headers and body) as an immutable value assembled
 * by the nested Builder. The Builder's setters check their input and throw with messages produced
 * by the Feistel-based decode helper. Builder.build hands the builder itself to the Request
 * constructor, which takes its field references. The body array is copied when it is set through
 * method(method, body) and again on every getBody call, while the headers map is shared as given.
 * Every accessor and setter also advances static counters reduced modulo 128 and branches on their
 * parity; these counters are shared by all instances, not tied to one request.
 */
package com.adyen.threeds2.internal.api;

import android.graphics.Color;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ViewConfiguration;

import support.cipher.FeistelState;

import com.adyen.threeds2.internal.BitMixer;
import com.adyen.threeds2.internal.deviceinfo.parameter.common.OsName;
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.global.AlwaysFinishActivities;
import com.adyen.threeds2.internal.util.DestroyableString;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Request {

    // Control-flow counters
    private static int sequence;
    private static int checkpoint;

    /**
     * Never null in a built Request, because build refuses a builder whose URL was never set.
     */
    private final String url;

    private final HttpMethod method;

    /**
     * This is the builder's map instance, not a copy, so changes made to that map after build show
     * up in this request.
     */
    private final Map<String, List<String>> headers;

    /**
     * The builder already holds its own copy, and getBody copies again so callers cannot change
     * the stored bytes.
     */
    private final byte[] body;

    static {
        // Loads the native library when the class first initialises; if it is missing, the failure
        // is an UnsatisfiedLinkError at that point rather than at construction.
        System.loadLibrary("aa867d");
        sequence = 0;
        checkpoint = 1;
    }

    /**
     * Copies references only: the request and the builder then point to the same headers map and
     * body array.
     */
    public Request(Builder builder) {
        this.url = builder.url;
        this.method = builder.method;
        this.headers = builder.headers;
        this.body = builder.body;
    }

    /**
     * Returns a fresh copy of the body, or null for a request built without one, such as through
     * get(); the static counters are updated on both paths.
     */
    public final byte[] getBody() {
        int current = sequence;
        int next = BitMixer.combine((current | 0x6b) << 1, ~-(current ^ 0x6b), 1, 128);
        checkpoint = next;
        byte[] body = this.body;
        if (body != null) {
            next += 45;
            sequence = next % 128;
            int parity = next % 2;
            int length = body.length;
            if (parity != 0) {
                Arrays.copyOf(body, length);
                throw null;
            }
            // The copy lets callers change the returned array without touching the stored body.
            byte[] copy = Arrays.copyOf(body, length);
            int mark = checkpoint;
            int step = (mark & 5) + (mark | 5);
            sequence = step % 128;
            if (step % 2 != 0) {
                int unused = 43 / 0;
            }
            return copy;
        }
        int mixed = current ^ 0x5f;
        int step = ((current & 0x5f | mixed) << 1) - ~-mixed - 1;
        checkpoint = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        return null;
    }

    /**
     * Returns the stored map itself, so callers can change the request's headers through it.
     */
    public final Map<String, List<String>> getHeaders() {
        int mark = checkpoint;
        int step = (mark ^ 0x2a) + ((mark & 0x2a) << 1) - 1;
        sequence = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return headers;
    }

    public final HttpMethod getMethod() {
        int mark = checkpoint;
        int masked = mark & 0x17;
        int step = masked - ~-(-(mark ^ 0x17 | masked)) - 1;
        sequence = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        HttpMethod httpMethod = this.method;
        System.identityHashCode(this);
        System.identityHashCode(this);
        return httpMethod;
    }

    /**
     * Returns the URL given to Builder.url, which rejects null and empty strings.
     */
    public final String getUrl() {
        int current = sequence;
        int mixed = current ^ 7;
        int carry = (current & 7) << 1;
        int next = (((mixed | carry) << 1) - (carry ^ mixed)) % 128;
        checkpoint = next;
        String str = this.url;
        int masked = next & 0x4f;
        int combined = -(-(next ^ 0x4f | masked));
        int step = (masked ^ combined) + ((masked & combined) << 1);
        sequence = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return str;
    }

    public static native int v(int p0);

    /**
     * Mutable accumulator for a Request whose setters return this for chaining and check input at
     * once, so a bad argument throws at the setter rather than at build.
     */
    public static final class Builder {

        // Control-flow counters
        private static int decodeSequence;
        private static int decodeParity = 1;
        private static int checkpoint = 1;
        private static int sequence;

        // Key placeholder: 16 round keys followed by 2 output whitening keys
        private static int[] keySchedule = new int[18];

        String url;

        byte[] body;

        /**
         * Defaults to GET, so a builder given only a URL yields a request with no body.
         */
        HttpMethod method = HttpMethod.GET;

        /**
         * Starts as an empty map; headers() replaces it as a whole rather than merging entries.
         */
        Map<String, List<String>> headers = new HashMap<>();

        /**
         * Decodes an obfuscated string with a 16-round Feistel network and stores it in {@code out[0]}.
         */
        private static void decode(int[] encoded, int length, Object[] out) {
            // The state carries the running index into encoded and the two 32-bit halves of the
            // current block between helper calls.
            FeistelState state = new FeistelState();
            char[] block = new char[4];
            // Each encoded int yields two chars, so 6 ints give 12 chars; length then trims the
            // result, for example 16 decoded chars cut to 15.
            char[] chars = new char[encoded.length * 2];
            int[] keys = keySchedule;
            // This decoded copy is used only for its length, which sizes roundKeys below.
            if (keys != null) {
                int current = decodeSequence;
                int step = current + 3;
                decodeParity = step % 128;
                int keyCount;
                int[] decodedKeys;
                if (step % 2 == 0) {
                    keyCount = keys.length;
                    decodedKeys = new int[keyCount];
                } else {
                    keyCount = keys.length;
                    decodedKeys = new int[keyCount];
                }
                current += 109;
                decodeParity = current % 128;
                for (int i = 0; i < keyCount; i++) {
                    decodedKeys[i] = AlwaysFinishActivities.Companion.decodeKey(keys[i]);
                }
                keys = decodedKeys;
            }
            int roundKeyCount = keys.length;
            int[] roundKeys = new int[roundKeyCount];
            // Round keys come from a second pass of decodeKey over keySchedule and are copied in
            // full, so keySchedule must hold at least 18 entries for the indexing below.
            int[] source = keySchedule;
            if (source != null) {
                int sourceLength = source.length;
                int[] decodedSource = new int[sourceLength];
                for (int i = 0; i < sourceLength; i++) {
                    decodedSource[i] = AlwaysFinishActivities.Companion.decodeKey(source[i]);
                }
                source = decodedSource;
            }
            System.arraycopy(source, 0, roundKeys, 0, roundKeyCount);
            state.index = 0;
            decodeParity = (decodeSequence + 85) % 128;
            // Ends only when state.index reaches encoded.length, so it relies on advance moving
            // the index forward; each pass reads encoded[index + 1], so encoded must have an even
            // length.
            while (true) {
                int index = state.index;
                if (index >= encoded.length) {
                    break;
                }
                // The high and low 16 bits of two consecutive ints form the four chars of one
                // 64-bit block, packed back into the left and right halves.
                int word = encoded[index];
                char c0 = block[0] = (char) (word >> 16);
                char c1 = block[1] = (char) word;
                char c2 = block[2] = (char) (encoded[index + 1] >> 16);
                index++;
                char c3 = block[3] = (char) encoded[index];
                state.left = (c0 << 16) + c1;
                state.right = (c2 << 16) + c3;
                FeistelState.reverseKeys(roundKeys);
                // In each of the sixteen rounds, left is XORed with that round's key and passed
                // through roundFunction and mixRound; the result becomes right and the old right
                // becomes left.
                for (int round = 0; round < 16; round++) {
                    int mixed = OsName.Companion.mixRound(state, FeistelState.roundFunction(state.left ^= roundKeys[round]), state, state);
                    state.left = state.right;
                    state.right = mixed;
                }
                // Output whitening crosses the halves: the final left keyed with entry 16 becomes
                // right, and the final right keyed with entry 17 becomes left.
                int left = state.left;
                int right = state.right;
                int newRight = left ^ roundKeys[16];
                state.right = newRight;
                int newLeft = right ^ roundKeys[17];
                state.left = newLeft;
                block[0] = (char) (newLeft >>> 16);
                block[1] = (char) newLeft;
                block[2] = (char) (newRight >>> 16);
                block[3] = (char) newRight;
                // Pairs with the reverseKeys call made before the rounds, once per block.
                FeistelState.reverseKeys(roundKeys);
                int position = state.index;
                // The block that starts at index i lands at chars 2i to 2i+3, so the block at
                // index 2 fills chars 4 to 7.
                chars[position * 2] = block[0];
                chars[position * 2 + 1] = block[1];
                chars[position * 2 + 2] = block[2];
                chars[position * 2 + 3] = block[3];
                DestroyableString.advance(state, state);
            }
            // Only the first length chars become the string; any extra decoded chars are dropped,
            // and a length above chars.length would throw.
            out[0] = new String(chars, 0, length);
        }

        /**
         * Creates the Request only once a URL has been set; otherwise it throws
         * IllegalStateException with a decoded message.
         */
        public final Request build() {
            int step = sequence + 113;
            checkpoint = step % 128;
            checked: {
                if (step % 2 == 0) {
                    String url = this.url;
                    int unused = 13 / 0;
                    if (url == null) {
                        break checked;
                    }
                } else if (this.url == null) {
                    break checked;
                }
                Request request = new Request(this);
                int next = sequence + 49;
                checkpoint = next % 128;
                if (next % 2 == 0) {
                    int unused = 25 / 0;
                }
                return request;
            }
            // Same six ints as the null case in url(); complexToFraction(0, 0, 0) is 0, so its
            // sign adds nothing and length is 12, which keeps all 12 decoded chars.
            int[] encoded = {907839020, 1384826605, 2114499133, 554684630, -1480965799, 1549457056};
            float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            int length = (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1) + 12;
            Object[] out = new Object[1];
            decode(encoded, length, out);
            String message = ((String) out[0]).intern();
            throw new IllegalStateException(message);
        }

        /**
         * Shortcut for method(GET, null), which also clears any body set earlier.
         */
        public final Builder get() {
            checkpoint = (sequence + 77) % 128;
            Builder builder = method(HttpMethod.GET, null);
            int step = checkpoint + 21;
            sequence = step % 128;
            if (step % 2 != 0) {
                throw null;
            }
            return builder;
        }

        /**
         * Stores the caller's map by reference; null is not rejected here and is carried into the
         * Request.
         */
        public final Builder headers(Map<String, List<String>> headers) {
            int mark = checkpoint;
            this.headers = headers;
            sequence = (mark + 25) % 128;
            return this;
        }

        /**
         * Sets only the method: unlike method(method, body), it makes no body-permission checks
         * and leaves the stored body as it is.
         */
        public final Builder method(HttpMethod method) {
            int step = checkpoint + 19;
            int next = step % 128;
            sequence = next;
            if (step % 2 != 0) {
                int unused = 6 / 0;
                if (method != null) {
                    this.method = method;
                    next += 57;
                    checkpoint = next % 128;
                    return this;
                }
            } else if (method != null) {
                this.method = method;
                next += 57;
                checkpoint = next % 128;
                return this;
            }
            // For a null method, indexOf of an empty needle in an empty string is 0, giving a
            // length of 15 out of the 16 decoded chars.
            int[] encoded = {-2141295421, -2105487595, -229267982, -1971697218, 919221179, 1651714308, 1830610408,
                    -707662112};
            int length = TextUtils.indexOf("", "", 0) + 15;
            Object[] out = new Object[1];
            decode(encoded, length, out);
            String message = ((String) out[0]).intern();
            throw new NullPointerException(message);
        }

        /**
         * Delegates to method(POST, body), so body checking and copying happen there.
         */
        public final Builder post(byte[] body) {
            sequence = (checkpoint + 49) % 128;
            Builder builder = method(HttpMethod.POST, body);
            checkpoint = (sequence + 119) % 128;
            return builder;
        }

        /**
         * Rejects null and empty URLs with NullPointerException, using a different decoded message
         * for each; no other format check is made.
         */
        public final Builder url(String url) {
            int step = sequence + 49;
            checkpoint = step % 128;
            if (step % 2 == 0) {
                throw null;
            }
            if (url != null) {
                if (!url.isEmpty()) {
                    this.url = url;
                    int next = checkpoint + 49;
                    sequence = next % 128;
                    if (next % 2 != 0) {
                        throw null;
                    }
                    return this;
                }
                // The empty-URL case decodes its own eight ints (16 chars), trimmed by a length
                // that also depends on the process id.
                int[] encoded = {907839020, 1384826605, 1467858964, -1396320185, -2090262277, -1509722070, 1104901725,
                        -527807554};
                int length = (android.os.Process.myPid() >> 22) + 13;
                Object[] out = new Object[1];
                decode(encoded, length, out);
                String message = ((String) out[0]).intern();
                throw new NullPointerException(message);
            }
            // For a null URL, indexOf for a char in an empty range returns -1, so length is 11 + 1
            // = 12.
            int[] encoded = {907839020, 1384826605, 2114499133, 554684630, -1480965799, 1549457056};
            int length = 11 - TextUtils.indexOf("", '0', 0, 0);
            Object[] out = new Object[1];
            decode(encoded, length, out);
            String message = ((String) out[0]).intern();
            throw new NullPointerException(message);
        }

        /**
         * Null method throws NullPointerException, and a body the method does not permit or a
         * missing body it requires throws IllegalArgumentException. An accepted body is copied, so
         * later changes to the caller's array do not reach the request.
         */
        public final Builder method(HttpMethod method, byte[] body) {
            int step = checkpoint + 83;
            sequence = step % 128;
            checked: {
                if (step % 2 != 0) {
                    int unused = 9 / 0;
                    if (method == null) {
                        break checked;
                    }
                } else if (method == null) {
                    break checked;
                }
                if (body != null && !HttpMethod.permitsRequestBody(method)) {
                    // The message is a decoded prefix, then the method's string form, then a
                    // decoded suffix; the global action key timeout is positive, so the prefix
                    // length is 7 of its 8 chars.
                    StringBuilder builder = new StringBuilder();
                    int[] encoded = {-2141295421, -2105487595, 302502874, 805114028};
                    long keyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    int length = (keyTimeout < 0L ? -1 : keyTimeout == 0L ? 0 : 1) + 6;
                    Object[] out = new Object[1];
                    decode(encoded, length, out);
                    StringBuilder prefix = builder.append(((String) out[0]).intern())
                            .append(method);
                    int[] encodedSuffix = {-1783337077, 1720954924, -787144648, -1553640935, 92373434, -1874488061,
                            -1923955844, -1975084410, -1889972576, -1024314347, -1868453166, -1353134038, 1559263418,
                            1693729439, 296670586, -1823451234};
                    // A positive zoom-controls timeout makes the suffix length 30 of the 32
                    // decoded chars.
                    long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
                    int suffixLength = 31 - (zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1);
                    Object[] suffixOut = new Object[1];
                    decode(encodedSuffix, suffixLength, suffixOut);
                    String message = prefix.append(((String) suffixOut[0]).intern()).toString();
                    throw new IllegalArgumentException(message);
                }
                if (body == null && HttpMethod.requiresRequestBody(method)) {
                    StringBuilder builder = new StringBuilder();
                    int[] encoded = {-2141295421, -2105487595, 302502874, 805114028};
                    // getCapsMode on an empty string with no requested modes is 0, so the prefix
                    // length is again 7.
                    int length = TextUtils.getCapsMode("", 0, 0) + 7;
                    Object[] out = new Object[1];
                    decode(encoded, length, out);
                    StringBuilder prefix = builder.append(((String) out[0]).intern())
                            .append(method);
                    int[] encodedSuffix = {-1783337077, 1720954924, 92373434, -1874488061, -1923955844, -1975084410,
                            -1889972576, -1024314347, -1868453166, -1353134038, 1559263418, 1693729439, 296670586,
                            -1823451234};
                    // Color.alpha(0) is 0, giving a 26-char suffix from the 28 decoded chars.
                    int suffixLength = Color.alpha(0) + 26;
                    Object[] suffixOut = new Object[1];
                    decode(encodedSuffix, suffixLength, suffixOut);
                    String message = prefix.append(((String) suffixOut[0]).intern()).toString();
                    throw new IllegalArgumentException(message);
                }
                this.method = method;
                byte[] copy;
                // A null body sets this.body to null, replacing any body from an earlier call.
                if (body != null) {
                    copy = Arrays.copyOf(body, body.length);
                    checkpoint = (sequence + 43) % 128;
                } else {
                    copy = null;
                }
                this.body = copy;
                return this;
            }
            int[] encoded = {-2141295421, -2105487595, -229267982, -1971697218, 919221179, 1651714308, 1830610408,
                    -707662112};
            // getMaxVolume is 1.0, so length is 15, matching the null case of the one-argument
            // method.
            float maxVolume = AudioTrack.getMaxVolume();
            int length = (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 14;
            Object[] out = new Object[1];
            decode(encoded, length, out);
            String message = ((String) out[0]).intern();
            throw new NullPointerException(message);
        }
    }
}
