/*
 * Turns a decoded challenge-flow JSON message into a typed response object. The static parse
 * method reads the message type and hands the object to the challenge-response or error subclass;
 * any other type is rejected. The shared constructor reads the type, version, three transaction
 * identifiers and optional extensions, and fails when more than ten extensions arrive. Both error
 * paths build their message text with decodeString from the packed character table. clear drops
 * the parsed data once the response is no longer needed.
 */
package com.adyen.threeds2.internal.api.challenge.model;

import android.graphics.PointF;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.ViewConfiguration;

import codec.util.IndexCounter;

import com.adyen.threeds2.internal.api.JsonObjectExtensionsKt;
import com.adyen.threeds2.internal.api.challenge.input.CancelledChallengeInput;
import com.adyen.threeds2.internal.api.challenge.input.NoEntryChallengeInput;
import com.adyen.threeds2.internal.api.challenge.model.type.ErrorType;
import com.adyen.threeds2.internal.api.challenge.model.type.MessageType;
import com.adyen.threeds2.internal.deviceinfo.parameter.packagemanager.GetInstallerPackageName;
import com.adyen.threeds2.internal.exception.ThreeDS2ChallengeException;
import com.adyen.threeds2.internal.result.MessageField;
import com.adyen.threeds2.internal.result.ResultCode;
import com.adyen.threeds2.internal.result.models.TransactionIdentifiers;

import java.util.List;
import java.util.Locale;

import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonObject;

public abstract class MessageResponse {
    /**
     * Key shared by every decodeString call; each message also supplies its own per-call key.
     */
    private static long decodeKey = -5099366404576750824L;
    /**
     * Holds 48 packed characters: the parse message uses indices 0 to 22 and the extension-count
     * message uses 23 to 47.
     */
    private static char[] encodedChars = {'\uaa01', '\u5376', '\u589e', '\u41d9', '\u4f64', '\u74b1', '\u7dcc', '\u7b58',
            '\u60ba', '\u69fd', '\u171b', '\u1c48', '\u05e7', '\u0336', '\u085b', '\u319d', '\u3f68', '\u246c',
            '\u2d91', '\u2ac8', '\ud06d', '\ud9e2', '\uc688', '\ua5cc', '\u5ca7', '\u5757', '\u4e48', '\u40b5',
            '\u7b69', '\u7216', '\u74d1', '\u6f38', '\u662d', '\u18c0', '\u139c', '\u0a3d', '\u0ce6', '\u078b',
            '\u3e41', '\u30f7', '\u2ba6', '\u224b', '\u2548', '\udff0', '\ud62d', '\uc91c', '\uc381', '\ufa36'};

    private MessageType messageType;
    private String messageVersion;
    private final TransactionIdentifiers transactionIdentifiers;

    private List<MessageExtension> extensions;

    /**
     * Each getOrThrow call makes a missing or malformed field abort construction with an
     * exception.
     */
    public MessageResponse(JsonObject jsonObject) throws ThreeDS2ChallengeException {
        this.messageType = MessageType.of(JsonObjectExtensionsKt.getString(jsonObject, MessageField.MESSAGE_TYPE).getOrThrow());
        this.messageVersion = JsonObjectExtensionsKt.getString(jsonObject, MessageField.MESSAGE_VERSION).getOrThrow();

        final String sdkTransactionId = JsonObjectExtensionsKt.getUuid(jsonObject, MessageField.SDK_TRANSACTION_ID).getOrThrow();
        final String threeDSServerTransactionId = JsonObjectExtensionsKt.getUuid(jsonObject, MessageField.THREEDS_SERVER_TRANSACTION_ID).getOrThrow();
        // Runs the subclass override before the subclass's own field initializers have run, so an
        // override must not read subclass fields.
        final String acsTransactionId = extractString(jsonObject, MessageField.ACS_TRANSACTION_ID);
        // No fourth identifier is known at this point, so null is passed.
        this.transactionIdentifiers = new TransactionIdentifiers(sdkTransactionId, threeDSServerTransactionId, acsTransactionId, null);

        final JsonArray messageExtensions = JsonObjectExtensionsKt.getOptJsonArray(jsonObject, MessageField.MESSAGE_EXTENSION).getOrThrow();
        // Extensions stay null, not an empty list, when the field is absent; clear and the size
        // check rely on that.
        this.extensions = (null != messageExtensions) ? MessageExtension.fromJsonArray(messageExtensions) : null;

        // Reject if more than 10 extensions
        if (null != extensions && 10 < extensions.size()) {
            // Converting zero quarter-seconds gives 0.0, so the sign term below is 0 and only the
            // added constant forms the key.
            final double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
            final char key = (char) ((degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1) + 4048);
            final int length = TextUtils.getOffsetAfter("", 0) + 25;
            // getMirror('0') returns '0' (48), so the offset is 71 - 48 = 23, and with the length
            // of 0 + 25 the message spans indices 23 to 47.
            final int offset = 71 - AndroidCharacter.getMirror('0');
            final Object[] decoded = new Object[1];
            decodeString(key, length, offset, decoded);
            // The decoded text is used as a format pattern that receives the extension count.
            throw new ThreeDS2ChallengeException(String.format(Locale.ENGLISH, ((String) decoded[0]).intern(), extensions.size()), ErrorType.DATA_ELEMENT_INVALID_FORMAT, ResultCode.TOO_MANY_MESSAGE_EXTENSIONS);
        }
    }

    // Decodes `length` characters of encodedChars, starting at `offset`, with the given key into out[0].
    private static void decodeString(char key, int length, int offset, Object[] out) {
        // One counter object drives both loops and is reset to zero before each.
        final IndexCounter counter = new IndexCounter();
        final long[] decoded = new long[length];
        counter.value = 0;
        while (counter.value < length) {
            final int index = counter.value;
            // The first pass turns each packed character into a long that depends on its position,
            // the shared key and the per-call key.
            decoded[index] = GetInstallerPackageName.Companion.decodeLong(NoEntryChallengeInput.decodeChar(encodedChars[offset + index]), counter.value, decodeKey, key);
            CancelledChallengeInput.increment(counter, counter);
        }
        final char[] chars = new char[length];
        counter.value = 0;
        while (counter.value < length) {
            final int index = counter.value;
            // The second pass narrows each long back to a char to build the result string.
            chars[index] = (char) (int) decoded[index];
            CancelledChallengeInput.increment(counter, counter);
        }
        out[0] = new String(chars);
    }

    public static MessageResponse parse(JsonObject jsonObject) throws ThreeDS2ChallengeException {
        final String messageType = JsonObjectExtensionsKt.getString(jsonObject, MessageField.MESSAGE_TYPE).getOrThrow();
        // The type is read here and again in the subclass constructor; only the two listed types
        // produce an object.
        switch (MessageType.of(messageType)) {
            case CHALLENGE_RESPONSE:
                return new ChallengeMessageResponse(jsonObject);
            case ERROR:
                return new ErrorMessageResponse(jsonObject);
            default:
                final ThreeDS2ChallengeException.Companion companion = ThreeDS2ChallengeException.Companion;
                // The length of a zero vector is 0, so the key is 0.
                final float length = PointF.length(0.0F, 0.0F);
                final char key = (char) (length > 0.0F ? 1 : length == 0.0F ? 0 : -1);
                // Trimming an empty string leaves length 0, so 23 characters are decoded.
                final int decodedLength = 23 - TextUtils.getTrimmedLength("");
                // Shifting by 16 gives 0 for any fade duration below 65536, so decoding starts at
                // index 0.
                final int offset = ViewConfiguration.getScrollBarFadeDuration() >> 16;
                final Object[] decoded = new Object[1];
                decodeString(key, decodedLength, offset, decoded);
                // The raw type text is appended so the error shows which type was refused.
                final String message = new StringBuilder().append(((String) decoded[0]).intern()).append(messageType).toString();
                throw new ThreeDS2ChallengeException(message, ErrorType.MESSAGE_RECEIVED_INVALID, ResultCode.INVALID_MESSAGE_TYPE);
        }
    }

    public abstract boolean requiresEncryption();

    public abstract String extractString(JsonObject jsonObject, MessageField field);

    /**
     * Releases the parsed message data held by this response.
     */
    public void clear() {
        // After this call the getters for type and version return null.
        this.messageType = null;
        this.messageVersion = null;
        // The identifiers field is final, so it is destroyed in place rather than set to null.
        this.transactionIdentifiers.destroy();

        if (null != extensions) {
            for (final MessageExtension extension : extensions) {
                if (null != extension) {
                    extension.clear();
                }
            }

            // Each extension is cleared before the list is emptied and the reference dropped.
            extensions.clear();
            extensions = null;
        }
    }

    public MessageType getMessageType() {
        return messageType;
    }

    public String getMessageVersion() {
        return messageVersion;
    }

    public TransactionIdentifiers getTransactionIdentifiers() {
        return transactionIdentifiers;
    }
}
