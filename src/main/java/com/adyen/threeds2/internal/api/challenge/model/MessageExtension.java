package com.adyen.threeds2.internal.api.challenge.model;

import atd.cipher.CipherState;

import com.adyen.threeds2.ChallengeResult;
import com.adyen.threeds2.InitializeResultKt;
import com.adyen.threeds2.internal.api.JsonExtensionsKt;
import com.adyen.threeds2.internal.api.JsonObjectExtensionsKt;
import com.adyen.threeds2.internal.api.challenge.model.type.ErrorType;
import com.adyen.threeds2.internal.exception.ThreeDS2ChallengeException;
import com.adyen.threeds2.internal.result.MessageField;
import com.adyen.threeds2.internal.result.Result;
import com.adyen.threeds2.internal.result.ResultCode;

import java.util.ArrayList;
import java.util.List;

import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonObject;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The type Message extension.
 */
final class MessageExtension {

    private static long stringKey;

    private String name;
    private String id;
    private boolean criticalityIndicator;
    private JsonObject data;

    static {
        initStringKey();
    }

    /**
     * Instantiates a new Message extension.
     *
     * @param name              the name
     * @param id                the id
     * @param data              the data
     */
    public MessageExtension(String name, String id, JsonObject data) {
        this.name = name;
        this.id = id;
        this.criticalityIndicator = false;
        this.data = data;
    }

    /**
     * Instantiates a Message extension from its JSON form, validating its fields.
     *
     * @param json the json object
     */
    private MessageExtension(JsonObject json) {
        try {
            MessageField nameField = MessageField.MESSAGE_EXTENSION_NAME;
            name = (String) JsonObjectExtensionsKt.getString(json, nameField).getOrThrow();
            if (name.length() > 64) {
                Object[] out = new Object[1];
                decryptString("", 0, out);
                String message = ((String) out[0]).intern();
                throw new ThreeDS2ChallengeException(message, ErrorType.DATA_ELEMENT_INVALID_FORMAT,
                        ResultCode.MESSAGE_FIELD_TOO_LONG, nameField);
            }

            MessageField idField = MessageField.MESSAGE_EXTENSION_ID;
            id = (String) JsonObjectExtensionsKt.getString(json, idField).getOrThrow();
            if (id.length() > 64) {
                Object[] out = new Object[1];
                decryptString("", 0, out);
                String message = ((String) out[0]).intern();
                throw new ThreeDS2ChallengeException(message, ErrorType.DATA_ELEMENT_INVALID_FORMAT,
                        ResultCode.MESSAGE_FIELD_TOO_LONG, idField);
            }

            criticalityIndicator = (Boolean) JsonObjectExtensionsKt.getBoolean(json,
                    MessageField.MESSAGE_EXTENSION_CRITICALITY_INDICATOR).getOrThrow();
            if (criticalityIndicator) {
                // critical extensions are not supported
                Object[] out = new Object[1];
                decryptString("", 0, out);
                String message = ((String) out[0]).intern();
                throw new ThreeDS2ChallengeException(message, ErrorType.MESSAGE_EXTENSION_MISSING,
                        ResultCode.MESSAGE_EXTENSION_IS_CRITICAL);
            }

            MessageField dataField = MessageField.MESSAGE_EXTENSION_DATA;
            data = (JsonObject) JsonObjectExtensionsKt.getJsonObject(json, dataField).getOrThrow();
            if (data.toString().length() > 8059) {
                Object[] out = new Object[1];
                decryptString("", 0, out);
                String message = ((String) out[0]).intern();
                throw new ThreeDS2ChallengeException(message, ErrorType.DATA_ELEMENT_INVALID_FORMAT,
                        ResultCode.MESSAGE_FIELD_TOO_LONG, dataField);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Sets the key used to decode the embedded strings.
     */
    public static void initStringKey() {
        stringKey = 254788429054016197L;
    }

    /**
     * Decodes an embedded string and stores the result in {@code out[0]}.
     */
    private static void decryptString(String encrypted, int offset, Object[] out) {
        char[] chars = encrypted != null ? encrypted.toCharArray() : null;
        CipherState state = new CipherState();
        char[] decoded = CipherState.decode(stringKey ^ 0x1e22cd2f140bc253L, chars, offset);
        state.index = 4;
        while (true) {
            int index = state.index;
            if (index >= decoded.length) {
                break;
            }
            int position = state.position = index - 4;
            decoded[index] = ChallengeResult.Cancelled.shiftChar(decoded[index] ^ decoded[index % 4], position,
                    stringKey);
            InitializeResultKt.nextIndex(state, state);
        }
        out[0] = new String(decoded, 4, decoded.length - 4);
    }

    /**
     * Returns the name of the Message Extension passed as {@code args[0]}.
     */
    public static Object invokeGetName(Object[] args, int first, int second, int third) {
        return readName(args);
    }

    private static Object readName(Object[] args) {
        MessageExtension extension = (MessageExtension) args[0];
        return extension.name;
    }

    /**
     * From json array list.
     *
     * @param jsonArray the json array
     * @return the list
     */
    public static List<MessageExtension> fromJsonArray(JsonArray jsonArray) {
        ArrayList<MessageExtension> list = new ArrayList<>();
        for (int i = 0; i < jsonArray.content.size(); i++) {
            Result<JsonObject> result = JsonObjectExtensionsKt.asJsonObject(jsonArray.content.get(i),
                    MessageField.NONE);
            if (result instanceof Result.Success) {
                list.add(new MessageExtension((JsonObject) ((Result.Success) result).getValue()));
            }
        }
        return list;
    }

    /**
     * Convert to json json object.
     *
     * @return the json object
     * @throws JSONException the json exception
     */
    public final JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put(MessageField.MESSAGE_EXTENSION_NAME.getIdentifier(), name);
        json.put(MessageField.MESSAGE_EXTENSION_ID.getIdentifier(), id);
        json.put(MessageField.MESSAGE_EXTENSION_CRITICALITY_INDICATOR.getIdentifier(), criticalityIndicator);
        json.put(MessageField.MESSAGE_EXTENSION_DATA.getIdentifier(), JsonExtensionsKt.toJSONObject(data));
        return json;
    }

    /**
     * Clear.
     */
    public final void clear() {
        this.name = null;
        this.id = null;
        this.criticalityIndicator = false;
        this.data = null;
    }

    /**
     * Get the {@link MessageExtension#data} of the Message Extension
     *
     * @return {@link MessageExtension#data}
     */
    public final JsonObject getData() {
        return this.data;
    }

    /**
     * Get the {@link MessageExtension#id} of the Message Extension
     *
     * @return {@link MessageExtension#id}
     */
    public final String getId() {
        return this.id;
    }

    /**
     * Get the {@link MessageExtension#name} of the Message Extension
     *
     * @return {@link MessageExtension#name}
     */
    public final String getName() {
        return (String) invokeGetName(new Object[]{this}, 500102484, -500102484, System.identityHashCode(this));
    }

    /**
     * Gets the version stored in the data of the Message Extension.
     *
     * @return the version if it exists - null otherwise
     */
    public final String getVersion() {
        if (this.data == null) {
            return null;
        }
        Result<String> result = JsonObjectExtensionsKt.getString(this.data, MessageField.MESSAGE_EXTENSION_VERSION);
        if (result instanceof Result.Success) {
            return (String) ((Result.Success) result).getValue();
        }
        return null;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
