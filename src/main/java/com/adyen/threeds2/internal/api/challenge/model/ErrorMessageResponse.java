/*
 * Reads an error message out of a challenge JSON object and hands its parts back. The constructor
 * lets the superclass read its own fields, then pulls five required strings: code, component,
 * description, detail and message type. The getters return these strings until clear() sets them
 * to null. getString is rerouted through dispatch and readOptUuid, so string lookups on this type
 * go through the optional UUID reader. Most methods also advance two static counters, flowState
 * and flowStep, reduced with % 128 and shared by all instances, so their values depend on the
 * order of calls across the class.
 */
package com.adyen.threeds2.internal.api.challenge.model;

import com.adyen.threeds2.internal.BitMixer;
import com.adyen.threeds2.internal.api.JsonObjectExtensionsKt;
import com.adyen.threeds2.internal.exception.ThreeDS2ChallengeException;
import com.adyen.threeds2.internal.result.MessageField;

import kotlinx.serialization.json.JsonObject;

public class ErrorMessageResponse extends MessageResponse {
    /**
     * Each of the five is filled once by the constructor from a required field and reset to null
     * by clear().
     */
    private String errorCode;
    private String errorComponent;
    private String errorDescription;
    private String errorDetail;
    private String errorMessageType;
    // Control-flow counters.
    private static int flowState;
    /**
     * flowStep starts at 1 and flowState at 0; both are static, so every instance steps the same
     * pair.
     */
    private static int flowStep = 1;

    /**
     * super(json) must run first, so base fields are read before the error fields; a failed read
     * propagates as the declared ThreeDS2ChallengeException and no object is returned.
     */
    public ErrorMessageResponse(JsonObject json) throws ThreeDS2ChallengeException {
        super(json);
        this.errorCode = JsonObjectExtensionsKt.getString(json, MessageField.ERROR_CODE).getOrThrow();
        this.errorComponent = JsonObjectExtensionsKt.getString(json, MessageField.ERROR_COMPONENT).getOrThrow();
        this.errorDescription = JsonObjectExtensionsKt.getString(json, MessageField.ERROR_DESCRIPTION).getOrThrow();
        this.errorDetail = JsonObjectExtensionsKt.getString(json, MessageField.ERROR_DETAIL).getOrThrow();
        this.errorMessageType = JsonObjectExtensionsKt.getString(json, MessageField.ERROR_MESSAGE_TYPE).getOrThrow();
    }

    // Entry point for the optional UUID lookup; args are {response, json, field}.
    public static Object dispatch(Object[] args, int key, int check, int seed) {
        // key, check and seed are not used: every call goes straight to readOptUuid.
        return readOptUuid(args);
    }

    private static Object readOptUuid(Object[] args) {
        // args[0], the response itself, is not read; only the JSON object and the field matter.
        JsonObject json = (JsonObject) args[1];
        MessageField field = (MessageField) args[2];
        // From flowState 0, next is 25, so flowStep becomes 25 and parity is 1.
        int next = flowState + 25;
        flowStep = next % 128;
        int parity = next % 2;
        // The UUID lookup runs before the parity test, so an error from getOrThrow surfaces first.
        String value = JsonObjectExtensionsKt.getOptUuid(json, field).getOrThrow();
        if (parity == 0) {
            throw null;
        }
        return value;
    }

    @Override
    public boolean requiresEncryption() {
        // The bit expression below equals flowState + 83 (0x53); from flowState 0 it gives 83, so
        // flowStep becomes 83.
        int state = flowState;
        int low = state & 0x53;
        int next = low - ~-(-(state ^ 0x53 | low)) - 1;
        flowStep = next % 128;
        if (next % 2 == 0) {
            int i = 88 / 0;
        }
        // An error message is reported as not needing encryption.
        return false;
    }

    @Override
    public void clear() {
        // From flowStep 1, next is 22; either branch calls super.clear() first and then nulls the
        // same five fields.
        int next = flowStep + 21;
        flowState = next % 128;
        if (next % 2 != 0) {
            super.clear();
            this.errorCode = null;
            this.errorComponent = null;
            this.errorDescription = null;
            this.errorDetail = null;
            this.errorMessageType = null;
            int i = 41 / 0;
        } else {
            super.clear();
            this.errorCode = null;
            this.errorComponent = null;
            this.errorDescription = null;
            this.errorDetail = null;
            this.errorMessageType = null;
        }
    }

    @Override
    public final String getString(JsonObject json, MessageField field) {
        // Rerouted through dispatch with {this, json, field}; dispatch ignores the two key numbers
        // and the identity-hash seed, so the result is the optional UUID read of that field.
        return (String) dispatch(new Object[]{this, json, field}, -530532293, 530532293,
                System.identityHashCode(this));
    }

    public String getErrorComponent() {
        int state = flowState;
        int next = BitMixer.mix((state | 0xe) << 1, state ^ 0xe, 1, 128);
        flowStep = next;
        String errorComponent = this.errorComponent;
        // The sum equals next + 11, so flowState ends 11 steps past the new flowStep, modulo 128.
        flowState = ((next ^ 0xb) + ((next & 0xb) << 1)) % 128;
        return errorComponent;
    }

    public String getErrorDescription() {
        // -2 - ~x equals x - 1, so next is flowStep + 125; from flowStep 1 it is 126.
        int next = -2 - ~(flowStep + 126);
        flowState = next % 128;
        String errorDescription;
        if (next % 2 != 0) {
            errorDescription = this.errorDescription;
            int i = 62 / 0;
        } else {
            errorDescription = this.errorDescription;
        }
        return errorDescription;
    }

    public String getErrorDetail() {
        int step = ErrorMessageResponse.flowStep;
        // The expression equals step + 67 (0x44 minus 1); from flowStep 1, next is 68.
        int next = (step ^ 0x44) + ((step & 0x44) << 1) - 1;
        flowState = next % 128;
        String detail;
        if (next % 2 != 0) {
            detail = this.errorDetail;
            int i = 90 / 0;
        } else {
            detail = this.errorDetail;
        }
        // flowState is overwritten with flowStep + 105 (0x69), using the value read on entry
        // rather than next.
        flowState = ((step & 0x69) + (step | 0x69)) % 128;
        return detail;
    }

    public String getErrorCode() {
        int state = flowState;
        int low = state & 0x33;
        // low plus the or-term equals flowState + 51 (0x33); the code field is read only after
        // this step.
        int next = low + (state ^ 0x33 | low);
        int step = next % 128;
        flowStep = step;
        if (next % 2 == 0) {
            throw null;
        }
        String errorCode = this.errorCode;
        // The second step adds 69 to the already reduced value before storing it in flowState.
        step += 69;
        flowState = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return errorCode;
    }

    public String getErrorMessageType() {
        int state = flowState;
        // (state & 7) + (state | 7) equals flowState + 7.
        flowStep = ((state & 7) + (state | 7)) % 128;
        String errorMessageType = this.errorMessageType;
        // Integrity check derived from the instance hash.
        int hash = System.identityHashCode(this);
        // Both operands of the final comparison derive only from System.identityHashCode(this), so
        // for a given object the outcome is the same on every call; the stored message type is
        // read before the comparison.
        int x1 = 0xdf941ef3 & hash;
        int x2 = ~x1 & (0xdf941ef3 | hash);
        int x3 = x2 & x1 | x2 ^ x1;
        int x4 = (x3 | ~x3) & ~x3;
        int x5 = -(-((x4 & 0x6f4910b8 | (~x4 & 0x6f4910b8 | x4 & 0x90b6ef47)) * -465));
        int x6 = 0x5be9ff7d ^ x5;
        int x7 = (x5 & 0x5be9ff7d) << 1;
        int x8 = (x6 & x7) + (x7 | x6);
        int x9 = 0x6f4910b8 & ~hash | hash & 0x90b6ef47;
        int x10 = 0x6f4910b8 & hash;
        int x11 = ~(x9 & x10 | x9 ^ x10);
        int x12 = 0xdf941ef3 ^ x11;
        int x13 = x11 & 0xdf941ef3;
        int x14 = (x13 & x12 | x12 ^ x13) * 930;
        int x15 = x8 & x14;
        int x16 = ((x14 | x8) & ~x15) + (x15 << 1);
        int x17 = hash ^ 0xdf941ef3 | x1;
        int x18 = x17 & 0x90b6ef47 | ~x17 & 0x6f4910b8;
        int x19 = x17 & 0x6f4910b8;
        int x20 = (x19 & x18 | x18 ^ x19) * 465;
        int x21 = (x16 ^ x20) + ((x20 & x16) << 1);
        int hash2 = System.identityHashCode(this);
        int y1 = 0x546acc44 ^ hash2;
        int y2 = 0x546acc44 & hash2;
        int y3 = ~(y1 & y2 | y1 ^ y2);
        int y4 = -(-((y3 & 0x14004404 | y3 ^ 0x14004404) * -502));
        int y5 = (0x2d25007e ^ y4) - ~((y4 & 0x2d25007e) << 1) - 1;
        int y6 = ~hash2;
        int y7 = y6 & 0x546acc44 | 0x546acc44 ^ y6;
        int y8 = -(-(~(y7 & 0x42ea8bd3 | y7 ^ 0x42ea8bd3) * -502));
        int y9 = y5 & y8;
        int y10 = (y8 | y5) & ~y9;
        int y11 = y9 << 1;
        int y12 = (y10 & y11) + (y10 | y11);
        int y13 = 0xbd15742c ^ hash2;
        int y14 = hash2 & 0xbd15742c;
        int y15 = ~(y14 & y13 | y13 ^ y14);
        int y16 = ~y15 & 0x546acc44 | 0xab9533bb & y15;
        int y17 = y15 & 0x546acc44;
        int y18 = (y17 & y16 | y16 ^ y17) * 502;
        int y19 = ~y18 & y12 | ~y12 & y18;
        int y20 = -(-((y18 & y12) << 1));
        if (x21 <= (y19 & y20) + (y20 | y19)) {
            throw null;
        }
        return errorMessageType;
    }
}
