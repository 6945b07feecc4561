/*
 * Signs and verifies byte arrays with the Java Signature API, creating a new Signature object on
 * each call. The algorithm name given to Signature.getInstance and the name returned by getName
 * are both built at call time by decode. decode runs a 16-round cipher over pairs of chars, using
 * four static round values. The static initializer sets those values through initKeys, so they are
 * in place before any instance method can decode. Checked exceptions from the lookup leave
 * createSignature undeclared through rethrow.
 */
package com.adyen.threeds2.internal.jose.jwa.signing;

import android.view.KeyEvent;
import android.view.ViewConfiguration;

import atd.decoder.DecodeCursor;

import com.adyen.threeds2.internal.deviceinfo.parameter.PermissionRequestedChecker;
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.secure.EnabledInputMethods;

import java.security.InvalidKeyException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;

final class JcaSigningAlgorithm extends SigningAlgorithm {
    private static int decodeFlowState;
    private static int decodeFlowStep = 1;
    /**
     * Round keys and masks read by decode. The first pair drives the update of the second char of
     * each pair, and the second pair drives the update of the first char.
     */
    private static char firstRoundKey;
    private static char secondRoundMask;
    private static int flowStep;
    private static char secondRoundKey;
    private static char firstRoundMask;
    private static int flowState;

    static {
        flowState = 1;
        // Must run before any call to decode, because decode reads all four round values.
        initKeys();
        KeyEvent.keyCodeFromString("");
        flowState = (flowStep + 15) % 128;
    }

    public JcaSigningAlgorithm() {}

    /**
     * Looks up the algorithm by a decoded, interned name. A lookup failure, such as an unknown
     * algorithm, is rethrown unchecked.
     */
    private static Signature createSignature() {
        try {
            flowStep = (flowState + 7) % 128;
            int i = KeyEvent.keyCodeFromString("") + 15;
            Object[] objArr = new Object[1];
            decode("", i, objArr);
            Signature signature = Signature.getInstance(((String) objArr[0]).intern());
            int i1 = flowStep + 121;
            flowState = i1 % 128;
            if (i1 % 2 == 0) {
                throw null;
            }
            return signature;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Decodes an obfuscated string pairwise with a 16-round Feistel-style cipher.
    private static void decode(String str, int i, Object[] objArr) {
        Object charArray;
        if (str != null) {
            int i1 = decodeFlowStep + 39;
            decodeFlowState = i1 % 128;
            if (i1 % 2 != 0) {
                str.toCharArray();
                throw null;
            }
            charArray = str.toCharArray();
        } else {
            charArray = str;
        }
        char[] cArr = (char[]) charArray;
        DecodeCursor cursor = new DecodeCursor();
        char[] cArr2 = new char[cArr.length];
        cursor.index = 0;
        char[] cArr3 = new char[2];
        // Each pass takes two chars starting at cursor.index, transforms them together and writes
        // them back at the same offsets in cArr2. advanceCursor moves the cursor, not the local
        // i1.
        while (true) {
            int i1 = cursor.index;
            if (i1 >= cArr.length) {
                break;
            }
            decodeFlowState = (decodeFlowStep + 77) % 128;
            cArr3[0] = cArr[i1];
            i1++;
            cArr3[1] = cArr[i1];
            // sum starts at 58224 and drops by 40503 each round as an int, so it is 17721 after
            // round one and -22782 after round two.
            int sum = 58224;
            for (int round = 0; round < 16; round++) {
                char c = cArr3[1];
                char c1 = cArr3[0];
                // By Java operator precedence the second argument is (c1 + sum) ^ ((c1 << 4) +
                // maskTerm). The char cast keeps only the low 16 bits of the long XOR.
                char h = PermissionRequestedChecker.decodeRound(c,
                        c1 + sum ^ (c1 << 4) + (char) (int) (firstRoundMask ^ 0x7ccf099184049c05L), c1 >>> 5,
                        firstRoundKey);
                cArr3[1] = h;
                // The first char is updated from h, the second char just computed, so the two
                // updates within a round must stay in this order.
                cArr3[0] = PermissionRequestedChecker.decodeRound(cArr3[0],
                        h + sum ^ (h << 4) + (char) (int) (secondRoundMask ^ 0x7ccf099184049c05L), h >>> 5,
                        secondRoundKey);
                sum -= 40503;
            }
            int index = cursor.index;
            cArr2[index] = cArr3[0];
            cArr2[index + 1] = cArr3[1];
            EnabledInputMethods.Companion.advanceCursor(cursor, cursor);
        }
        // Only the first i chars of the output are kept, so the caller's length argument sets the
        // length of the decoded string.
        objArr[0] = new String(cArr2, 0, i);
    }

    public static void initKeys() {
        firstRoundMask = '\u81f4';
        firstRoundKey = '\u04f9';
        secondRoundKey = '\ua007';
        secondRoundMask = '\u3a50';
    }

    @Override
    public final String getName() {
        flowStep = (flowState + 71) % 128;
        int i = (ViewConfiguration.getScrollBarSize() >> 8) + 5;
        Object[] objArr = new Object[1];
        decode("", i, objArr);
        String intern = ((String) objArr[0]).intern();
        flowStep = (flowState + 43) % 128;
        return intern;
    }

    @Override
    public final byte[] sign(byte[] bArr, PrivateKey privateKey) throws InvalidKeyException, SignatureException {
        flowStep = (flowState + 29) % 128;
        // Each call gets its own Signature, so signing calls share no engine state.
        Signature signature = createSignature();
        // initSign, update and sign must run on the engine in this order.
        signature.initSign(privateKey);
        signature.update(bArr);
        byte[] sign = signature.sign();
        flowState = (flowStep + 47) % 128;
        return sign;
    }

    @Override
    public final boolean verify(byte[] bArr, byte[] bArr2, PublicKey publicKey) throws InvalidKeyException, SignatureException {
        flowState = (flowStep + 25) % 128;
        Signature signature = createSignature();
        signature.initVerify(publicKey);
        // bArr2 is fed in as the signed data, and bArr is the signature checked against it.
        signature.update(bArr2);
        boolean verify = signature.verify(bArr);
        flowState = (flowStep + 67) % 128;
        return verify;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to the type parameter is unchecked and erased, so the original throwable is
        // thrown unchanged. Callers write throw rethrow(...) so the compiler sees a
        // RuntimeException being thrown.
        throw (T) thrown;
    }
}
