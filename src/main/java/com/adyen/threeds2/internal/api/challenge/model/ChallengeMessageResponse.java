/*
 * Parses a challenge response message into the ACS counter, the challenge completion indicator,
 * the transaction status and, while the challenge is still open, the next Challenge to show. The
 * constructor reads the fields in order because the completion indicator decides two things:
 * whether TRANSACTION_STATUS is required or optional, and whether Challenge.parse runs. clear
 * resets every field and also clears the nested challenge. parseUuid reaches readUuid through
 * invokeParseUuid with the arguments packed as {this, json, field}.
 */
package com.adyen.threeds2.internal.api.challenge.model;

import com.adyen.threeds2.ModularArithmetic;
import com.adyen.threeds2.internal.api.JsonObjectExtensionsKt;
import com.adyen.threeds2.internal.api.challenge.model.type.BooleanType;
import com.adyen.threeds2.internal.api.challenge.model.type.TransactionStatusType;
import com.adyen.threeds2.internal.exception.ThreeDS2ChallengeException;
import com.adyen.threeds2.internal.result.MessageField;

import kotlinx.serialization.json.JsonObject;

public final class ChallengeMessageResponse extends MessageResponse {
    // Control-flow counters.
    private static int flowIndex;
    private static int flowState = 1;
    private int acsCounterAtoS;
    private Challenge challenge;
    private BooleanType challengeCompleted;
    private TransactionStatusType transStatus;

    public ChallengeMessageResponse(JsonObject jsonObject) throws ThreeDS2ChallengeException {
        super(jsonObject);
        // ACS_COUNTER_A_TO_S must be present and an integer, or construction fails.
        this.acsCounterAtoS = ((Integer) JsonObjectExtensionsKt.getInt(jsonObject, MessageField.ACS_COUNTER_A_TO_S)
                .getOrThrow()).intValue();
        MessageField messageField = MessageField.CHALLENGE_COMPLETION_INDICATOR;
        this.challengeCompleted = BooleanType.of((String) JsonObjectExtensionsKt.getString(jsonObject, messageField)
                .getOrThrow(), messageField);
        // While the challenge is incomplete, the status may be absent; once it is complete,
        // TRANSACTION_STATUS becomes required.
        this.transStatus = TransactionStatusType.of(this.challengeCompleted.isFalse()
                ? (String) JsonObjectExtensionsKt.getOptString(jsonObject, MessageField.TRANSACTION_STATUS).getOrThrow()
                : (String) JsonObjectExtensionsKt.getString(jsonObject, MessageField.TRANSACTION_STATUS).getOrThrow());
        // A completed challenge carries no further UI, so challenge stays null and getChallenge
        // returns null.
        this.challenge = this.challengeCompleted.isFalse() ? Challenge.parse(jsonObject) : null;
    }

    /**
     * The three int arguments are ignored; only the array layout matters.
     */
    public static Object invokeParseUuid(Object[] objArr, int i, int i1, int i2) {
        return readUuid(objArr);
    }

    /**
     * Reads objArr[1] and objArr[2], matching the {this, json, field} array built in parseUuid;
     * index 0 is unused.
     */
    private static Object readUuid(Object[] objArr) {
        JsonObject jsonObject = (JsonObject) objArr[1];
        MessageField messageField = (MessageField) objArr[2];
        int state = flowState;
        int i = state & 0x11;
        int i1 = -(-(state ^ 0x11 | i));
        flowIndex = (((i | i1) << 1) - (i1 ^ i)) % 128;
        String uuid = (String) JsonObjectExtensionsKt.getUuid(jsonObject, messageField).getOrThrow();
        int state1 = flowState;
        int i2 = state1 ^ 0x19;
        int i3 = ((state1 & 0x19 | i2) << 1) - i2;
        flowIndex = i3 % 128;
        if (i3 % 2 != 0) {
            throw null;
        }
        return uuid;
    }

    @Override // com.adyen.threeds2.internal.api.challenge.model.MessageResponse
    public final void clear() {
        int state = flowState;
        int i = state & 0x3b;
        int i1 = ((state | 0x3b) & ~i) - ~(i << 1) - 1;
        flowIndex = i1 % 128;
        super.clear();
        this.acsCounterAtoS = 0;
        this.challengeCompleted = null;
        this.transStatus = null;
        // The nested challenge is cleared before the reference is dropped, so its type is reset
        // too.
        if (this.challenge != null) {
            int state1 = flowState;
            flowIndex = ModularArithmetic.addMod(state1 ^ 0x78, (state1 & 0x78) << 1, 1, 128);
            this.challenge.clear();
            this.challenge = null;
            int state2 = flowState;
            int i2 = state2 & 0x67;
            int i3 = (state2 | 0x67) & ~i2;
            int i4 = -(-(i2 << 1));
            flowIndex = (((i3 | i4) << 1) - (i3 ^ i4)) % 128;
        }
        int index = flowIndex;
        int i2 = index ^ 0x19;
        int i3 = (index & 0x19 | i2) << 1;
        int i4 = -i2;
        int i5 = ((i3 | i4) << 1) - (i3 ^ i4);
        flowState = i5 % 128;
        if (i5 % 2 == 0) {
            int i6 = 14 / 0;
        }
    }

    public final int getAcsCounterAtoS() {
        int i = flowState + 122;
        int i1 = ~i + (i << 1);
        flowIndex = i1 % 128;
        int i2 = i1 % 2;
        int value = this.acsCounterAtoS;
        if (i2 != 0) {
            int i3 = 53 / 0;
        }
        return value;
    }

    public final Challenge getChallenge() {
        int state = flowState;
        int i = state & 0x6f;
        int i1 = -(-(state | 0x6f));
        int i2 = ((i & i1) + (i1 | i)) % 128;
        flowIndex = i2;
        Challenge challenge2 = this.challenge;
        int i3 = i2 ^ 0x75;
        int i4 = ((i2 & 0x75 | i3) << 1) - ~-i3 - 1;
        flowState = i4 % 128;
        if (i4 % 2 == 0) {
            throw null;
        }
        return challenge2;
    }

    public final String getTransStatus() {
        int state = flowState;
        int i = (state | 0x15) << 1;
        int i1 = -(state ^ 0x15);
        int i2 = ((i | i1) << 1) - (i1 ^ i);
        flowIndex = i2 % 128;
        int i3 = i2 % 2;
        String value = this.transStatus.getValue();
        if (i3 != 0) {
            int i4 = 82 / 0;
        }
        return value;
    }

    public final boolean isChallengeCompleted() {
        int state = flowState;
        int i = state & 0x19;
        int i1 = -(-(state ^ 0x19 | i));
        flowIndex = (((i | i1) << 1) - (i1 ^ i)) % 128;
        boolean isTrue = this.challengeCompleted.isTrue();
        int state1 = flowState;
        int i2 = (state1 ^ 9) + ((state1 & 9) << 1);
        flowIndex = i2 % 128;
        if (i2 % 2 != 0) {
            throw null;
        }
        return isTrue;
    }

    @Override // com.adyen.threeds2.internal.api.challenge.model.MessageResponse
    public final String parseUuid(JsonObject jsonObject, MessageField messageField) {
        return (String) invokeParseUuid(new Object[]{this, jsonObject, messageField}, -827349100, 827349100,
                System.identityHashCode(this));
    }

    @Override // com.adyen.threeds2.internal.api.challenge.model.MessageResponse
    public final boolean requiresEncryption() {
        int state = flowState;
        int i = ((state ^ 0x75) + ((state & 0x75) << 1)) % 128;
        flowIndex = i;
        int i1 = i & 0x6f;
        int i2 = i ^ 0x6f | i1;
        flowState = (((i1 | i2) << 1) - (i1 ^ i2)) % 128;
        return true;
    }
}
