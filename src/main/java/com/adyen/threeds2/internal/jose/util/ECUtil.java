/*
 * Builds EC private and public keys from a curve and raw numbers, and runs two table-driven
 * routines that produce a shared secret and a new key pair. The key builders get their KeyFactory
 * algorithm name from decodeString, which maps input characters through charTable, while the two
 * routines get class names, method names and texts from decodeBytes, which unpacks runs of
 * byteTable, and then call those members by reflection. Both routines turn a decoded text into an
 * int array and feed each entry to a BytecodeInterpreter, whose returned code picks a host action,
 * a jump, a return or a throw. The static initializer must fill byteTable and the key, mode and
 * table fields before any of this runs. flagA and flagB are counters shared by the key builders
 * and the interpreter loops.
 */
package com.adyen.threeds2.internal.jose.util;

import android.media.AudioTrack;
import android.os.SystemClock;
import android.view.ViewConfiguration;

import atd.cipher.DecodeCursor;

import com.adyen.threeds2.internal.api.Request;
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.system.VibrateOn;
import com.adyen.threeds2.internal.deviceinfo.parameter.wifi.Is6GhzBandSupported;
import com.adyen.threeds2.internal.error.SdkRuntimeError;
import com.adyen.threeds2.internal.exception.NoConstructorException;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.interfaces.ECPrivateKey;
import java.security.interfaces.ECPublicKey;
import java.security.spec.ECPoint;
import java.security.spec.ECPrivateKeySpec;
import java.security.spec.ECPublicKeySpec;

public final class ECUtil {

    /**
     * Together with modeBytes, chooses which input decodeString reads; initFlagsOne sets both
     * true, and since modeBytes is tested first the byte input is the one used.
     */
    private static boolean modeChars;
    private static boolean modeBytes;
    /**
     * Passed through Request.deriveOffset to get the amount subtracted from every table character
     * in decodeString.
     */
    private static int keyA;
    /**
     * Lookup table for decodeString; each entry is passed through mapChar into a fresh array
     * before use, so the stored array keeps its values between calls.
     */
    private static char[] charTable;
    /**
     * Packed data unpacked by decodeBytes; filled by initByteTable from the static initializer and
     * also read directly by both interpreter routines for start indices, lengths and seeds.
     */
    private static byte[] byteTable;

    /**
     * The decodeChars counterparts of modeChars and modeBytes, set by initFlagsTwo; as there, the
     * byte flag is tested first.
     */
    private static boolean modeCharsAlt;
    private static boolean modeBytesAlt;
    /**
     * The decodeChars counterpart of keyA, also turned into a subtraction amount by
     * Request.deriveOffset.
     */
    private static int keyB;

    /**
     * Lookup table for decodeChars, copied through mapChar before each use in the same way as
     * charTable.
     */
    private static char[] cipherChars;
    /**
     * Set to 185 by initByteTable; initKeyPair masks and ORs it to derive decodeBytes arguments,
     * for example 185 & 0x60 = 32.
     */
    private static int seedC;

    /**
     * Shared counters: the static initializer and both key builders mix them with small constants
     * modulo 128, and the interpreter loops hand them to the interpreter or overwrite them with
     * interpreter results.
     */
    private static int flagA;
    private static int flagB;

    private static int scratchIndex;
    private static int scratchBase = 1;

    static {
        // seedC and byteTable are reset first; initByteTable then gives them their working values.
        seedC = 0;
        byteTable = null;
        // Order matters: byteTable must be filled before any decodeBytes call, and the two flag
        // initializers set the keys, mode flags and tables that decodeString and decodeChars
        // depend on; those two touch disjoint fields.
        initByteTable();
        flagA = 0;
        flagB = 1;
        initFlagsTwo();
        initFlagsOne();
        SystemClock.elapsedRealtimeNanos();
        ViewConfiguration.getMaximumDrawingCacheSize();
        // flagB was set to 1 just above, so value is 60, flagA becomes 60 and, 60 being even, the
        // throw below is not reached.
        int value = flagB + 59;
        flagA = value % 128;
        if (value % 2 != 0) {
            throw null;
        }
    }

    private ECUtil() {
        // Throws on every call, so the class is never instantiated, not even by reflection; every
        // member is static.
        throw new NoConstructorException();
    }

    // Decodes a string from one of three sources, chosen by modeBytes / modeChars, using charTable.
    private static void decodeString(int[] codes, int offset, String chars, String bytes, Object[] out) {
        // Any failure, including the checked UnsupportedEncodingException, leaves through rethrow
        // unchanged rather than wrapped.
        try {
            byte[] byteData = null;
            if (bytes != null) {
                scratchIndex = (scratchBase + 45) % 128;
                // ISO-8859-1 maps each char from 0 to 255 to one byte, so byteData has one byte
                // per char of bytes.
                byteData = bytes.getBytes("ISO-8859-1");
            }
            char[] charData = chars != null ? chars.toCharArray() : null;
            DecodeCursor cursor = new DecodeCursor();
            // Works on a mapped copy so charTable itself is never rewritten.
            char[] table = charTable;
            if (table != null) {
                int length = table.length;
                char[] mapped = new char[length];
                for (int i = 0; i < length; i++) {
                    mapped[i] = Is6GhzBandSupported.Companion.mapChar(table[i]);
                }
                table = mapped;
            }
            // The same derived amount is subtracted from every output char, whichever branch runs.
            int key = Request.deriveOffset(keyA);
            // Exactly one branch runs: byte input if modeBytes, else char input if modeChars, else
            // the int codes; inputs that the chosen branch ignores may be null.
            if (modeBytes) {
                int base = scratchBase;
                int step = base + 93;
                scratchIndex = step % 128;
                int parity = step % 2;
                // Output has one char per input byte, and the cursor starts at position 0.
                char[] result = new char[cursor.length = byteData.length];
                cursor.position = 0;
                scratchIndex = (base + 7) % 128;
                while (true) {
                    int position = cursor.position;
                    int last = cursor.length;
                    if (position >= last) {
                        break;
                    }
                    last--;
                    // Position p reads element length - 1 - p, so input is consumed from its end;
                    // the signed byte value plus offset must index inside table, and the table
                    // char minus key becomes output char p. With length 3, position 0 reads
                    // element 2.
                    result[position] = (char) (table[byteData[last - position] + offset] - key);
                    // Moving the cursor on is left to VibrateOn.Companion.advance; the loop stops
                    // once position reaches length.
                    VibrateOn.Companion.advance(cursor, cursor);
                }
                out[0] = new String(result);
                return;
            }
            if (modeChars) {
                // Same reversed walk over the chars of chars, one output char per input char.
                char[] result = new char[cursor.length = charData.length];
                cursor.position = 0;
                while (true) {
                    int position = cursor.position;
                    int last = cursor.length;
                    if (position >= last) {
                        break;
                    }
                    last--;
                    // Char input is shifted down by offset, where byte input was shifted up,
                    // before indexing table.
                    result[position] = (char) (table[charData[last - position] - offset] - key);
                    VibrateOn.Companion.advance(cursor, cursor);
                }
                out[0] = new String(result);
                return;
            }
            // Reached only when neither mode flag is set; codes must then be non-null.
            char[] result = new char[cursor.length = codes.length];
            cursor.position = 0;
            while (true) {
                int position = cursor.position;
                int last = cursor.length;
                if (position >= last) {
                    break;
                }
                last--;
                // Same reversed read as above: position p uses codes[length - 1 - p] minus offset
                // as the table index.
                result[position] = (char) (table[codes[last - position] - offset] - key);
                // This branch steps the cursor by one itself, so its output has exactly
                // codes.length chars.
                position++;
                cursor.position = position;
            }
            out[0] = new String(result);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    // Decodes lastIndex + 1 bytes from byteTable, starting at start + 4, into a string.
    private static void decodeBytes(int start, int lastIndex, int seed, Object[] out) {
        // Reads the shared table directly; the caller chooses where in it to start and how many
        // bytes to produce.
        byte[] table = ECUtil.byteTable;
        // Deltas are read from start + 4 onward; start 774 reads its first delta at index 778.
        int index = start + 4;
        // seed + 44 is the first output byte; each later byte is the previous value minus the next
        // delta minus one.
        int value = seed + 44;
        // lastIndex is the last output position, not a count: lastIndex 193 gives 194 bytes and
        // consumes 193 deltas.
        byte[] result = new byte[lastIndex + 1];
        int position;
        // With no table the first byte is derived from lastIndex and the seed instead, and reading
        // starts one index later.
        if (table == null) {
            index++;
            value = lastIndex + -value - 1;
            position = -1;
        } else {
            position = -1;
        }
        while (true) {
            position++;
            // The (byte) cast keeps the low eight bits, so the running int value wraps modulo 256.
            result[position] = (byte) value;
            if (position == lastIndex) {
                // String(byte[], int) with high byte 0 turns each byte into the char with the same
                // unsigned value from 0 to 255.
                out[0] = new String(result, 0);
                return;
            }
            byte delta = table[index];
            index++;
            // If the deltas read are 3 and then 0 and the first byte is v, the output bytes are v,
            // v - 4 and v - 5.
            value = value + -delta - 1;
        }
    }

    // Same as decodeString, but driven by modeBytesAlt / modeCharsAlt and cipherChars.
    private static void decodeChars(String chars, int offset, int[] codes, String bytes, Object[] out)
            throws UnsupportedEncodingException {
        // Unlike decodeString there is no catch here, so an encoding failure surfaces as the
        // declared UnsupportedEncodingException; note that chars comes first and codes third in
        // this parameter list.
        byte[] byteData = bytes != null ? bytes.getBytes("ISO-8859-1") : null;
        char[] charData = chars != null ? chars.toCharArray() : null;
        DecodeCursor cursor = new DecodeCursor();
        // Copied through mapChar into a fresh array, so cipherChars keeps its stored values.
        char[] table = cipherChars;
        if (table != null) {
            int length = table.length;
            char[] mapped = new char[length];
            for (int i = 0; i < length; i++) {
                mapped[i] = Is6GhzBandSupported.Companion.mapChar(table[i]);
            }
            table = mapped;
        }
        // keyB plays the part keyA plays in decodeString.
        int key = Request.deriveOffset(keyB);
        // The byte branch is tested first and wins when both alt flags are set, as initFlagsTwo
        // leaves them.
        if (modeBytesAlt) {
            char[] result = new char[cursor.length = byteData.length];
            cursor.position = 0;
            while (true) {
                int position = cursor.position;
                int last = cursor.length;
                if (position >= last) {
                    break;
                }
                last--;
                // Position p reads byteData[length - 1 - p]; that signed value plus offset must
                // index inside table.
                result[position] = (char) (table[byteData[last - position] + offset] - key);
                VibrateOn.Companion.advance(cursor, cursor);
            }
            out[0] = new String(result);
            return;
        }
        if (modeCharsAlt) {
            char[] result = new char[cursor.length = charData.length];
            cursor.position = 0;
            while (true) {
                int position = cursor.position;
                int last = cursor.length;
                if (position >= last) {
                    break;
                }
                last--;
                // Char input is shifted down by offset before the lookup, as in decodeString.
                result[position] = (char) (table[charData[last - position] - offset] - key);
                VibrateOn.Companion.advance(cursor, cursor);
            }
            out[0] = new String(result);
            return;
        }
        char[] result = new char[cursor.length = codes.length];
        cursor.position = 0;
        while (true) {
            int position = cursor.position;
            int last = cursor.length;
            if (position >= last) {
                break;
            }
            last--;
            // The fallback over codes, stepped by one per output char, runs only when neither alt
            // flag is set.
            result[position] = (char) (table[codes[last - position] - offset] - key);
            position++;
            cursor.position = position;
        }
        out[0] = new String(result);
    }

    public static void initFlagsOne() {
        // Sets the state decodeString reads; with both mode flags true, decodeString takes its
        // byte branch on every call.
        keyA = -386061959;
        modeChars = true;
        modeBytes = true;
        charTable = new char[]{};
    }

    /**
     * Builds a private key from scalar and the curve's parameter spec; KeyFactory failures become
     * CRYPTO_FAILURE SDK runtime exceptions.
     */
    public static ECPrivateKey createPrivateKey(Curve curve, BigInteger scalar) {
        ECPrivateKey key;
        try {
            long timeout = ViewConfiguration.getGlobalActionKeyTimeout();
            // Sign of the timeout plus 126: a positive timeout gives 127, zero gives 126 and a
            // negative one 125.
            int offset = (timeout < 0L ? -1 : timeout == 0L ? 0 : 1) + 126;
            Object[] algorithm = new Object[1];
            // Only bytes is non-null, which matches the byte branch decodeString takes after
            // initFlagsOne.
            decodeString(null, offset, null, "", algorithm);
            // The decoded text, interned to its canonical String instance, is the KeyFactory
            // algorithm name.
            key = (ECPrivateKey) KeyFactory.getInstance(((String) algorithm[0]).intern())
                    .generatePrivate(new ECPrivateKeySpec(scalar, curve.getParameterSpec()));
        } catch (GeneralSecurityException e) {
            throw SdkRuntimeError.CRYPTO_FAILURE.toSdkRuntimeException(e);
        }
        // Mixes flagA into flagB modulo 128, the counterpart of the update in createPublicKey.
        int value = flagA + 1;
        flagB = value % 128;
        if (value % 2 == 0) {
            throw null;
        }
        return key;
    }

    /**
     * Builds a public key from the affine point (x, y) on the curve's parameter spec, with the
     * same error mapping as createPrivateKey.
     */
    public static ECPublicKey createPublicKey(Curve curve, BigInteger x, BigInteger y) {
        ECPublicKey key;
        try {
            float minVolume = AudioTrack.getMinVolume();
            // 127 minus the sign of the minimum volume: zero gives 127, so with a positive timeout
            // in createPrivateKey both builders pass offset 127.
            int offset = 127 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
            Object[] algorithm = new Object[1];
            decodeString(null, offset, null, "", algorithm);
            KeyFactory factory = KeyFactory.getInstance(((String) algorithm[0]).intern());
            ECPoint point = new ECPoint(x, y);
            key = (ECPublicKey) factory.generatePublic(new ECPublicKeySpec(point, curve.getParameterSpec()));
        } catch (GeneralSecurityException e) {
            throw SdkRuntimeError.CRYPTO_FAILURE.toSdkRuntimeException(e);
        }
        // flagB + 15 modulo 128 becomes flagA.
        flagA = (flagB + 15) % 128;
        return key;
    }

    /**
     * Computes a shared secret from the peer public key and the private key by driving a
     * BytecodeInterpreter built from both; the result is the byte[] yielded when the interpreter
     * returns -15.
     */
    public static byte[] generateSharedSecret(ECPublicKey peerECPublicKey, ECPrivateKey privateKey) {
        try {
            BytecodeInterpreter interpreter = new BytecodeInterpreter(peerECPublicKey, privateKey);
            short sourceStart = (short) 774;
            byte[] table = ECUtil.byteTable;
            Object[] sourceText = new Object[1];
            // Start 774 and lastIndex 774 >>> 2 = 193 give a 194-byte source text; its seed is the
            // byte stored at table[34].
            decodeBytes(sourceStart, (short) (sourceStart >>> 2), table[34], sourceText);
            String source = (String) sourceText[0];
            // One table byte is both the last index and, cast back, the seed of the argument text.
            short argumentLength = (short) table[89];
            Object[] argumentText = new Object[1];
            decodeBytes((short) 704, argumentLength, (byte) argumentLength, argumentText);
            String argument = (String) argumentText[0];
            short commonStart = (short) 585;
            byte commonSeed = (byte) 62;
            Object[] parts;
            try {
                // Looks up a class by a decoded name and calls one of its instance methods on
                // source with argument; the result must be an Object[] with one element per
                // instruction.
                Object[] className = new Object[1];
                decodeBytes(commonStart, table[688], commonSeed, className);
                Class<?> type = Class.forName((String) className[0]);
                Object[] methodName = new Object[1];
                decodeBytes((short) 490, table[55], (byte) (table[55] | 0x43), methodName);
                Object[] paramType = new Object[1];
                // Same decodeBytes arguments as className, so the parameter type is the very class
                // the method is looked up on.
                decodeBytes(commonStart, table[688], commonSeed, paramType);
                parts = (Object[]) type.getMethod((String) methodName[0], Class.forName((String) paramType[0]))
                        .invoke(source, new Object[]{argument});
            } catch (Throwable e) {
                // Unwraps a wrapping exception such as InvocationTargetException so its cause is
                // what escapes; any throwable that has a cause is unwrapped, not only reflective
                // ones.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // Each element becomes an int through two reflective calls: a static method turns it
            // into an object, then a no-argument method on that object returns an Integer that is
            // unboxed.
            int[] opcodes = new int[parts.length];
            for (int i = 0; i < parts.length; i++) {
                Object part = parts[i];
                int opcode;
                try {
                    Object[] className = new Object[1];
                    decodeBytes((short) 414, table[53], (byte) (table[53] | 0x2e), className);
                    Class<?> type = Class.forName((String) className[0]);
                    Object[] methodName = new Object[1];
                    decodeBytes((short) 681, table[11], table[40], methodName);
                    Object[] paramType = new Object[1];
                    decodeBytes(commonStart, table[688], commonSeed, paramType);
                    Object number = type.getMethod((String) methodName[0], Class.forName((String) paramType[0]))
                            .invoke(null, new Object[]{part});
                    Object[] numberClassName = new Object[1];
                    // Repeats the decode at the top of this try, so numberType is the same class
                    // as type.
                    decodeBytes((short) 414, table[53], (byte) (table[53] | 0x2e), numberClassName);
                    Class<?> numberType = Class.forName((String) numberClassName[0]);
                    Object[] valueMethodName = new Object[1];
                    decodeBytes((short) 687, table[74], (byte) 61, valueMethodName);
                    // getMethod and invoke given null mean no parameter types and no arguments.
                    opcode = (Integer) numberType.getMethod((String) valueMethodName[0], null).invoke(number, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                opcodes[i] = opcode;
            }
            // Runs the instruction stream; each step tells which host action to perform next.
            int pc = 0;
            // The loop has no exit test of its own: it ends only through the return of -15, the
            // throw of -13 or an exception the handler lets escape.
            while (true) {
                // next is the fallthrough target; cases that jump set pc and continue, which skips
                // the pc = next at the end of the try.
                int next = pc + 1;
                try {
                    // Negative codes select a host action or a jump; any other value reaches
                    // default and just moves on to next.
                    switch (interpreter.execute(opcodes[pc])) {
                        // -27, -25, -24, -20, -19, -14, -10 and -1 are unconditional jumps to
                        // fixed instruction indices.
                        case -27:
                            pc = 53;
                            continue;
                        // Asks the interpreter for a condition via execute(40): nonzero jumps to
                        // 39, zero jumps to 27.
                        case -26: {
                            interpreter.execute(40);
                            if (interpreter.intResult != 0) {
                                pc = 39;
                                continue;
                            }
                            pc = 27;
                            continue;
                        }
                        case -25:
                            pc = 1;
                            continue;
                        case -24:
                            pc = 52;
                            continue;
                        // -23 and -18 jump only when their condition is zero; otherwise they fall
                        // through to next.
                        case -23: {
                            interpreter.execute(28);
                            if (interpreter.intResult == 0) {
                                pc = 51;
                                continue;
                            }
                            break;
                        }
                        case -22: {
                            // Before each execute(2), intOperand is set to the number of
                            // execute(7) or execute(3) reads that follow; here one int is read
                            // back and overwrites flagA.
                            interpreter.intOperand = 1;
                            interpreter.execute(2);
                            interpreter.execute(3);
                            flagA = interpreter.intResult;
                            break;
                        }
                        case -21: {
                            // -21 and -16 hand flagB and flagA to the interpreter through
                            // intOperand and execute(4), the reverse direction of -17 and -22.
                            interpreter.intOperand = flagB;
                            interpreter.execute(4);
                            break;
                        }
                        case -20:
                            pc = 54;
                            continue;
                        case -19:
                            pc = 56;
                            continue;
                        case -18: {
                            interpreter.execute(35);
                            if (interpreter.intResult == 0) {
                                pc = 37;
                                continue;
                            }
                            break;
                        }
                        case -17: {
                            interpreter.intOperand = 1;
                            interpreter.execute(2);
                            interpreter.execute(3);
                            flagB = interpreter.intResult;
                            break;
                        }
                        case -16: {
                            interpreter.intOperand = flagA;
                            interpreter.execute(4);
                            break;
                        }
                        case -15: {
                            // The only normal exit: execute(14) yields the secret as objectResult.
                            interpreter.execute(14);
                            return (byte[]) interpreter.objectResult;
                        }
                        case -14:
                            pc = 43;
                            continue;
                        case -13: {
                            // This throw is inside the loop's try, so it passes through the
                            // handler below and may be routed back into the interpreter instead of
                            // leaving the method.
                            interpreter.execute(14);
                            throw (Throwable) interpreter.objectResult;
                        }
                        case -12: {
                            // Reads an SdkRuntimeError and a Throwable, wraps the latter with the
                            // former and hands the exception object back through execute(5)
                            // without throwing it.
                            interpreter.intOperand = 2;
                            interpreter.execute(2);
                            interpreter.execute(7);
                            SdkRuntimeError error = (SdkRuntimeError) interpreter.objectResult;
                            interpreter.execute(7);
                            interpreter.objectOperand = error.toSdkRuntimeException((Throwable) interpreter.objectResult);
                            interpreter.execute(5);
                            break;
                        }
                        case -11: {
                            // Hands the CRYPTO_FAILURE constant itself to the interpreter for
                            // later use.
                            interpreter.objectOperand = SdkRuntimeError.CRYPTO_FAILURE;
                            interpreter.execute(5);
                            break;
                        }
                        case -10:
                            pc = 29;
                            continue;
                        case -9: {
                            // Calls a no-argument instance method of a decoded class on the one
                            // value read and hands the result back via execute(5); most cases
                            // below follow this read, call and hand-back pattern.
                            interpreter.intOperand = 1;
                            interpreter.execute(2);
                            interpreter.execute(7);
                            Object target = interpreter.objectResult;
                            Object value;
                            try {
                                Object[] className = new Object[1];
                                decodeBytes((short) 531, table[518], (byte) (table[518] | 0x26), className);
                                Class<?> type = Class.forName((String) className[0]);
                                Object[] methodName = new Object[1];
                                decodeBytes((short) 572, table[27], (byte) 59, methodName);
                                value = type.getMethod((String) methodName[0], null).invoke(target, null);
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                            interpreter.objectOperand = value;
                            interpreter.execute(5);
                            break;
                        }
                        case -8: {
                            // Reads a target, an argument and an int used as a boolean where
                            // nonzero is true, then calls a method taking the decoded type and a
                            // boolean.
                            interpreter.intOperand = 3;
                            interpreter.execute(2);
                            interpreter.execute(7);
                            Object target = interpreter.objectResult;
                            interpreter.execute(7);
                            Object operand = interpreter.objectResult;
                            interpreter.execute(3);
                            boolean flag = interpreter.intResult != 0;
                            Object value;
                            try {
                                Object[] arguments = new Object[2];
                                arguments[1] = flag;
                                arguments[0] = operand;
                                Object[] className = new Object[1];
                                decodeBytes((short) 531, table[518], (byte) (table[518] | 0x26), className);
                                Class<?> type = Class.forName((String) className[0]);
                                Object[] methodName = new Object[1];
                                // Here even the start index of the method name comes from the
                                // table.
                                decodeBytes(table[488], table[11], table[12], methodName);
                                Object[] paramType = new Object[1];
                                decodeBytes((short) 739, table[53], (byte) (table[53] | 0x2e), paramType);
                                value = type.getMethod((String) methodName[0], Class.forName((String) paramType[0]),
                                        boolean.class).invoke(target, arguments);
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                            interpreter.objectOperand = value;
                            interpreter.execute(5);
                            break;
                        }
                        case -7: {
                            // Calls a one-argument method for its effect only; nothing is handed
                            // back.
                            interpreter.intOperand = 2;
                            interpreter.execute(2);
                            interpreter.execute(7);
                            Object target = interpreter.objectResult;
                            interpreter.execute(7);
                            Object operand = interpreter.objectResult;
                            try {
                                Object[] className = new Object[1];
                                decodeBytes((short) 531, table[518], (byte) (table[518] | 0x26), className);
                                Class<?> type = Class.forName((String) className[0]);
                                Object[] methodName = new Object[1];
                                decodeBytes((short) 669, table[90], (byte) 61, methodName);
                                Object[] paramType = new Object[1];
                                decodeBytes((short) 739, table[53], (byte) (table[53] | 0x2e), paramType);
                                type.getMethod((String) methodName[0], Class.forName((String) paramType[0]))
                                        .invoke(target, new Object[]{operand});
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                            break;
                        }
                        case -6: {
                            // Calls a static method, invoked with a null target, on the one value
                            // read and hands back its result.
                            interpreter.intOperand = 1;
                            interpreter.execute(2);
                            interpreter.execute(7);
                            Object operand = interpreter.objectResult;
                            Object value;
                            try {
                                Object[] className = new Object[1];
                                decodeBytes((short) 531, table[518], (byte) (table[518] | 0x26), className);
                                Class<?> type = Class.forName((String) className[0]);
                                Object[] methodName = new Object[1];
                                decodeBytes((short) 755, table[9], (byte) (table[9] | 0x31), methodName);
                                Object[] paramType = new Object[1];
                                decodeBytes(commonStart, table[688], commonSeed, paramType);
                                value = type.getMethod((String) methodName[0], Class.forName((String) paramType[0]))
                                        .invoke(null, new Object[]{operand});
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                            interpreter.objectOperand = value;
                            interpreter.execute(5);
                            break;
                        }
                        case -5: {
                            // Decodes the same class name as the top-level call and invokes one of
                            // its no-argument methods on the value read.
                            interpreter.intOperand = 1;
                            interpreter.execute(2);
                            interpreter.execute(7);
                            Object target = interpreter.objectResult;
                            Object value;
                            try {
                                Object[] className = new Object[1];
                                decodeBytes(commonStart, table[688], commonSeed, className);
                                Class<?> type = Class.forName((String) className[0]);
                                Object[] methodName = new Object[1];
                                decodeBytes((short) 672, table[66], (byte) (table[66] | 0x38), methodName);
                                value = type.getMethod((String) methodName[0], null).invoke(target, null);
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                            interpreter.objectOperand = value;
                            interpreter.execute(5);
                            break;
                        }
                        case -4: {
                            // Reads four values in the order decodeString's parameters expect,
                            // codes, offset, chars and bytes, and hands back the decoded string.
                            interpreter.intOperand = 4;
                            interpreter.execute(2);
                            interpreter.execute(7);
                            int[] codes = (int[]) interpreter.objectResult;
                            interpreter.execute(3);
                            int offset = interpreter.intResult;
                            interpreter.execute(7);
                            String chars = (String) interpreter.objectResult;
                            interpreter.execute(7);
                            String bytes = (String) interpreter.objectResult;
                            Object[] decodedText = new Object[1];
                            decodeString(codes, offset, chars, bytes, decodedText);
                            interpreter.objectOperand = (String) decodedText[0];
                            interpreter.execute(5);
                            break;
                        }
                        case -3: {
                            interpreter.objectOperand = "";
                            interpreter.execute(5);
                            break;
                        }
                        case -2: {
                            // Passes a timeout from ViewConfiguration to the interpreter as a long
                            // via execute(44).
                            interpreter.longOperand = ViewConfiguration.getZoomControlsTimeout();
                            interpreter.execute(44);
                            break;
                        }
                        case -1:
                            pc = 24;
                            continue;
                        default:
                            break;
                    }
                    pc = next;
                } catch (Throwable failure) {
                    // Decodes a Throwable type name; a failure of that type raised while next is 1
                    // to 19 resumes at instruction 19.
                    Object[] errorType = new Object[1];
                    decodeBytes((short) 494, (short) 37, commonSeed, errorType);
                    if (Class.forName((String) errorType[0]).isInstance(failure) && next >= 1 && next <= 19) {
                        next = 19;
                    } else {
                        // Any other failure with next 40 to 43 resumes at 38 whatever its type,
                        // and the rest escape; a failure at pc 40 gives next 41 and resumes at 38.
                        if (next < 40 || next > 43) {
                            throw failure;
                        }
                        next = 38;
                    }
                    // The failure itself is handed to the interpreter via execute(43) before
                    // execution resumes.
                    interpreter.objectOperand = failure;
                    interpreter.execute(43);
                    pc = next;
                }
            }
        } catch (Throwable thrown) {
            // Rethrows unchanged, so checked exceptions escape without wrapping.
            throw rethrow(thrown);
        }
    }

    /**
     * Generates a key pair for the curve by the same scheme as generateSharedSecret, with a larger
     * action set that also loads classes, finds constructors and calls methods taking arrays.
     */
    public static KeyPair initKeyPair(Curve curve) {
        try {
            BytecodeInterpreter interpreter = new BytecodeInterpreter(curve);
            byte[] table = ECUtil.byteTable;
            Object[] sourceText = new Object[1];
            // Here the start index is a table byte and lastIndex 338 gives a 339-byte source text.
            decodeBytes(table[12], (short) 338, table[34], sourceText);
            String source = (String) sourceText[0];
            short argumentStart = (short) 704;
            short argumentLength = (short) table[89];
            Object[] argumentText = new Object[1];
            // Same start, length and seed as in generateSharedSecret, so both routines split their
            // source by the same argument text.
            decodeBytes(argumentStart, argumentLength, (byte) argumentLength, argumentText);
            String argument = (String) argumentText[0];
            short commonStart = (short) 585;
            byte commonSeed = (byte) 62;
            Object[] parts;
            try {
                Object[] className = new Object[1];
                decodeBytes(commonStart, table[688], commonSeed, className);
                Class<?> type = Class.forName((String) className[0]);
                Object[] methodName = new Object[1];
                decodeBytes((short) 490, table[55], (byte) (table[55] | 0x43), methodName);
                Object[] paramType = new Object[1];
                decodeBytes(commonStart, table[688], commonSeed, paramType);
                // Same reflective call as in generateSharedSecret: a method of a decoded class,
                // taking that same class, is invoked on source and must yield an Object[].
                parts = (Object[]) type.getMethod((String) methodName[0], Class.forName((String) paramType[0]))
                        .invoke(source, new Object[]{argument});
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            int[] opcodes = new int[parts.length];
            // Each element is converted to an int by the same two reflective calls used in
            // generateSharedSecret.
            for (int i = 0; i < parts.length; i++) {
                Object part = parts[i];
                int opcode;
                try {
                    Object[] className = new Object[1];
                    decodeBytes((short) 414, table[53], (byte) (table[53] | 0x2e), className);
                    Class<?> type = Class.forName((String) className[0]);
                    Object[] methodName = new Object[1];
                    decodeBytes((short) 681, table[11], table[40], methodName);
                    Object[] paramType = new Object[1];
                    decodeBytes(commonStart, table[688], commonSeed, paramType);
                    Object number = type.getMethod((String) methodName[0], Class.forName((String) paramType[0]))
                            .invoke(null, new Object[]{part});
                    Object[] numberClassName = new Object[1];
                    decodeBytes((short) 414, table[53], (byte) (table[53] | 0x2e), numberClassName);
                    Class<?> numberType = Class.forName((String) numberClassName[0]);
                    Object[] valueMethodName = new Object[1];
                    decodeBytes((short) 687, table[74], (byte) 61, valueMethodName);
                    opcode = (Integer) numberType.getMethod((String) valueMethodName[0], null).invoke(number, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                opcodes[i] = opcode;
            }
            // Runs the instruction stream; each step tells which host action to perform next.
            int pc = 0;
            // As before, only a return, a throw or an escaping exception leaves this loop, and
            // jumps skip the pc = next at the end of the try.
            while (true) {
                int next = pc + 1;
                try {
                    switch (interpreter.execute(opcodes[pc])) {
                        // -42, -40, -38, -37, -33, -32, -28, -26, -23, -12, -11, -8 and -1 are
                        // unconditional jumps to fixed instruction indices.
                        case -42:
                            pc = 99;
                            continue;
                        case -41: {
                            interpreter.execute(40);
                            int result = interpreter.intResult;
                            // result != 54 && result == 80 reduces to result == 80: 80 jumps to 1,
                            // and every other value, 54 included, jumps to 78.
                            if (result != 54 && result == 80) {
                                pc = 1;
                                continue;
                            }
                            pc = 78;
                            continue;
                        }
                        case -40:
                            pc = 94;
                            continue;
                        case -39: {
                            interpreter.execute(40);
                            int result = interpreter.intResult;
                            // Likewise only 1 jumps to 52; every other value goes to 65.
                            if (result != 0 && result == 1) {
                                pc = 52;
                                continue;
                            }
                            pc = 65;
                            continue;
                        }
                        case -38:
                            pc = 100;
                            continue;
                        case -37:
                            pc = 102;
                            continue;
                        case -36: {
                            // -36, -31 and -10 jump only when their condition from the interpreter
                            // is zero; otherwise they fall through to next.
                            interpreter.execute(35);
                            if (interpreter.intResult == 0) {
                                pc = 77;
                                continue;
                            }
                            break;
                        }
                        case -35: {
                            // Reads one int back and overwrites flagB, as -30 does for flagA; -34
                            // and -29 hand flagA and flagB to the interpreter.
                            interpreter.intOperand = 1;
                            interpreter.execute(2);
                            interpreter.execute(3);
                            flagB = interpreter.intResult;
                            break;
                        }
                        case -34: {
                            interpreter.intOperand = flagA;
                            interpreter.execute(4);
                            break;
                        }
                        case -33:
                            pc = 95;
                            continue;
                        case -32:
                            pc = 97;
                            continue;
                        case -31: {
                            interpreter.execute(28);
                            if (interpreter.intResult == 0) {
                                pc = 64;
                                continue;
                            }
                            break;
                        }
                        case -30: {
                            interpreter.intOperand = 1;
                            interpreter.execute(2);
                            interpreter.execute(3);
                            flagA = interpreter.intResult;
                            break;
                        }
                        case -29: {
                            interpreter.intOperand = flagB;
                            interpreter.execute(4);
                            break;
                        }
                        case -28:
                            pc = 24;
                            continue;
                        case -27: {
                            // The only normal exit: execute(14) yields the KeyPair as
                            // objectResult.
                            interpreter.execute(14);
                            return (KeyPair) interpreter.objectResult;
                        }
                        case -26:
                            pc = 68;
                            continue;
                        case -25: {
                            // Reads an SdkRuntimeError and a Throwable and hands back the wrapped
                            // exception without throwing it.
                            interpreter.intOperand = 2;
                            interpreter.execute(2);
                            interpreter.execute(7);
                            SdkRuntimeError error = (SdkRuntimeError) interpreter.objectResult;
                            interpreter.execute(7);
                            interpreter.objectOperand = error.toSdkRuntimeException((Throwable) interpreter.objectResult);
                            interpreter.execute(5);
                            break;
                        }
                        case -24: {
                            interpreter.objectOperand = SdkRuntimeError.CRYPTO_FAILURE;
                            interpreter.execute(5);
                            break;
                        }
                        case -23:
                            pc = 50;
                            continue;
                        case -22: {
                            interpreter.intOperand = 1;
                            interpreter.execute(2);
                            interpreter.execute(7);
                            Object target = interpreter.objectResult;
                            Object value;
                            try {
                                // seedC is 185 after initByteTable, so mask is 185 & 0x60 = 32 and
                                // the seed 32 | 0x1e = 62 equals commonSeed, while the start index
                                // is a table byte.
                                short mask = (short) (ECUtil.seedC & 0x60);
                                Object[] className = new Object[1];
                                decodeBytes(table[518], mask, (byte) (mask | 0x1e), className);
                                Class<?> type = Class.forName((String) className[0]);
                                Object[] methodName = new Object[1];
                                decodeBytes(argumentStart, table[430], (byte) 59, methodName);
                                value = type.getMethod((String) methodName[0], null).invoke(target, null);
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                            interpreter.objectOperand = value;
                            interpreter.execute(5);
                            break;
                        }
                        case -21: {
                            interpreter.intOperand = 3;
                            interpreter.execute(2);
                            interpreter.execute(7);
                            Object target = interpreter.objectResult;
                            interpreter.execute(7);
                            Object first = interpreter.objectResult;
                            interpreter.execute(7);
                            Object second = interpreter.objectResult;
                            try {
                                Object[] arguments = new Object[2];
                                arguments[1] = second;
                                arguments[0] = first;
                                // Reads three values and calls a two-parameter method on the first
                                // with the other two, handing nothing back.
                                int seed = ECUtil.seedC;
                                short mask = (short) (seed & 0x60);
                                Object[] className = new Object[1];
                                decodeBytes(table[518], mask, (byte) (mask | 0x1e), className);
                                Class<?> type = Class.forName((String) className[0]);
                                Object[] methodName = new Object[1];
                                // With seedC at 185 the method name starts at 185 | 0x244 = 765.
                                decodeBytes((short) (seed | 0x244), table[68], (byte) (table[68] | 0x34), methodName);
                                Object[] firstTypeName = new Object[1];
                                decodeBytes((short) 600, table[44], (byte) (table[44] | 0x16), firstTypeName);
                                Class<?> firstType = Class.forName((String) firstTypeName[0]);
                                Object[] secondTypeName = new Object[1];
                                decodeBytes((short) 465, table[715], commonSeed, secondTypeName);
                                type.getMethod((String) methodName[0], firstType, Class.forName((String) secondTypeName[0]))
                                        .invoke(target, arguments);
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                            break;
                        }
                        case -20: {
                            // Reads one value and hands it straight back unchanged.
                            interpreter.intOperand = 1;
                            interpreter.execute(2);
                            interpreter.execute(7);
                            interpreter.objectOperand = interpreter.objectResult;
                            interpreter.execute(5);
                            break;
                        }
                        case -19: {
                            // The value read is passed as the single Object[] parameter, so it
                            // must itself be an Object[].
                            interpreter.intOperand = 2;
                            interpreter.execute(2);
                            interpreter.execute(7);
                            Object target = interpreter.objectResult;
                            interpreter.execute(7);
                            Object operand = interpreter.objectResult;
                            Object value;
                            try {
                                Object[] className = new Object[1];
                                decodeBytes((short) 437, table[631], (byte) (table[631] | 0x22), className);
                                Class<?> type = Class.forName((String) className[0]);
                                Object[] methodName = new Object[1];
                                decodeBytes((short) 694, table[9], (byte) 66, methodName);
                                value = type.getMethod((String) methodName[0], Object[].class)
                                        .invoke(target, new Object[]{operand});
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                            interpreter.objectOperand = value;
                            interpreter.execute(5);
                            break;
                        }
                        case -18: {
                            // Gets the declared constructor of a class for an array of parameter
                            // types, both read from the interpreter.
                            interpreter.intOperand = 2;
                            interpreter.execute(2);
                            interpreter.execute(7);
                            Class<?> owner = (Class<?>) interpreter.objectResult;
                            interpreter.execute(7);
                            interpreter.objectOperand = owner.getDeclaredConstructor((Class<?>[]) interpreter.objectResult);
                            interpreter.execute(5);
                            break;
                        }
                        case -17: {
                            // Loads a class by a name read from the interpreter and hands back the
                            // Class object.
                            interpreter.intOperand = 1;
                            interpreter.execute(2);
                            interpreter.execute(7);
                            interpreter.objectOperand = Class.forName((String) interpreter.objectResult);
                            interpreter.execute(5);
                            break;
                        }
                        case -16: {
                            // Reads chars, offset, codes and bytes, matching decodeChars'
                            // parameter order, and hands back the decoded string.
                            interpreter.intOperand = 4;
                            interpreter.execute(2);
                            interpreter.execute(7);
                            String chars = (String) interpreter.objectResult;
                            interpreter.execute(3);
                            int offset = interpreter.intResult;
                            interpreter.execute(7);
                            int[] codes = (int[]) interpreter.objectResult;
                            interpreter.execute(7);
                            String bytes = (String) interpreter.objectResult;
                            Object[] decodedText = new Object[1];
                            decodeChars(chars, offset, codes, bytes, decodedText);
                            interpreter.objectOperand = (String) decodedText[0];
                            interpreter.execute(5);
                            break;
                        }
                        case -15: {
                            interpreter.objectOperand = "";
                            interpreter.execute(5);
                            break;
                        }
                        case -14: {
                            // -14 and -2 run one int through a static int-taking method of a
                            // decoded class and hand the Integer result back via execute(4).
                            interpreter.intOperand = 1;
                            interpreter.execute(2);
                            interpreter.execute(3);
                            int operand = interpreter.intResult;
                            int converted;
                            try {
                                Object[] className = new Object[1];
                                decodeBytes((short) 718, table[18], table[404], className);
                                Class<?> type = Class.forName((String) className[0]);
                                Object[] methodName = new Object[1];
                                decodeBytes((short) 677, table[55], (byte) 59, methodName);
                                converted = (Integer) type.getMethod((String) methodName[0], int.class)
                                        .invoke(null, new Object[]{operand});
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                            interpreter.intOperand = converted;
                            interpreter.execute(4);
                            break;
                        }
                        case -13: {
                            // Thrown inside the loop's try, so the handler below decides whether
                            // it escapes or resumes.
                            interpreter.execute(14);
                            throw (Throwable) interpreter.objectResult;
                        }
                        case -12:
                            pc = 22;
                            continue;
                        case -11:
                            pc = 19;
                            continue;
                        case -10: {
                            interpreter.execute(11);
                            if (interpreter.intResult == 0) {
                                pc = 18;
                                continue;
                            }
                            break;
                        }
                        case -9: {
                            interpreter.intOperand = 1;
                            interpreter.execute(2);
                            interpreter.execute(7);
                            Object target = interpreter.objectResult;
                            Object value;
                            try {
                                Object[] className = new Object[1];
                                decodeBytes(table[89], table[488], (byte) (table[488] | 0x2c), className);
                                Class<?> type = Class.forName((String) className[0]);
                                Object[] methodName = new Object[1];
                                decodeBytes((short) 430, table[74], (byte) 59, methodName);
                                value = type.getMethod((String) methodName[0], null).invoke(target, null);
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                            interpreter.objectOperand = value;
                            interpreter.execute(5);
                            break;
                        }
                        case -8:
                            pc = 55;
                            continue;
                        case -7: {
                            interpreter.intOperand = 1;
                            interpreter.execute(2);
                            interpreter.execute(7);
                            // Hands back the curve's parameter spec for the value read, which must
                            // be a Curve.
                            interpreter.objectOperand = ((Curve) interpreter.objectResult).getParameterSpec();
                            interpreter.execute(5);
                            break;
                        }
                        case -6: {
                            interpreter.intOperand = 1;
                            interpreter.execute(2);
                            interpreter.execute(7);
                            Object operand = interpreter.objectResult;
                            Object value;
                            try {
                                Object[] className = new Object[1];
                                // Unlike -6 in generateSharedSecret, the class of this static
                                // method is decoded from start 640.
                                decodeBytes((short) 640, table[693], commonSeed, className);
                                Class<?> type = Class.forName((String) className[0]);
                                Object[] methodName = new Object[1];
                                decodeBytes((short) 755, table[9], (byte) (table[9] | 0x31), methodName);
                                Object[] paramType = new Object[1];
                                decodeBytes(commonStart, table[688], commonSeed, paramType);
                                value = type.getMethod((String) methodName[0], Class.forName((String) paramType[0]))
                                        .invoke(null, new Object[]{operand});
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                            interpreter.objectOperand = value;
                            interpreter.execute(5);
                            break;
                        }
                        case -5: {
                            interpreter.intOperand = 1;
                            interpreter.execute(2);
                            interpreter.execute(7);
                            Object target = interpreter.objectResult;
                            Object value;
                            try {
                                Object[] className = new Object[1];
                                decodeBytes(commonStart, table[688], commonSeed, className);
                                Class<?> type = Class.forName((String) className[0]);
                                Object[] methodName = new Object[1];
                                decodeBytes((short) 672, table[66], (byte) (table[66] | 0x38), methodName);
                                value = type.getMethod((String) methodName[0], null).invoke(target, null);
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                            interpreter.objectOperand = value;
                            interpreter.execute(5);
                            break;
                        }
                        case -4: {
                            interpreter.intOperand = 4;
                            interpreter.execute(2);
                            interpreter.execute(7);
                            int[] codes = (int[]) interpreter.objectResult;
                            interpreter.execute(3);
                            int offset = interpreter.intResult;
                            interpreter.execute(7);
                            String chars = (String) interpreter.objectResult;
                            interpreter.execute(7);
                            String bytes = (String) interpreter.objectResult;
                            Object[] decodedText = new Object[1];
                            decodeString(codes, offset, chars, bytes, decodedText);
                            interpreter.objectOperand = (String) decodedText[0];
                            interpreter.execute(5);
                            break;
                        }
                        case -3: {
                            interpreter.objectOperand = "";
                            interpreter.execute(5);
                            break;
                        }
                        case -2: {
                            interpreter.intOperand = 1;
                            interpreter.execute(2);
                            interpreter.execute(3);
                            int operand = interpreter.intResult;
                            int converted;
                            try {
                                Object[] className = new Object[1];
                                decodeBytes((short) 394, table[6], table[404], className);
                                Class<?> type = Class.forName((String) className[0]);
                                Object[] methodName = new Object[1];
                                decodeBytes((short) 555, table[465], (byte) 66, methodName);
                                converted = (Integer) type.getMethod((String) methodName[0], int.class)
                                        .invoke(null, new Object[]{operand});
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                            interpreter.intOperand = converted;
                            interpreter.execute(4);
                            break;
                        }
                        case -1:
                            pc = 47;
                            continue;
                        default:
                            break;
                    }
                    pc = next;
                } catch (Throwable failure) {
                    // Every check decodes the same type name again; a matching failure with next 1
                    // to 24, 39 to 42 or 78 to 94 resumes at 42, any failure with next 25 to 38
                    // and a non-matching one with next 24 resume at 13, and all others escape.
                    short errorStart = (short) 494;
                    short errorLength = (short) 37;
                    Object[] errorType = new Object[1];
                    decodeBytes(errorStart, errorLength, commonSeed, errorType);
                    boolean matches = Class.forName((String) errorType[0]).isInstance(failure);
                    // pc is set before the checks, so every path that neither throws nor changes
                    // it resumes at 42; a matching failure at pc 9 resumes there, and any failure
                    // at pc 29 resumes at 13.
                    pc = 42;
                    if (!matches || next < 1 || next > 13) {
                        errorType = new Object[1];
                        decodeBytes(errorStart, errorLength, commonSeed, errorType);
                        if (!Class.forName((String) errorType[0]).isInstance(failure) || next < 13 || next > 19) {
                            errorType = new Object[1];
                            decodeBytes(errorStart, errorLength, commonSeed, errorType);
                            if (!Class.forName((String) errorType[0]).isInstance(failure) || next < 19 || next > 22) {
                                errorType = new Object[1];
                                decodeBytes(errorStart, errorLength, commonSeed, errorType);
                                if (!Class.forName((String) errorType[0]).isInstance(failure) || next < 22 || next > 24) {
                                    if (next >= 24 && next <= 38) {
                                        pc = 13;
                                    } else {
                                        errorType = new Object[1];
                                        decodeBytes(errorStart, errorLength, commonSeed, errorType);
                                        if (!Class.forName((String) errorType[0]).isInstance(failure)
                                                || next < 24 || next > 42) {
                                            errorType = new Object[1];
                                            decodeBytes(errorStart, errorLength, commonSeed, errorType);
                                            if (!Class.forName((String) errorType[0]).isInstance(failure)
                                                    || next < 78 || next > 94) {
                                                throw failure;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // The failure is handed to the interpreter via execute(43) before execution
                    // resumes.
                    interpreter.objectOperand = failure;
                    interpreter.execute(43);
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Fills byteTable for decodeBytes and sets seedC; the static initializer runs it before any
     * decode.
     */
    public static void initByteTable() {
        try {
            byte[] data = new byte[971];
            // System.arraycopy requires the encoded literal to hold at least 971 bytes.
            System.arraycopy(""
                    .getBytes("ISO-8859-1"), 0, data, 0, 971);
            byteTable = data;
            // seedC is assigned only after byteTable, so it never holds 185 while the table is
            // unset.
            seedC = 185;
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public static void initFlagsTwo() {
        // Sets the state decodeChars reads; with both alt flags true, decodeChars takes its byte
        // branch on every call.
        keyB = -386062147;
        modeCharsAlt = true;
        modeBytesAlt = true;
        cipherChars = new char[]{};
    }

    /**
     * Throws e as is while the compiler treats T as unchecked, so checked exceptions pass without
     * wrapping or declaration; the RuntimeException return type lets callers write throw
     * rethrow(e) so the compiler sees that path end.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable e) throws T {
        throw (T) e;
    }
}
