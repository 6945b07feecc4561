/*
 * Holds a private copy of a byte array and exposes it as raw bytes, as a Base64 string through the
 * shared Base64 instance, or parsed as a JSON object. A second constructor takes a string: if
 * Base64.isURLEncodedString accepts it, the decoded bytes become the data; otherwise it throws
 * ThreeDS2ChallengeException with DATA_DECRYPTION_FAILURE, using a message built by decodeString.
 * The static initializer sets the decode table, key and Base64 instance once, before any instance
 * can use them. destroy zeroes the array in place, so every later read returns zeros.
 */
package com.adyen.threeds2.internal.jose.util;

import android.view.KeyEvent;
import android.view.View;

import atd.cipher.CharCursor;

import com.adyen.threeds2.internal.Destroyable;
import com.adyen.threeds2.internal.api.challenge.input.CancelledChallengeInput;
import com.adyen.threeds2.internal.api.challenge.input.NoEntryChallengeInput;
import com.adyen.threeds2.internal.api.challenge.model.type.ErrorType;
import com.adyen.threeds2.internal.deviceinfo.parameter.packagemanager.GetInstallerPackageName;
import com.adyen.threeds2.internal.exception.ThreeDS2ChallengeException;
import com.adyen.threeds2.internal.result.ResultCode;
import com.adyen.threeds2.internal.util.Base64;

import java.util.Arrays;

import org.json.JSONObject;

public class JsonWebComponent implements Destroyable {
    private static int decodeCounter;
    private static int decodeParity = 1;
    private static char[] encodedTable;
    private static int flowCounter;
    private static long decodeKey;
    private static final Base64 base64;
    private static int flowParity;

    private boolean destroyed = false;

    /**
     * The bytes this instance owns; destroy overwrites them in place rather than dropping the
     * reference.
     */
    private final byte[] data;

    static {
        flowParity = 1;
        // Sets encodedTable and decodeKey, which decodeString reads, before any constructor can
        // reach it.
        initDecodeTable();
        base64 = Base64.get();
        flowParity = (flowCounter + 31) % 128;
    }

    public JsonWebComponent(byte[] bytes) {
        // Cloning means destroy zeroes only this copy, and later changes to the caller's array
        // have no effect here.
        this.data = bytes.clone();
    }

    /**
     * Decodes {@code length} characters of the encoded table starting at {@code offset}
     * and stores the resulting string in {@code result[0]}.
     */
    private static void decodeString(int length, int offset, char key, Object[] result) {
        CharCursor cursor = new CharCursor();
        long[] codes = new long[length];
        cursor.index = 0;
        int counter = decodeCounter + 21;
        while (true) {
            decodeParity = counter % 128;
            int index = cursor.index;
            if (index >= length) {
                break;
            }
            decodeCounter = (decodeParity + 17) % 128;
            // Each output code depends on the table char at offset + index, its position,
            // decodeKey and the caller's key, so equal chars at different positions can decode
            // differently.
            codes[index] = GetInstallerPackageName.Companion.scramble(NoEntryChallengeInput.toCode(encodedTable[offset
                    + index]), cursor.index, decodeKey, key);
            CancelledChallengeInput.advanceCursor(cursor, cursor);
            counter = decodeCounter + 33;
        }
        char[] chars = new char[length];
        cursor.index = 0;
        while (true) {
            int index = cursor.index;
            if (index >= length) {
                break;
            }
            decodeParity = (decodeCounter + 17) % 128;
            // The narrowing cast keeps only the low 16 bits of each code.
            chars[index] = (char) (int) codes[index];
            CancelledChallengeInput.advanceCursor(cursor, cursor);
            decodeCounter = (decodeParity + 107) % 128;
        }
        String decoded = new String(chars);
        int tail = decodeParity + 67;
        decodeCounter = tail % 128;
        if (tail % 2 != 0) {
            throw null;
        }
        // The single-element array is the only way the result reaches the caller, which reads
        // result[0].
        result[0] = decoded;
    }

    /**
     * Also reached from the static initializer, before base64 is assigned.
     */
    public static void initDecodeTable() {
        decodeKey = 1726143172466808219L;
        encodedTable = new char[]{};
    }

    /**
     * Every instance shares this one Base64 object, set once in the static initializer.
     */
    public final Base64 getBase64() {
        int counter = flowParity = (flowCounter + 17) % 128;
        Base64 base64 = JsonWebComponent.base64;
        flowCounter = (counter + 73) % 128;
        return base64;
    }

    public final byte[] getRaw() {
        int counter = flowCounter + 65;
        flowParity = counter % 128;
        if (counter % 2 == 0) {
            data.clone();
            throw null;
        }
        // Callers get a fresh clone, so changing it never touches data; after destroy the clone is
        // all zeros.
        byte[] copy = data.clone();
        flowCounter = (flowParity + 105) % 128;
        return copy;
    }

    @Override
    public void destroy() {
        byte[] data = this.data;
        if (data != null) {
            flowCounter = (flowParity + 17) % 128;
            // Zeroes the shared array in place, while clones already returned by getRaw keep their
            // old contents.
            Arrays.fill(data, (byte) 0);
            flowCounter = (flowParity + 43) % 128;
        }
        // The flag is set even when data is null, and nothing resets it.
        destroyed = true;
    }

    @Override
    public boolean isDestroyed() {
        int counter = JsonWebComponent.flowCounter;
        int branch = counter + 109;
        flowParity = branch % 128;
        boolean destroyed;
        if (branch % 2 == 0) {
            destroyed = this.destroyed;
            int unused = 87 / 0;
        } else {
            destroyed = this.destroyed;
        }
        counter += 123;
        flowParity = counter % 128;
        if (counter % 2 == 0) {
            throw null;
        }
        return destroyed;
    }

    public final String toBase64String() {
        flowCounter = (flowParity + 1) % 128;
        // Encodes the live array rather than a clone.
        String encoded = getBase64().encodeToString(data);
        int counter = flowCounter + 29;
        flowParity = counter % 128;
        if (counter % 2 == 0) {
            throw null;
        }
        return encoded;
    }

    public final JSONObject toJsonObject() {
        try {
            // The getRaw copy is turned into text with the Base64 helper's charset and parsed; a
            // checked JSONException from malformed text leaves through sneakyThrow unwrapped.
            JSONObject object = new JSONObject(new String(getRaw(), getBase64().getCharset()));
            int counter = flowParity + 117;
            flowCounter = counter % 128;
            if (counter % 2 != 0) {
                throw null;
            }
            return object;
        } catch (Throwable e) {
            // sneakyThrow always throws itself; the outer throw only satisfies the compiler's flow
            // checks.
            throw sneakyThrow(e);
        }
    }

    public JsonWebComponent(String base64String, ResultCode resultCode) {
        try {
            if (Base64.isURLEncodedString(base64String)) {
                this.data = getBase64().decode(base64String);
                // Returning here keeps the rejection path below from running for accepted strings.
                return;
            }
            int length = (byte) KeyEvent.getModifierMetaStateMask() + 32;
            int offset = View.getDefaultSize(0, 0);
            char key = (char) (58742 - View.MeasureSpec.getSize(0));
            Object[] result = new Object[1];
            decodeString(length, offset, key, result);
            // Interning makes equal messages share one String instance.
            String message = ((String) result[0]).intern();
            throw new ThreeDS2ChallengeException(message, ErrorType.DATA_DECRYPTION_FAILURE, resultCode);
        } catch (Throwable e) {
            // The ThreeDS2ChallengeException thrown above is caught here too and rethrown
            // unchanged, so callers see its real type.
            throw sneakyThrow(e);
        }
    }

    /**
     * Rethrows the given throwable unchanged, without the compiler requiring it to be declared.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because the generic cast is erased, no runtime check happens and the object keeps its
        // real type.
        throw (T) thrown;
    }
}
