/*
 * Holds the text fields of an out-of-band challenge message: additional info, app label, app URL
 * and continue label. The JSON constructor reads them from the message and then scans its message
 * extensions; any extension that passes isOobExtension replaces the app label and URL with values
 * from its own challenge data. The static initializer must set stringKey before any call to
 * decodeString, because every decoded string, including the single allowed hint, depends on it.
 * Instances travel between components as Parcels, and the field order written by writeToParcel
 * matches the order read back by the Parcel constructor.
 */
package com.adyen.threeds2.internal.api.challenge.model;

import android.graphics.PointF;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.KeyEvent;

import atd.a.AssistContent;

import com.adyen.threeds2.ChallengeResult;
import com.adyen.threeds2.InitializeResultKt;
import com.adyen.threeds2.internal.api.JsonObjectExtensionsKt;
import com.adyen.threeds2.internal.exception.ThreeDS2ChallengeException;
import com.adyen.threeds2.internal.result.MessageField;

import java.util.Objects;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonObject;

public final class OutOfBandChallenge extends NativeChallenge {
    private String challengeAddInfo;
    private String oobAppLabel;
    private String oobAppUrl;
    private String oobContinueLabel;
    private static long stringKey;
    /**
     * Holds exactly one string, built once in the static initializer; isOobExtension uses it to
     * accept a non-null hint.
     */
    private static final List<String> ALLOWED_HINTS;
    public static final Parcelable.Creator<OutOfBandChallenge> CREATOR;

    static {
        // Runs first because decodeString below reads stringKey.
        initStringKey();
        CREATOR = new Parcelable.Creator<OutOfBandChallenge>() {
            @Override
            public OutOfBandChallenge createFromParcel(Parcel parcel) {
                return new OutOfBandChallenge(parcel);
            }

            @Override
            public OutOfBandChallenge[] newArray(int size) {
                return new OutOfBandChallenge[size];
            }
        };
        // PointF.length(0, 0) is 0, so the sign expression gives 0 and the seed passed to
        // decodeString is 1.
        float length = PointF.length(0.0F, 0.0F);
        Object[] out = new Object[1];
        decodeString("", (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 1, out);
        ALLOWED_HINTS = Collections.singletonList(((String) out[0]).intern());
    }

    public static void initStringKey() {
        stringKey = 9076025001442236948L;
    }

    // Decodes an obfuscated string literal into out[0].
    private static void decodeString(String s, int seed, Object[] out) {
        AssistContent state = new AssistContent();
        char[] ct = s != null ? s.toCharArray() : null;
        char[] chars = AssistContent.CipherOutputStream(stringKey ^ 0x1e22cd2f140bc253L, ct, seed);
        state.cancel = 4;
        while (state.cancel < chars.length) {
            // Each loop step uses the index relative to the end of the four-character prefix.
            state.isCompatVectorFromResourcesEnabled = state.cancel - 4;
            chars[state.cancel] = (char)ChallengeResult.Cancelled.c((int)chars[state.cancel] ^ (int)chars[state.cancel % 4], state.isCompatVectorFromResourcesEnabled, stringKey);
            InitializeResultKt.a(state, (Object)state);
        }
        out[0] = new String(chars, 4, chars.length - 4);
    }

    /**
     * Fails if the continue label is missing, since it alone is read with getString rather than
     * getOptString.
     */
    public OutOfBandChallenge(JsonObject jsonObject) throws ThreeDS2ChallengeException {
        super(jsonObject);
        this.challengeAddInfo = (String) JsonObjectExtensionsKt.getOptString(jsonObject, MessageField.CHALLENGE_ADD_INFO).getOrThrow();
        this.oobAppLabel = (String) JsonObjectExtensionsKt.getOptString(jsonObject, MessageField.OOP_APP_LABEL).getOrThrow();
        this.oobAppUrl = (String) JsonObjectExtensionsKt.getOptString(jsonObject, MessageField.OOB_APP_URL).getOrThrow();
        this.oobContinueLabel = (String) JsonObjectExtensionsKt.getString(jsonObject, MessageField.OOB_CONTINUE_LABEL).getOrThrow();
        // Runs after the top-level fields are set so that values from a matching extension replace
        // them.
        parseExtensions(jsonObject);
    }

    private void parseExtensions(JsonObject jsonObject) {
        JsonArray jsonArrayOrThrow = (JsonArray) JsonObjectExtensionsKt.getOptJsonArray(jsonObject, MessageField.MESSAGE_EXTENSION).getOrThrow();
        // With no extension array present, the top-level label and URL stay as read.
        if (jsonArrayOrThrow != null) {
            Iterator<MessageExtension> it = MessageExtension.listFrom(jsonArrayOrThrow).iterator();
            while (it.hasNext()) {
                MessageExtension next = it.next();
                // Every matching extension is applied in list order, so the last match decides the
                // final label and URL.
                if (isOobExtension(next)) {
                    readChallengeData(next);
                }
            }
        }
    }

    // Extension challenge data overrides the out-of-band app label and URL.
    private void readChallengeData(MessageExtension extension) {
        JsonObject jsonObjectOrThrow = (JsonObject) JsonObjectExtensionsKt.getJsonObject(extension.getData(), MessageField.MESSAGE_EXTENSION_CHALLENGE_DATA).getOrThrow();
        this.oobAppLabel = (String) JsonObjectExtensionsKt.getOptString(jsonObjectOrThrow, MessageField.OOP_APP_LABEL).getOrThrow();
        this.oobAppUrl = (String) JsonObjectExtensionsKt.getOptString(jsonObjectOrThrow, MessageField.OOB_APP_URL).getOrThrow();
    }

    private static boolean isOobExtension(MessageExtension extension) {
        Object[] out = new Object[1];
        // normalizeMetaState(0) returns 0, so the seed is 1.
        decodeString("", 1 - KeyEvent.normalizeMetaState(0), out);
        boolean idMatches = ((String) out[0]).intern()
                .equals((String) MessageExtension.invoke(new Object[]{extension}, 500102484, -500102484, System.identityHashCode(extension)));
        Object[] out1 = new Object[1];
        // lastIndexOf finds nothing in an empty string and returns -1, so the negated seed is 1.
        decodeString("", -TextUtils.lastIndexOf("", '0', 0, 0), out1);
        boolean nameMatches = ((String) out1[0]).intern().equals(extension.getName());
        boolean z;
        // A missing hint is accepted; a present hint must equal the single entry in ALLOWED_HINTS.
        if (extension.getHint() == null) {
            z = true;
        } else {
            z = ALLOWED_HINTS.contains(extension.getHint());
        }
        // All three checks must hold for the extension to override the label and URL.
        return idMatches && nameMatches && z;
    }

    @Override
    public final void clear() {
        // Resets the inherited state first, then drops the four strings so the instance holds no
        // challenge text afterwards.
        super.clear();
        this.challengeAddInfo = null;
        this.oobAppLabel = null;
        this.oobAppUrl = null;
        this.oobContinueLabel = null;
    }

    public final String getChallengeAddInfo() {
        return this.challengeAddInfo;
    }

    public final String getOobAppLabel() {
        return this.oobAppLabel;
    }

    public final String getOobAppURL() {
        return this.oobAppUrl;
    }

    public final String getOobContinueLabel() {
        return this.oobContinueLabel;
    }

    @Override
    public final int describeContents() {
        // No file descriptors are written to the Parcel.
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The parent writes its fields first; the Parcel constructor must read the four strings in
        // this same order.
        super.writeToParcel(parcel, i);
        parcel.writeString(this.challengeAddInfo);
        parcel.writeString(this.oobAppLabel);
        parcel.writeString(this.oobAppUrl);
        parcel.writeString(this.oobContinueLabel);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The parent's fields take part in equality before the four strings are compared.
        if (obj == null || getClass() != obj.getClass() || !super.equals(obj)) {
            return false;
        }
        OutOfBandChallenge extendedNativeChallenge = (OutOfBandChallenge) obj;
        return Objects.equals(this.challengeAddInfo, extendedNativeChallenge.challengeAddInfo) && Objects.equals(this.oobAppLabel, extendedNativeChallenge.oobAppLabel) && Objects.equals(this.oobAppUrl, extendedNativeChallenge.oobAppUrl) && Objects.equals(this.oobContinueLabel, extendedNativeChallenge.oobContinueLabel);
    }

    @Override
    public final int hashCode() {
        // Combines the parent hash with the four strings using multiplier 31, matching the fields
        // equals compares. With all four strings null and a parent hash of h, the result is h ×
        // 31⁴ = h × 923521.
        return ((((((Objects.hashCode(this.challengeAddInfo) + (super.hashCode() * 31)) * 31) + (this.oobAppLabel != null ? this.oobAppLabel.hashCode() : 0)) * 31) + (this.oobAppUrl != null ? this.oobAppUrl.hashCode() : 0)) * 31) + (this.oobContinueLabel != null ? this.oobContinueLabel.hashCode() : 0);
    }

    public OutOfBandChallenge(Parcel parcel) {
        // Reads back in exactly the order writeToParcel wrote, starting with the parent's fields.
        super(parcel);
        this.challengeAddInfo = parcel.readString();
        this.oobAppLabel = parcel.readString();
        this.oobAppUrl = parcel.readString();
        this.oobContinueLabel = parcel.readString();
    }
}
