package com.adyen.threeds2.internal.api.challenge.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cipher.state.DecryptionCursor;

import com.adyen.threeds2.internal.api.JsonObjectExtensionsKt;
import com.adyen.threeds2.internal.api.challenge.model.type.ErrorType;
import com.adyen.threeds2.internal.deviceinfo.parameter.PermissionRequestedChecker;
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.secure.EnabledInputMethods;
import com.adyen.threeds2.internal.exception.ThreeDS2ChallengeException;
import com.adyen.threeds2.internal.result.MessageField;
import com.adyen.threeds2.internal.result.ResultCode;

import java.util.Objects;

import kotlinx.serialization.json.JsonObject;

/**
 * Represents the different density issuer image sizes.
 */
@SuppressWarnings("unused")
public final class Image implements Parcelable {
    private static char firstHalfMask;
    private static char firstHalfKey;
    private static char secondHalfMask;
    private static char secondHalfKey;

    static {
        initKeys();
    }

    /**
     * Issuer Image Medium Density.
     */
    @Nullable
    private String medium;

    /**
     * Issuer Image High Density.
     */
    @Nullable
    private String high;

    /**
     * Issuer Image Extra High Density.
     */
    @Nullable
    private String extraHigh;

    private Image(@NonNull JsonObject json) throws ThreeDS2ChallengeException {
        medium = JsonObjectExtensionsKt.getOptString(json, MessageField.ISSUER_IMAGE_MEDIUM).getOrThrow();
        high = JsonObjectExtensionsKt.getOptString(json, MessageField.ISSUER_IMAGE_HIGH).getOrThrow();
        extraHigh = JsonObjectExtensionsKt.getOptString(json, MessageField.ISSUER_IMAGE_EXTRA_HIGH).getOrThrow();

        if (medium == null && high == null && extraHigh == null) {
            throw new ThreeDS2ChallengeException(decryptString("", TextUtils.lastIndexOf("", '0', 0, 0) + 25).intern(), ErrorType.DATA_ELEMENT_INVALID_FORMAT, ResultCode.MESSAGE_ISSUER_IMAGE_NO_DENSITY_PRESENT);
        }
    }

    /**
     * Sets the key characters used to decode the encrypted messages.
     */
    public static void initKeys() {
        secondHalfMask = '\ua7d4';
        secondHalfKey = '\ua778';
        firstHalfKey = '\u7257';
        firstHalfMask = '\u0cd6';
    }

    /**
     * Decodes an encrypted message, processed two characters at a time over 16 rounds.
     *
     * @param encrypted The encrypted characters.
     * @param length    The number of characters of the decoded message.
     * @return The decoded message.
     */
    private static String decryptString(String encrypted, int length) {
        final char[] input = encrypted != null ? encrypted.toCharArray() : null;
        final DecryptionCursor cursor = new DecryptionCursor();
        final char[] output = new char[input.length];
        cursor.position = 0;
        final char[] block = new char[2];
        while (cursor.position < input.length) {
            block[0] = input[cursor.position];
            block[1] = input[cursor.position + 1];
            int sum = 58224;
            for (int round = 0; round < 16; round++) {
                final char first = block[0];
                final char second = PermissionRequestedChecker.decryptRound(block[1],
                        first + sum ^ (first << 4) + (char) (int) (secondHalfMask ^ 0x7ccf099184049c05L), first >>> 5,
                        secondHalfKey);
                block[1] = second;
                block[0] = PermissionRequestedChecker.decryptRound(block[0],
                        second + sum ^ (second << 4) + (char) (int) (firstHalfMask ^ 0x7ccf099184049c05L), second >>> 5,
                        firstHalfKey);
                sum -= 40503;
            }
            output[cursor.position] = block[0];
            output[cursor.position + 1] = block[1];
            EnabledInputMethods.Companion.advanceCursor(cursor, cursor);
        }
        return new String(output, 0, length);
    }

    @Nullable
    public static Image parse(@NonNull JsonObject message, @NonNull MessageField member) {
        final JsonObject jsonObject = JsonObjectExtensionsKt.getOptJsonObject(message, member).getOrThrow();
        try {
            return jsonObject != null ? new Image(jsonObject) : null;
        } catch (ThreeDS2ChallengeException e) {
            throw sneakyThrow(new ThreeDS2ChallengeException(decryptString("", Long.signum(SystemClock.elapsedRealtime()) + 24).intern() + member.getIdentifier(), ErrorType.DATA_ELEMENT_INVALID_FORMAT, ResultCode.MESSAGE_FIELD_INVALID_FORMAT, member));
        }
    }

    public void clear() {
        medium = null;
        high = null;
        extraHigh = null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (other == null || getClass() != other.getClass()) {
            return false;
        }

        Image image = (Image) other;
        return Objects.equals(medium, image.medium)
                && Objects.equals(high, image.high)
                && Objects.equals(extraHigh, image.extraHigh);
    }

    @Override
    public int hashCode() {
        int result = medium != null ? medium.hashCode() : 0;
        result = 31 * result + (high != null ? high.hashCode() : 0);
        result = 31 * result + (extraHigh != null ? extraHigh.hashCode() : 0);
        return result;
    }

    /**
     * @return Issuer Image Extra High Density
     */
    @Nullable
    public String getExtraHigh() {
        return extraHigh;
    }

    /**
     * @return Issuer Image High Density
     */
    @Nullable
    public String getHigh() {
        return high;
    }

    /**
     * @return Issuer Image Medium Density
     */
    @Nullable
    public String getMedium() {
        return medium;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        writeOptionalString(dest, medium);
        writeOptionalString(dest, high);
        writeOptionalString(dest, extraHigh);
    }

    /**
     * Retrieves an optional `String` from the {@param source} Parcel.
     *
     * @param source The `Parcel` to read from.
     * @return The `String` read from the parcel, or `null` if it is absent or empty.
     */
    @Nullable
    private static String readOptionalString(@NonNull Parcel source) {
        final String string = source.readString();
        return !TextUtils.isEmpty(string) ? string : null;
    }

    /**
     * Writes an optional String to the {@param dest} Parcel.
     *
     * @param dest  The `Parcel` to write to.
     * @param value The `String` that is to be written to the parcel. Can be `null`.
     */
    private static void writeOptionalString(@NonNull Parcel dest, @Nullable String value) {
        if (value != null) {
            dest.writeString(value);
        } else {
            dest.writeString(null);
        }
    }

    public Image(@NonNull Parcel source) {
        medium = readOptionalString(source);
        high = readOptionalString(source);
        extraHigh = readOptionalString(source);
    }

    /**
     * Throws a checked exception without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

    public static final Creator<Image> CREATOR = new Creator<Image>() {

        @NonNull
        @Override
        public Image createFromParcel(@NonNull Parcel source) {
            return new Image(source);
        }

        @NonNull
        @Override
        public Image[] newArray(int size) {
            return new Image[size];
        }
    };
}
