/*
 * Holds a received HTTP response (status code, reason message, headers and body) built through the
 * nested Builder, whose setters store values and return the builder for chaining. Builder.build
 * passes the builder to the constructor, which takes its field references. The body is copied when
 * set on the builder and again on each getBody call, while headers are shared as given.
 * isSuccessful classifies the status code as 2xx or not, and each accessor and setter also
 * advances static counters, reduced modulo 128, that all instances share.
 */
package com.adyen.threeds2.internal.api;

import com.adyen.threeds2.internal.BitMixer;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

public final class Response {

    // Control-flow counters
    private static int sequence;
    private static int checkpoint = 1;

    /**
     * This is 0 when the builder's code was never set, and isSuccessful reports that as false.
     */
    private final int code;

    private final String message;

    /**
     * Shared reference, and null when the builder's headers were never set.
     */
    private final Map<String, List<String>> headers;

    private final byte[] body;

    public Response(Builder builder) {
        this.code = builder.code;
        this.message = builder.message;
        this.headers = builder.headers;
        this.body = builder.body;
    }

    /**
     * Returns a new copy of the body, or null when none was set.
     */
    public final byte[] getBody() {
        int current = sequence;
        int masked = current & 5;
        int mixed = ~masked & (current | 5);
        int doubled = -(-(masked << 1));
        int step = (mixed ^ doubled) + ((doubled & mixed) << 1);
        checkpoint = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        byte[] bArr = this.body;
        if (bArr != null) {
            int low = current & 0x3b;
            int high = current | 0x3b;
            checkpoint = ((low ^ high) + ((high & low) << 1)) % 128;
            byte[] copyOf = Arrays.copyOf(bArr, bArr.length);
            int latest = sequence;
            int next = (latest & 0x47) + (latest | 0x47);
            checkpoint = next % 128;
            if (next % 2 == 0) {
                throw null;
            }
            return copyOf;
        }
        int low = current & 0x73;
        int next = low + (current ^ 0x73 | low);
        checkpoint = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return null;
    }

    /**
     * Returns the raw status code with no range check.
     */
    public final int getCode() {
        int next = (sequence + 57) % 128;
        checkpoint = next;
        int value = this.code;
        int step = -2 - ~(((next | 0x6e) << 1) - (next ^ 0x6e));
        sequence = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return value;
    }

    public final Map<String, List<String>> getHeaders() {
        int current = sequence;
        Map<String, List<String>> map = this.headers;
        int step = current + 11;
        checkpoint = step % 128;
        if (step % 2 == 0) {
            int unused = 11 / 0;
        }
        return map;
    }

    /**
     * Returns the message as set, which may be null.
     */
    public final String getMessage() {
        int step = checkpoint + 91;
        int next = step % 128;
        sequence = next;
        String str;
        if (step % 2 != 0) {
            str = this.message;
            int unused = 6 / 0;
        } else {
            str = this.message;
        }
        next += 125;
        checkpoint = next % 128;
        return str;
    }

    /**
     * True only for codes from 200 up to but not including 300: 200 and 299 pass, while 199, 300
     * and the default 0 fail.
     */
    public final boolean isSuccessful() {
        int mark = checkpoint;
        int next = ((mark & ~0x3b | ~mark & 0x3b) + ((mark & 0x3b) << 1)) % 128;
        sequence = next;
        int value = this.code;
        if (200 <= value) {
            int masked = next & 0x7d;
            int mixed = ~masked & (next | 0x7d);
            int doubled = masked << 1;
            checkpoint = ((mixed ^ doubled) + ((doubled & mixed) << 1)) % 128;
            if (value < 300) {
                int flipped = next ^ 0x6b;
                checkpoint = BitMixer.combine((next & 0x6b | flipped) << 1, ~-flipped, 1, 128);
                return true;
            }
        }
        int masked = next & 0x2d;
        int mixed = (next | 0x2d) & ~masked;
        int doubled = masked << 1;
        int step = (mixed & doubled) + (doubled | mixed);
        checkpoint = step % 128;
        if (step % 2 == 0) {
            int unused = 18 / 0;
        }
        return false;
    }

    /**
     * Unlike Request.Builder, it checks nothing and has no defaults beyond Java's: code 0, and
     * null message, headers and body.
     */
    public static final class Builder {

        // Control-flow counters
        private static int sequence;
        private static int checkpoint;

        Map<String, List<String>> headers;

        String message;

        byte[] body;

        int code;

        static {
            // Loads the same native library as Request, so the library must be present when this
            // builder class initialises.
            System.loadLibrary("aa867d");
            sequence = 0;
            checkpoint = 1;
        }

        /**
         * Stores a private copy of the array, or null, so later changes to the caller's array do
         * not reach the built Response.
         */
        public final Builder body(byte[] body) {
            int mark = checkpoint;
            int masked = mark & 0x47;
            int step = (~masked & (mark | 0x47)) - ~(masked << 1) - 1;
            sequence = step % 128;
            int parity = step % 2;
            byte[] copy = null;
            if (parity != 0) {
                throw null;
            }
            if (body != null) {
                int shifted = (mark ^ 0x15 | mark & 0x15) << 1;
                int negated = -(~mark & 0x15 | mark & ~0x15);
                sequence = ((shifted & negated) + (negated | shifted)) % 128;
                copy = Arrays.copyOf(body, body.length);
                sequence = (checkpoint + 109) % 128;
            } else {
                int low = mark & 0x25;
                int mixed = (mark | 0x25) & ~low;
                int doubled = -(-(low << 1));
                sequence = (((mixed | doubled) << 1) - (doubled ^ mixed)) % 128;
            }
            this.body = copy;
            int current = sequence;
            checkpoint = ((current & 0x57) + (current | 0x57)) % 128;
            return this;
        }

        /**
         * Makes no field checks, so a builder that never received a code still builds.
         */
        public final Response build() {
            Response response = new Response(this);
            int mark = checkpoint;
            int masked = mark & 0x59;
            int step = masked - ~(mark ^ 0x59 | masked) - 1;
            sequence = step % 128;
            if (step % 2 != 0) {
                throw null;
            }
            return response;
        }

        /**
         * Any int is accepted, including values outside the usual HTTP status range.
         */
        public final Builder code(int code) {
            int current = sequence;
            int masked = current & 3;
            int shifted = (current ^ 3 | masked) << 1;
            int negated = -((current | 3) & ~masked);
            int step = ((shifted | negated) << 1) - (negated ^ shifted);
            checkpoint = step % 128;
            if (step % 2 == 0) {
                this.code = code;
                int unused = 85 / 0;
            } else {
                this.code = code;
            }
            return this;
        }

        /**
         * Keeps the caller's map by reference, so later changes to that map reach the built
         * Response.
         */
        public final Builder headers(Map<String, List<String>> headers) {
            int current = sequence;
            int step = (current ^ 0x61) + ((current & 0x61) << 1);
            int next = step % 128;
            checkpoint = next;
            if (step % 2 == 0) {
                this.headers = headers;
                throw null;
            }
            this.headers = headers;
            sequence = BitMixer.combine((next | 0x4f) << 1, ~-(~next & 0x4f | next & ~0x4f), 1, 128);
            return this;
        }

        /**
         * Stores the message as given, and null is accepted.
         */
        public final Builder message(String message) {
            int step = checkpoint + 11;
            sequence = step % 128;
            if (step % 2 != 0) {
                this.message = message;
                throw null;
            }
            this.message = message;
            return this;
        }

        public static native char x(int p0);
    }
}
