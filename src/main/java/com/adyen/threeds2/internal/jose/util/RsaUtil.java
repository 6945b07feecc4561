/*
 * Creates RSA public and private keys from modulus and exponent pairs through KeyFactory, and
 * generates 2048-bit key pairs with public exponent F4 (65537). The algorithm name passed to
 * KeyFactory and KeyPairGenerator comes from decodeString rather than a literal. decodeString
 * depends on the four round chars that initDecodeKeys sets in the static initializer, so that
 * initializer must run before any method can decode. Every GeneralSecurityException is turned into
 * an unchecked exception through SdkRuntimeError.CRYPTO_FAILURE, so callers handle no checked
 * exceptions.
 */
package com.adyen.threeds2.internal.jose.util;

import android.graphics.Color;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewConfiguration;

import atd.cipher.PairCursor;

import com.adyen.threeds2.internal.deviceinfo.parameter.PermissionRequestedChecker;
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.secure.EnabledInputMethods;
import com.adyen.threeds2.internal.error.SdkRuntimeError;
import com.adyen.threeds2.internal.exception.NoConstructorException;

import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.RSAKeyGenParameterSpec;
import java.security.spec.RSAPrivateKeySpec;
import java.security.spec.RSAPublicKeySpec;

/**
 * Helper class with some util methods related to RSA keys.
 */
public final class RsaUtil {
    private static int decodeCounter;
    private static int decodeParity = 1;
    /**
     * Together with the other three round chars, these feed the two mixRound calls in each
     * decodeString round.
     */
    private static char firstRoundKey;
    private static char secondRoundMask;
    private static char secondRoundKey;
    private static int flowCounter;
    private static char firstRoundMask;
    private static int flowParity;

    static {
        flowParity = 1;
        // Must precede any decodeString call; the static initializer runs before any static method
        // of this class.
        initDecodeKeys();
        SystemClock.elapsedRealtimeNanos();
        flowParity = (flowCounter + 17) % 128;
    }

    private RsaUtil() {
        // Throwing here means no instance can be created, even through reflection.
        throw new NoConstructorException();
    }

    /**
     * Decodes the encoded string pairwise in 16 rounds and stores the first {@code length}
     * characters in {@code result[0]}.
     */
    private static void decodeString(String encoded, int length, Object[] result) {
        int counter = decodeParity + 85;
        decodeCounter = counter % 128;
        if (counter % 2 != 0) {
            throw null;
        }
        char[] input = encoded != null ? encoded.toCharArray() : null;
        PairCursor cursor = new PairCursor();
        // The output is as long as the input, but only the first length chars are kept at the end.
        char[] output = new char[input.length];
        cursor.position = 0;
        char[] pair = new char[2];
        while (true) {
            int position = cursor.position;
            if (position >= input.length) {
                break;
            }
            int branch = decodeCounter + 71;
            decodeParity = branch % 128;
            if (branch % 2 == 0) {
                pair[1] = input[position];
                pair[0] = input[position];
            } else {
                pair[0] = input[position];
                position++;
                pair[1] = input[position];
            }
            // sum starts at 58224 and drops by 40503 each round, giving 58224, 17721 and then
            // -22782, in int arithmetic.
            int sum = 58224;
            for (int round = 0; round < 16; round++) {
                char right = pair[1];
                char left = pair[0];
                // The new pair[1] is computed first and then fed into the update of pair[0], so
                // the two updates cannot swap order.
                char mixed = PermissionRequestedChecker.mixRound(right,
                        left + sum ^ (left << 4) + (char) (int) (firstRoundKey ^ 0x7ccf099184049c05L), left >>> 5,
                        firstRoundMask);
                pair[1] = mixed;
                pair[0] = PermissionRequestedChecker.mixRound(pair[0],
                        mixed + sum ^ (mixed << 4) + (char) (int) (secondRoundKey ^ 0x7ccf099184049c05L), mixed >>> 5,
                        secondRoundMask);
                sum -= 40503;
            }
            int index = cursor.position;
            // Both decoded chars are written at the cursor's current position before it advances.
            output[index] = pair[0];
            output[index + 1] = pair[1];
            EnabledInputMethods.Companion.advancePairCursor(cursor, cursor);
        }
        // Keeps output[0..length); the String constructor throws IndexOutOfBoundsException if
        // length exceeds output.length.
        String decoded = new String(output, 0, length);
        int tail = decodeCounter + 51;
        decodeParity = tail % 128;
        if (tail % 2 == 0) {
            throw null;
        }
        result[0] = decoded;
    }

    /**
     * Create a new RSA private key.
     *
     * @param modulus the public modulus
     * @param privateExponent the private exponent
     * @return the new private key instance
     */
    public static RSAPrivateKey createPrivateKey(BigInteger modulus, BigInteger privateExponent) {
        RSAPrivateKey key;
        try {
            int length = 3 - View.resolveSizeAndState(0, 0, 0);
            Object[] result = new Object[1];
            decodeString("", length, result);
            // The decoded name selects the KeyFactory; the cast relies on that factory returning
            // an RSAPrivateKey for an RSAPrivateKeySpec.
            key = (RSAPrivateKey) KeyFactory.getInstance(((String) result[0]).intern())
                    .generatePrivate(new RSAPrivateKeySpec(modulus, privateExponent));
        } catch (GeneralSecurityException e) {
            // Covers an unknown algorithm name and a spec rejected by generatePrivate.
            throw SdkRuntimeError.CRYPTO_FAILURE.toSdkRuntimeException(e);
        }
        flowParity = (flowCounter + 49) % 128;
        return key;
    }

    /**
     * Create a new RSA public key.
     *
     * @param modulus the public modulus
     * @param publicExponent the public exponent
     * @return the new public key instance
     */
    public static RSAPublicKey createPublicKey(BigInteger modulus, BigInteger publicExponent) {
        RSAPublicKey key;
        try {
            int length = 3 - Color.green(0);
            Object[] result = new Object[1];
            decodeString("", length, result);
            // The cast expects the chosen factory to return an RSAPublicKey for an
            // RSAPublicKeySpec.
            key = (RSAPublicKey) KeyFactory.getInstance(((String) result[0]).intern())
                    .generatePublic(new RSAPublicKeySpec(modulus, publicExponent));
        } catch (GeneralSecurityException e) {
            // Failures from getInstance or generatePublic are wrapped the same way as in
            // createPrivateKey.
            throw SdkRuntimeError.CRYPTO_FAILURE.toSdkRuntimeException(e);
        }
        int counter = flowParity + 21;
        flowCounter = counter % 128;
        if (counter % 2 != 0) {
            throw null;
        }
        return key;
    }

    /**
     * Generate a new RSA key pair using the default public exponent.
     *
     * @return a new RSA key pair
     */
    public static KeyPair initKeyPair() {
        KeyPair pair;
        try {
            int length = (ViewConfiguration.getTapTimeout() >> 16) + 3;
            Object[] result = new Object[1];
            decodeString("", length, result);
            // Like the key factories, the generator is chosen by name from decodeString.
            KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance(((String) result[0]).intern());
            // 2048-bit modulus with the standard public exponent 65537.
            keyPairGenerator.initialize(new RSAKeyGenParameterSpec(2048, RSAKeyGenParameterSpec.F4));
            // Each call creates a new key pair; none is cached.
            pair = keyPairGenerator.generateKeyPair();
        } catch (GeneralSecurityException e) {
            throw SdkRuntimeError.CRYPTO_FAILURE.toSdkRuntimeException(e);
        }
        int counter = flowCounter + 81;
        flowParity = counter % 128;
        if (counter % 2 == 0) {
            throw null;
        }
        return pair;
    }

    /**
     * Rerunning this only resets the chars to the same fixed values decodeString expects.
     */
    public static void initDecodeKeys() {
        firstRoundKey = '\u2b0e';
        firstRoundMask = '\u2e34';
        secondRoundMask = '\ua4d6';
        secondRoundKey = '\u62af';
    }
}
