/*
 * Holds the six values of an authentication request, each checked non-null when the object is
 * built, and hands them back through getters until clear() sets them all to null. Every getter and
 * clear() also advances the shared static counters counter and nextCounter modulo 128. Some of
 * these calls throw NullPointerException or ArithmeticException when an updated value has a
 * certain parity. A call's outcome therefore depends on the counter values left by earlier calls
 * on any instance.
 */
package com.adyen.threeds2.internal.parameters;

import com.adyen.threeds2.AuthenticationRequestParameters;
import com.adyen.threeds2.internal.error.InputError;
import com.adyen.threeds2.internal.util.Preconditions;

public final class AuthenticationRequestParametersImpl implements AuthenticationRequestParameters {
    // Mixing counters; the parity of each update guards a trap branch.
    private static int counter;
    /**
     * Written by five getters and read by getSDKEphemeralPublicKey, getMessageVersion and clear,
     * so one call's update feeds the next call's parity test.
     */
    private static int nextCounter;

    private String transactionId;
    private String deviceData;
    private String ephemeralPublicKey;
    private String appId;
    private String referenceNumber;
    private String messageVersion;

    public static native char C(int value, int key);

    static {
        System.loadLibrary("");
        counter = 0;
        nextCounter = 1;
    }

    /**
     * Arguments are checked in order, each with its matching InputError, so the first null one
     * decides the error; no field is assigned until all six pass.
     */
    public AuthenticationRequestParametersImpl(String transactionId, String deviceData, String ephemeralPublicKey,
                                               String appId, String referenceNumber, String messageVersion) {
        Preconditions.requireNonNull(transactionId, InputError.SDK_TRANSACTION_ID);
        Preconditions.requireNonNull(deviceData, InputError.DEVICE_DATA);
        Preconditions.requireNonNull(ephemeralPublicKey, InputError.SDK_EPHEMERAL_PUBLIC_KEY);
        Preconditions.requireNonNull(appId, InputError.SDK_APP_ID);
        Preconditions.requireNonNull(referenceNumber, InputError.SDK_REFERENCE_NUMBER);
        Preconditions.requireNonNull(messageVersion, InputError.MESSAGE_VERSION);
        this.transactionId = transactionId;
        this.deviceData = deviceData;
        this.ephemeralPublicKey = ephemeralPublicKey;
        this.appId = appId;
        this.referenceNumber = referenceNumber;
        this.messageVersion = messageVersion;
    }

    @Override
    public final String getDeviceData() {
        int current = counter;
        // Reduces to counter + 29; from the initial counter of 0 this is 29, odd, so no
        // NullPointerException is thrown.
        int next = (current & ~0x1d | ~current & 0x1d) - ~-(-((current & 0x1d) << 1)) - 1;
        nextCounter = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        String deviceData = this.deviceData;
        // These three lines compute counter + 87, which is even, and so throws, exactly when
        // counter is odd; from 0 the result is 87.
        int xor = current ^ 0x57;
        int carry = -(-((current & 0x57) << 1));
        int sum = (xor & carry) + (carry | xor);
        nextCounter = sum % 128;
        if (sum % 2 == 0) {
            throw null;
        }
        return deviceData;
    }

    @Override
    public final String getSDKTransactionID() {
        int current = counter;
        // Equals counter + 69, since xor plus twice the shared bits is a plain sum; from 0 this
        // gives 69, which passes.
        int next = (current ^ 0x46) + ((current & 0x46) << 1) - 1;
        nextCounter = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        String transactionId = this.transactionId;
        // Lines through the sum compute counter + 75, because twice the OR minus the XOR equals
        // the sum; an even result raises ArithmeticException.
        int xor = current ^ 0x4b;
        int doubled = (current & 0x4b | xor) << 1;
        int negated = -xor;
        int sum = ((doubled | negated) << 1) - (doubled ^ negated);
        nextCounter = sum % 128;
        if (sum % 2 == 0) {
            int trap = 90 / 0;
        }
        return transactionId;
    }

    @Override
    public final String getSDKEphemeralPublicKey() {
        // Unlike the getters above, this one seeds counter from nextCounter + 55; from the initial
        // nextCounter of 1 this gives 56, and the next lines give 56 + 9 = 65, odd, so it returns.
        int current = (nextCounter + 55) % 128;
        counter = current;
        String ephemeralPublicKey = this.ephemeralPublicKey;
        int both = current & 9;
        int doubled = (current ^ 9 | both) << 1;
        int negated = -((current | 9) & ~both);
        int next = ((doubled | negated) << 1) - (negated ^ doubled);
        nextCounter = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return ephemeralPublicKey;
    }

    @Override
    public final String getSDKAppID() {
        int current = counter;
        // Equals counter + 9, because AND plus OR of two values is their sum.
        int next = (current & 0xa) + (current | 0xa) - 1;
        nextCounter = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return appId;
    }

    @Override
    public final String getSDKReferenceNumber() {
        int current = counter;
        String referenceNumber = this.referenceNumber;
        // Stores counter + 45 with no parity test, so this getter never throws.
        nextCounter = ((current & 0x2d) + (current | 0x2d)) % 128;
        return referenceNumber;
    }

    @Override
    public final String getMessageVersion() {
        // Computes nextCounter + 69 into counter and throws on an odd result; from nextCounter 1
        // this gives 70, which passes.
        int current = nextCounter;
        int both = current & 0x45;
        int doubled = (current ^ 0x45 | both) << 1;
        int negated = -((current | 0x45) & ~both);
        int next = ((doubled | negated) << 1) - (negated ^ doubled);
        counter = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return messageVersion;
    }

    public final void clear() {
        // The fields are nulled before the parity test, so they stay cleared even if the
        // ArithmeticException fires; afterwards every getter returns null. From nextCounter 1 the
        // sum is 118, even, so no exception.
        int current = nextCounter;
        transactionId = null;
        deviceData = null;
        ephemeralPublicKey = null;
        appId = null;
        referenceNumber = null;
        messageVersion = null;
        int next = current + 117;
        counter = next % 128;
        if (next % 2 != 0) {
            int trap = 13 / 0;
        }
    }
}
