/*
 * Encrypts JSON objects with freshly generated crypto contexts and keeps every context in a list,
 * so release can destroy their key material later. The public methods encrypt and release pack
 * their arguments into an Object array and call dispatch, which picks releaseContexts or
 * encryptPayload from its integer keys. Both workers read and rewrite the static counters
 * stateSeed and lastState, which all instances share. The static initializer sets up the table
 * that decodeString reads when encryptPayload builds the name of the method it invokes by
 * reflection.
 */
package com.adyen.threeds2.internal;

import com.adyen.threeds2.StateCounter;
import com.adyen.threeds2.internal.error.SdkRuntimeError;
import com.adyen.threeds2.internal.jose.jwe.CryptoContext;
import com.adyen.threeds2.internal.jose.jwe.CryptoContextGenerator;
import com.adyen.threeds2.internal.jose.jwe.JsonWebEncryption;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the crypto contexts used to encrypt (small) data, so that their key material
 * can be destroyed as soon as possible.
 */
public final class CipherOutputStream {

    /**
     * Holds the contexts that encrypt created, in creation order. release destroys each one and
     * then sets this field to null, and after that releaseContexts returns early.
     */
    private ArrayList<CryptoContext> contexts = new ArrayList<CryptoContext>();

    /**
     * Encrypts the given JSON object with a newly generated context.
     *
     * @param cryptoContextGenerator  factory to create a context
     * @param object  the data to encrypt
     * @return  the resulting {@link JsonWebEncryption}
     */
    public final JsonWebEncryption encrypt(
                CryptoContextGenerator cryptoContextGenerator, JSONObject object) {
        // The keys -600763008 and 600763008 sum to 0, so dispatch sends this call to
        // encryptPayload. The identity hash does not change the case.
        return (JsonWebEncryption) dispatch(new Object[]{
                this,
                cryptoContextGenerator, object
        }, -600763008, 600763008, System.identityHashCode(this));
    }

    private static Object encryptPayload(Object[] variables){
        CipherOutputStream me = (CipherOutputStream)variables[0];
        CryptoContextGenerator cryptoContextGenerator =
                (CryptoContextGenerator)variables[1];
        JSONObject block = (JSONObject)variables[2];

        int seed = stateSeed;
        int common = seed & 0x3d;
        int diff = (seed | 0x3d) & ~common;
        int carry = -(-(common << 1));
        // The xor plus the doubled and is plain addition, so sum is stateSeed + 61. With the
        // initial seed of 1 it is 62, parity is 0, and no exception is raised.
        int sum = ((diff | carry) << 1) - (diff ^ carry);
        lastState = sum % 128;
        int parity = sum % 2;

        final CryptoContext context;
        final byte[] payload;
        try {
            payload = block.toString().getBytes(Charsets.UTF_8);
            context = cryptoContextGenerator.generateCryptoContext();
            // The context is recorded before encryption, so release also destroys it if the
            // encryption step below fails.
            me.contexts.add(context);
        } catch (JSONException | GeneralSecurityException e) {
            throw SdkRuntimeError.CRYPTO_FAILURE.toSdkRuntimeException(e);
        }
        if (parity != 0) {
            throw null;
        }

        seed = stateSeed;
        int mixed = seed ^ 0x27;
        int doubled = (seed & 0x27 | mixed) << 1;
        int negated = -mixed;
        // The same addition pattern applies here: lastState becomes (stateSeed + 39) % 128.
        lastState = ((doubled & negated) + (doubled | negated)) % 128;

        final JsonWebEncryption result;
        try {
            // the name of the invoked method is decoded from the encoding table
            Object[] methodName = new Object[1];
            decodeString((byte) 0, (byte) 0, (byte) 0, methodName);
            // Looks up a public method on CryptoContext that takes a byte array, using the name
            // decodeString produced, and invokes it on the new context with the UTF-8 payload.
            result = (JsonWebEncryption) CryptoContext.class.getMethod((String) methodName[0], byte[].class)
                    .invoke(context, new Object[]{payload});
        } catch (Throwable invocationError) {
            // Reflection wraps exceptions thrown by the invoked method, so the cause is unwrapped
            // first. JSON and security failures become the SDK crypto failure, and anything else
            // is rethrown as is.
            Throwable cause = invocationError.getCause();
            Throwable thrown = cause != null ? cause : invocationError;
            if (thrown instanceof JSONException || thrown instanceof GeneralSecurityException) {
                throw SdkRuntimeError.CRYPTO_FAILURE.toSdkRuntimeException((Exception) thrown);
            }
            throw rethrow(thrown);
        }

        if (payload != null) {
            seed = stateSeed;
            int low = seed & 0x77;
            int high = seed ^ 0x77 | low;
            lastState = ((low ^ high) + ((high & low) << 1)) % 128;
            // Zeroes the plaintext bytes once the ciphertext exists, so the serialised JSON does
            // not stay in this array.
            Arrays.fill(payload, (byte) 0x00);
            seed = stateSeed;
            int bit = seed & 1;
            lastState = StateMath.advance(bit, ~(seed ^ 1 | bit), 1, 128);
        }

        seed = stateSeed;
        // check equals stateSeed + 43. Seed 1 gives 44, which is even, so the result is returned.
        int check = (seed & 0x2c) + (seed | 0x2c) - 1;
        lastState = check % 128;
        if (check % 2 != 0) {
            throw null;
        }
        return result;
    }

    /**
     * Destroys all generated contexts and their key material.
     */
    public final void release() {
        // The keys sum to 1 (-2118309934 + 2118309935), which is the one case that dispatch routes
        // to releaseContexts.
        dispatch(new Object[]{this}, -2118309934, 2118309935, System.identityHashCode(this));
    }

    private static Object releaseContexts(Object[] variables) {
        CipherOutputStream me = (CipherOutputStream)variables[0];
        int seed = stateSeed;
        int low = seed & 1;
        int diff = ~low & (seed | 1);
        int carry = -(-(low << 1));
        // sum is stateSeed + 1, and an odd value leads to a division by zero, which throws
        // ArithmeticException.
        int sum = (diff & carry) + (carry | diff);
        lastState = sum % 128;
        if (sum % 2 != 0) {
            int trap = 66 / 0;
        }
        // A released list is null, so repeated calls return here without touching any context.
        if (me.contexts == null) {
            int current = stateSeed;
            lastState = StateMath.advance(current ^ 0x21, ~((current & 0x21) << 1), 1, 128);
            return null;
        }

        int flipped = seed & ~0x69 | ~seed & 0x69;
        int shifted = -(-((seed & 0x69) << 1));
        int total = (flipped & shifted) + (flipped | shifted);
        lastState = total % 128;
        if (total % 2 != 0) {
            me.contexts.iterator();
            throw null;
        }

        seed = stateSeed;
        lastState = (-2 - ~((seed ^ 0x78) + ((seed & 0x78) << 1))) % 128;
        for (final CryptoContext item : me.contexts) {
            seed = stateSeed;
            int common = seed & 0x3d;
            int rest = (seed | 0x3d) & ~common;
            int twice = common << 1;
            lastState = ((rest & twice) + (rest | twice)) % 128;
            if (item != null) {
                // Rewrites the seed shared by every instance before each destroy, so later encrypt
                // and release calls start from a different stateSeed.
                stateSeed = (lastState + 47) % 128;
                item.destroy();
                seed = stateSeed;
                lastState = StateMath.advance((seed | 0x5f) << 1, ~-(~seed & 0x5f | seed & ~0x5f), 1, 128);
            }
            lastState = (stateSeed + 7) % 128;
        }
        // Clearing and then dropping the list leaves no destroyed context reachable from this
        // object.
        me.contexts.clear();

        me.contexts = null;
        seed = stateSeed;
        lastState = StateCounter.next(seed ^ 0x52, (seed & 0x52) << 1, 1, 128);
        seed = stateSeed;
        lastState = StateMath.advance(seed ^ 0x21, ~((seed & 0x21) << 1), 1, 128);
        return null;
    }

    /**
     * These static counters are shared by all instances. Each worker adds a constant to stateSeed
     * and stores the result mod 128 in lastState.
     */
    private static int lastState = 0;
    private static int stateSeed = 1;
    private static byte[] encodingTable = null;
    private static int tableSeed = 0;

    static {
        initTables();
    }

    /**
     * Decodes a string from the encoding table into {@code outputArray[0]}.
     */
    private static void decodeString(short offset, int dataLength, short innerLoopOffset, Object[] outputArray) {
        // Builds the output one byte at a time: each byte is the previous byte minus the next
        // table byte plus 2. It starts from innerLoopOffset * 3 + 101 and reads the table from
        // index 4 - offset * 3, and the output has 7 - dataLength * 4 bytes.
        int decrement = innerLoopOffset * 3 + 101;
        byte[] tableValues = encodingTable;
        int scaledLength = dataLength * 4;
        int innerOffset = 3 - offset * 3;
        byte[] output = new byte[7 - scaledLength];
        int totalLength = 6 - scaledLength;
        int i = 0;
        if (tableValues == null) {
            decrement = totalLength + -innerOffset + 2;
        }
        while (true) {
            output[i] = (byte) decrement;
            innerOffset++;
            int next = i + 1;
            if (i == totalLength) {
                // The String(byte[], int) constructor uses each byte as the low half of a char,
                // with a zero high half.
                outputArray[0] = new String(output, 0);
                return;
            }
            byte tableValue = tableValues[innerOffset];
            i = next;
            decrement = decrement + -tableValue + 2;
        }
    }

    /**
     * Runs from the static initializer, so the table and its seed are set before any decodeString
     * call.
     */
    public static void initTables() {
        encodingTable = new byte[]{};
        tableSeed = 140;
    }

    /**
     * Routes a call to {@code releaseContexts} or {@code encryptPayload} depending on the given keys.
     */
    public static Object dispatch(Object[] variables, int p0, int p1, int p2) {
        int notP1 = ~p1;
        int mask = ~(~p2 | p1);
        int notP0 = ~p0;
        // The weighted terms cancel to p0 + p1, and the bits that p2 contributes cancel out, so p2
        // never affects the case. A sum of 1 goes to releaseContexts and any other sum to
        // encryptPayload.
        switch ((~(notP0 | notP1) | mask) * 970
                + (~(p1 | notP0) * 1940
                + ((~(notP1 | p0) | mask) * -970
                + (p1 * 971 + p0 * -1939)))) {
            case 1:
                return releaseContexts(variables);
            default:
                return encryptPayload(variables);
        }
    }

    /**
     * The cast to the type parameter is unchecked and erased, so any Throwable, checked or not,
     * escapes without a throws clause. The RuntimeException return type lets callers write throw
     * rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(final Throwable throwable) throws T {
        throw (T) throwable;
    }
}
