/*
 * Holds an SDK app id and an SDK reference number read from a JSON object, and create picks one of
 * three subclasses by matching a type field against names built at run time. Each JSON key and
 * type name comes from decryptString, which runs a keyed character stream over its text and calls
 * helper methods found by reflection and cached in ReflectionCache.timedout under fixed integer
 * keys. decodeString builds those helper method names from stringTable, which the static
 * initializer fills through init before any decoding. Many methods also advance the static
 * counters cursor/cursorNext and stateIndex/stateNext, which all instances share. Checked failures
 * leave through rethrow as undeclared exceptions.
 */
package atd.af;

import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import atd.cipher.ChallengeResultTimeout;
import atd.reflection.ReflectionCache;

import java.lang.reflect.Method;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthenticationRequestParameters {
    /**
     * Byte table read by decodeString for every byte after the first; it is null only until the
     * static initializer calls init.
     */
    private static byte[] stringTable = null;
    private static int tableSeed;
    /**
     * Shared counters, always updated modulo 128, so their values stay in 0..127.
     */
    private static int cursor = 0;
    private static int cursorNext = 1;
    private static int stateIndex = 0;
    private static int stateNext = 1;
    /**
     * keyLong, keyInt and keyChar are each XORed with the same 64-bit mask in decryptString to
     * form the final per-character mask.
     */
    private static long keyLong = -6757399832308763633L;
    private static int keyInt = 1458778038;
    private static char keyChar = '\u2fb6';
    private String sdkAppId;
    private String sdkReferenceNumber;

    /**
     * Throws JSONException when the reference number key is absent; an absent app id does not
     * throw.
     */
    public AuthenticationRequestParameters(JSONObject json) throws JSONException {
        // View.getDefaultSize(0, 0) returns 0 here, so the key is 648, and TextUtils.indexOf on an
        // empty string returns -1, so the shift is 1785501777.
        char appIdKey = (char) (View.getDefaultSize(0, 0) + 648);
        int appIdShift = TextUtils.indexOf("", '0', 0, 0) + 1785501778;
        Object[] appIdName = new Object[1];
        decryptString(appIdKey, "", "", "", appIdShift, appIdName);
        // optString returns an empty string for a missing key, so the app id is optional.
        this.sdkAppId = json.optString(((String) appIdName[0]).intern());
        char referenceKey = (char) (20229 - android.os.Process.getGidForName(""));
        // The shift is -730160122 whenever the maximum key code fits in 16 bits, since the shift
        // term is then 0.
        int referenceShift = -730160122 - (KeyEvent.getMaxKeyCode() >> 16);
        Object[] referenceName = new Object[1];
        decryptString(referenceKey, "", "", "", referenceShift, referenceName);
        // getString throws if the key is missing or null, which makes the reference number
        // required.
        this.sdkReferenceNumber = json.getString(((String) referenceName[0]).intern());
    }

    /**
     * Stores both values as given, without any checks.
     */
    public AuthenticationRequestParameters(String sdkAppId, String sdkReferenceNumber) {
        this.sdkAppId = sdkAppId;
        this.sdkReferenceNumber = sdkReferenceNumber;
    }

    public void clear() {
        int next = stateNext + 55;
        stateIndex = next % 128;
        if (next % 2 != 0) {
            this.sdkAppId = null;
            this.sdkReferenceNumber = null;
            int unused = 76 / 0;
            return;
        }
        // After clear, getSdkAppId returns null until new values are set.
        this.sdkAppId = null;
        this.sdkReferenceNumber = null;
    }

    // Decodes an obfuscated string into out[0] with the help of reflectively resolved methods.
    private static void decryptString(char key, String keyText, String tableText, String cipherText, int shift,
            Object[] out) {
        // Any exception inside, checked or not, leaves through rethrow at the end.
        try {
            Object cipherChars;
            // A null cipherText passes through as null, and the later read of input.length then
            // throws NullPointerException.
            if (cipherText != null) {
                cursorNext = (cursor + 59) % 128;
                cipherChars = cipherText.toCharArray();
            } else {
                cipherChars = cipherText;
            }
            char[] input = (char[]) cipherChars;
            char[] tableChars = (char[]) (tableText != null ? tableText.toCharArray() : tableText);
            Object keyChars;
            if (keyText != null) {
                keyChars = keyText.toCharArray();
                cursorNext = (cursor + 21) % 128;
            } else {
                keyChars = keyText;
            }
            char[] keySource = (char[]) keyChars;
            ChallengeResultTimeout state = new ChallengeResultTimeout();
            int keyLength = keySource.length;
            char[] keyBuffer = new char[keyLength];
            int tableLength = tableChars.length;
            char[] table = new char[tableLength];
            // The copies are changed in place: the first key char XORed with key, the third table
            // char raised by shift, and table and key slots overwritten each round. keyText
            // therefore needs at least one char and tableText at least three.
            System.arraycopy(keySource, 0, keyBuffer, 0, keyLength);
            System.arraycopy(tableChars, 0, table, 0, tableLength);
            keyBuffer[0] ^= key;
            table[2] += (char) shift;
            int length = input.length;
            char[] output = new char[length];
            // state carries the loop position and a char value between the reflective helpers, so
            // each helper gets the same ChallengeResultTimeout instance.
            state.index = 0;
            while (state.index < length) {
                cursorNext = (cursor + 85) % 128;
                Throwable failure;
                invoke: {
                    Map cache;
                    int secondIndex;
                    int firstIndex;
                    try {
                        Object[] firstArgs = {state};
                        cache = ReflectionCache.timedout;
                        // On a cache miss the method is resolved once and stored, so later
                        // characters and later calls skip class loading and name building.
                        Object firstMethod = cache.get(262890898);
                        if (firstMethod == null) {
                            int classId = 1862 - TextUtils.getOffsetAfter("", 0);
                            long threadTime = SystemClock.currentThreadTimeMillis();
                            long uptime = SystemClock.uptimeMillis();
                            // The second and third arguments come from sign comparisons of the
                            // clock readings, not from their magnitudes.
                            Class owner = (Class) ReflectionCache.loadClass(classId,
                                    (char) (1 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1)),
                                    22 - (uptime < 0L ? -1 : uptime == 0L ? 0 : 1));
                            byte zero = (byte) 0;
                            byte same = (byte) zero;
                            Object[] methodName = new Object[1];
                            // All seeds are 0, so decodeString yields a one-byte name and never
                            // reads stringTable.
                            decodeString(zero, same, (byte) same, methodName);
                            firstMethod = owner.getMethod((String) methodName[0], Object.class);
                            cache.put(262890898, firstMethod);
                        }
                        // The first helper returns the table index used for this character.
                        firstIndex = (Integer) ((Method) firstMethod).invoke(null, firstArgs);
                        Object[] secondArgs = {state};
                        Object secondMethod = cache.get(-2032575242);
                        if (secondMethod == null) {
                            secondMethod = ((Class) ReflectionCache.loadClass(273 - AndroidCharacter.getMirror('0'),
                                    (char) (ViewConfiguration.getLongPressTimeout() >> 16),
                                    (ViewConfiguration.getKeyRepeatDelay() >> 16) + 43)).getMethod("", Object.class);
                            cache.put(-2032575242, secondMethod);
                        }
                        secondIndex = (Integer) ((Method) secondMethod).invoke(null, secondArgs);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break invoke;
                    }
                    // The key slot cycles through positions 0 to 3 by state.index % 4, so the key
                    // must hold at least four chars for inputs longer than one.
                    int mixed = keyBuffer[state.index % 4] * 32718;
                    char tableChar = table[firstIndex];
                    Object[] mixArgs;
                    Object mixMethod;
                    try {
                        mixArgs = new Object[3];
                        mixArgs[2] = (int) tableChar;
                        mixArgs[1] = mixed;
                        mixArgs[0] = state;
                        mixMethod = cache.get(484986213);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break invoke;
                    }
                    Class<Integer> intType = int.class;
                    try {
                        if (mixMethod == null) {
                            float friction = ViewConfiguration.getScrollFriction();
                            int classId = (friction > 0.0F ? 1 : friction == 0.0F ? 0 : -1) + 2445;
                            char classKey = (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                            float zeroLength = PointF.length(0.0F, 0.0F);
                            Class owner = (Class) ReflectionCache.loadClass(classId, classKey,
                                    18 - (zeroLength > 0.0F ? 1 : zeroLength == 0.0F ? 0 : -1));
                            byte zero = (byte) 0;
                            byte one = (byte) (zero + 1);
                            Object[] methodName = new Object[1];
                            // Seeds 0, 1 and 0 give a one-byte name with a different first byte,
                            // again without reading stringTable.
                            decodeString(zero, one, (byte) (one - 1), methodName);
                            mixMethod = owner.getMethod((String) methodName[0], Object.class, intType, intType);
                            cache.put(484986213, mixMethod);
                        }
                        ((Method) mixMethod).invoke(null, mixArgs);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break invoke;
                    }
                    int mixedSecond = keyBuffer[secondIndex] * 32718;
                    char tableCharSecond = table[firstIndex];
                    char nextChar;
                    try {
                        Object[] charArgs = new Object[2];
                        charArgs[1] = (int) tableCharSecond;
                        charArgs[0] = mixedSecond;
                        Object charMethod = cache.get(-919285918);
                        if (charMethod == null) {
                            long elapsed = SystemClock.elapsedRealtimeNanos();
                            charMethod = ((Class) ReflectionCache.loadClass((elapsed < 0L ? -1
                                    : elapsed == 0L ? 0 : 1) + 2968,
                                    (char) (TextUtils.indexOf("", '0', 0, 0) + 9914),
                                    TextUtils.indexOf("", "", 0, 0) + 37)).getMethod("", intType, intType);
                            cache.put(-919285918, charMethod);
                        }
                        nextChar = (Character) ((Method) charMethod).invoke(null, charArgs);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break invoke;
                    }
                    // The helper's char replaces the table slot at secondIndex, so each character
                    // changes the table used for the next one.
                    table[secondIndex] = nextChar;
                    // The key slot takes state.value as the helpers left it, and that same value
                    // feeds the output below.
                    char stateChar = keyBuffer[secondIndex] = state.value;
                    int position = state.index;
                    // Each output char is the state char XOR the input char XOR the three masked
                    // constants; the char casts keep only the low 16 bits.
                    long mixedKey = stateChar ^ input[position] ^ (keyLong ^ 0xc5b1da3056f32fb6L);
                    output[position] = (char) (int) ((int) (keyInt ^ 0xc5b1da3056f32fb6L) ^ mixedKey
                            ^ (char) (int) (keyChar ^ 0xc5b1da3056f32fb6L));
                    state.index = position + 1;
                    continue;
                }
                // Method.invoke wraps a helper's exception in InvocationTargetException, so the
                // cause is thrown when present, letting callers see the helper's own exception.
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            }
            // out[0] is written only after every character succeeds, so on failure it keeps its
            // old content.
            out[0] = new String(output);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public final String getSdkAppId() {
        int next = stateIndex = (stateNext + 125) % 128;
        // Returns the stored app id, which is null after clear or when the constructor received
        // null.
        String appId = this.sdkAppId;
        int following = next + 9;
        stateNext = following % 128;
        if (following % 2 == 0) {
            throw null;
        }
        return appId;
    }

    static {
        // init must run first so that stringTable is not null for decodeString; the counters and
        // keys are then set to the same values as their field initializers.
        init();
        cursor = 0;
        cursorNext = 1;
        stateIndex = 0;
        stateNext = 1;
        keyLong = -6757399832308763633L;
        keyInt = 1458778038;
        keyChar = '\u2fb6';
    }

    // Picks the subclass that matches the type string stored in the JSON object.
    public static AuthenticationRequestParameters create(JSONObject json) {
        // The type key is read with getString, so a missing type throws JSONException, which
        // rethrow passes on undeclared.
        try {
            stateNext = (stateIndex + 123) % 128;
            float zeroLength = PointF.length(0.0F, 0.0F);
            // PointF.length(0, 0) is 0, so the sign term is 0 and the key is 20230.
            char typeKey = (char) ((zeroLength > 0.0F ? 1 : zeroLength == 0.0F ? 0 : -1) + 20230);
            int typeShift = -730160122 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
            Object[] typeName = new Object[1];
            decryptString(typeKey, "", "", "", typeShift, typeName);
            String type = json.getString(((String) typeName[0]).intern());
            float maxVolume = AudioTrack.getMaxVolume();
            // AudioTrack.getMaxVolume returns 1.0, so the key is 9216.
            char firstKey = (char) (9217 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1));
            int firstShift = 1458659067 - (ViewConfiguration.getTouchSlop() >> 8);
            Object[] firstType = new Object[1];
            decryptString(firstKey, "", "", "", firstShift, firstType);
            // Candidates are tested in a fixed order and the first match wins; equals compares
            // content, so the intern call does not affect the result.
            if (((String) firstType[0]).intern().equals(type)) {
                FirstTypeParameters parameters = new FirstTypeParameters(json);
                stateIndex = (stateNext + 77) % 128;
                return parameters;
            }
            float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            char secondKey = (char) (52945 - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1));
            // indexOf of '0' in an empty string is -1, so the shift is 0.
            int secondShift = TextUtils.indexOf("", '0') + 1;
            Object[] secondType = new Object[1];
            decryptString(secondKey, "", "", "", secondShift, secondType);
            if (((String) secondType[0]).intern().equals(type)) {
                return new SecondTypeParameters(json);
            }
            char thirdKey = (char) (TextUtils.indexOf("", "", 0) + 44838);
            // normalizeMetaState(0) is 0, so the shift is 904217840, and the key on the line above
            // is 44838 because indexOf("", "", 0) is 0.
            int thirdShift = KeyEvent.normalizeMetaState(0) + 904217840;
            Object[] thirdType = new Object[1];
            decryptString(thirdKey, "", "", "", thirdShift, thirdType);
            // A type matching none of the three names ends with the exception from
            // CRYPTO_FAILURE.toException().
            if (!((String) thirdType[0]).intern().equals(type)) {
                throw atd.af.AuthenticationRequestParameters.CRYPTO_FAILURE.toException();
            }
            return new ThirdTypeParameters(json);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static void requireInstance(AuthenticationRequestParameters authenticationRequestParameters,
            Class<? extends AuthenticationRequestParameters> cls) {
        // isInstance also accepts subclasses of cls and returns false for null, so a null argument
        // always throws.
        stateNext = (stateIndex + 57) % 128;
        if (!cls.isInstance(authenticationRequestParameters)) {
            throw atd.af.AuthenticationRequestParameters.CRYPTO_FAILURE.toException();
        }
        stateNext = (stateIndex + 9) % 128;
    }

    // Builds a method name from the byte table and stores it in out[0].
    private static void decodeString(short lengthSeed, int valueSeed, byte offsetSeed, Object[] out) {
        // With lengthSeed 0 the length is 1. A lengthSeed of 1 gives -3 and
        // NegativeArraySizeException.
        int length = 1 - lengthSeed * 4;
        int value = valueSeed * 4 + 102;
        int offset = 4 - offsetSeed * 3;
        byte[] table = stringTable;
        byte[] bytes = new byte[length];
        fill: {
            int step;
            int count;
            if (table == null) {
                // With no table, every byte after the start falls by length, so length 3 from 102
                // gives 99, 96, 93.
                step = length;
                count = 0;
            } else {
                int start = 0;
                count = start + 1;
                bytes[start] = (byte) value;
                if (count == length) {
                    break fill;
                }
                step = table[offset];
            }
            while (true) {
                value += -step;
                offset++;
                int position = count;
                count = position + 1;
                bytes[position] = (byte) value;
                if (count == length) {
                    break;
                }
                step = table[offset];
            }
        }
        // The String(byte[], int) constructor uses 0 as the high byte, so each byte becomes one
        // char from 0 to 255.
        out[0] = new String(bytes, 0);
    }

    public static void init() {
        // Being public, init can run again later and replace the table that later calls of
        // decodeString read.
        stringTable = new byte[]{};
        tableSeed = 143;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // At the call sites T is inferred as RuntimeException, so checked throwables pass the
        // compiler undeclared. The RuntimeException return type lets callers write throw
        // rethrow(...) so every path visibly ends.
        throw (T) thrown;
    }
}
