/*
 * Holds the text, labels, indicator flag and images of a native challenge screen, read from a JSON
 * challenge message on top of what the superclass parses. The JSON constructor makes some fields
 * required and others optional, and it rejects over-long whitelisting text. writeToParcel and the
 * Parcel constructor must handle fields in the same order, and CREATOR links that constructor to
 * Android's Parcelable mechanism. clear() drops every held value, including image contents.
 * Exception messages are built at run time by a private decoder that uses a static key set when
 * the class loads.
 */
package com.adyen.threeds2.internal.api.challenge.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import codec.keystream.DecoderState;

import com.adyen.threeds2.ChallengeResult;
import com.adyen.threeds2.InitializeResultKt;
import com.adyen.threeds2.internal.api.JsonObjectExtensionsKt;
import com.adyen.threeds2.internal.api.challenge.model.type.BooleanType;
import com.adyen.threeds2.internal.api.challenge.model.type.ChallengeType;
import com.adyen.threeds2.internal.api.challenge.model.type.ErrorType;
import com.adyen.threeds2.internal.exception.ThreeDS2ChallengeException;
import com.adyen.threeds2.internal.result.MessageField;
import com.adyen.threeds2.internal.result.ResultCode;
import com.adyen.threeds2.internal.util.Objects;

import kotlinx.serialization.json.JsonObject;

@SuppressWarnings("PMD.DataClass")
public class NativeChallenge extends Challenge {

    /**
     * Key used by decodeString; it is set by the static block below, so it holds its value before
     * any constructor can throw.
     */
    private static long stringKey;

    static {
        initStringKey();
    }

    private String challengeInfoHeader;
    private String challengeInfoText;
    private String challengeInfoLabel;
    private BooleanType challengeInfoTextIndicator;
    private String resendInfoLabel;
    private String whyInfoLabel;
    private String whyInfoText;
    private String expandInfoLabel;
    private String expandInfoText;
    private Image issuerImage;
    private Image psImage;
    private String whitelistingInfoText;

    /**
     * Fields read with getString are required and fields read with getOptString may be absent;
     * getOrThrow passes a failed lookup on as an exception, so one bad field stops construction.
     */
    public NativeChallenge(JsonObject jsonObject) throws ThreeDS2ChallengeException {
        super(jsonObject);

        this.challengeInfoHeader = (String) JsonObjectExtensionsKt.getString(jsonObject, MessageField.CHALLENGE_INFO_HEADER).getOrThrow();
        this.challengeInfoText = (String) JsonObjectExtensionsKt.getString(jsonObject, MessageField.CHALLENGE_INFO_TEXT).getOrThrow();
        // The challenge info label is optional only for the out-of-band UI type; every other UI
        // type must supply it.
        if (getAcsUiType() == ChallengeType.OUT_OF_BAND) {
            this.challengeInfoLabel = (String) JsonObjectExtensionsKt.getOptString(jsonObject, MessageField.CHALLENGE_INFO_LABEL).getOrThrow();
        } else {
            this.challengeInfoLabel = (String) JsonObjectExtensionsKt.getString(jsonObject, MessageField.CHALLENGE_INFO_LABEL).getOrThrow();
        }

        // The indicator comes from an optional string, and the field name is passed along so
        // BooleanType.of can report which field was malformed.
        this.challengeInfoTextIndicator = BooleanType.of((String) JsonObjectExtensionsKt.getOptString(jsonObject, MessageField.CHALLENGE_INFO_TEXT_INDICATOR).getOrThrow(), MessageField.CHALLENGE_INFO_TEXT_INDICATOR);

        this.resendInfoLabel = (String) JsonObjectExtensionsKt.getOptString(jsonObject, MessageField.RESEND_INFO_LABEL).getOrThrow();
        this.whyInfoLabel = (String) JsonObjectExtensionsKt.getOptString(jsonObject, MessageField.WHY_INFO_LABEL).getOrThrow();
        this.whyInfoText = (String) JsonObjectExtensionsKt.getOptString(jsonObject, MessageField.WHY_INFO_TEXT).getOrThrow();
        this.expandInfoLabel = (String) JsonObjectExtensionsKt.getOptString(jsonObject, MessageField.EXPAND_INFO_LABEL).getOrThrow();
        this.expandInfoText = (String) JsonObjectExtensionsKt.getOptString(jsonObject, MessageField.EXPAND_INFO_TEXT).getOrThrow();
        this.issuerImage = Image.parse(jsonObject, MessageField.ISSUER_IMAGE);
        this.psImage = Image.parse(jsonObject, MessageField.PS_IMAGE);

        // A null text skips the check below; a 64-character text is accepted and a 65-character
        // text is rejected as too long.
        this.whitelistingInfoText = (String) JsonObjectExtensionsKt.getOptString(jsonObject, MessageField.WHITELISTING_INFO_TEXT).getOrThrow();
        // The whitelisting info text may hold at most 64 characters.
        if (this.whitelistingInfoText != null && this.whitelistingInfoText.length() > 64) {
            Object[] decoded = new Object[1];
            decodeString("", android.os.Process.myTid() >> 22, decoded);
            throw new ThreeDS2ChallengeException(((String) decoded[0]).intern(), ErrorType.DATA_ELEMENT_INVALID_FORMAT,
                    ResultCode.MESSAGE_FIELD_TOO_LONG, MessageField.WHITELISTING_INFO_TEXT);
        }
    }

    // Decodes an encoded string literal and stores the result in out[0].
    private static void decodeString(String encoded, int seed, Object[] out) {
        char[] chars = encoded != null ? encoded.toCharArray() : null;
        DecoderState state = new DecoderState();
        // The expanded array starts with four characters that act as a rolling mask for the rest.
        char[] decoded = DecoderState.expand(stringKey ^ 0x1e22cd2f140bc253L, chars, seed);
        state.index = 4;
        // Each character from index 4 on is combined with one of the first four characters, picked
        // by position modulo 4, and with its offset past those four. For example, index 6 uses
        // mask character 2 and offset 2.
        while (state.index < decoded.length) {
            int position = state.index;
            state.offset = position - 4;
            decoded[position] = ChallengeResult.Cancelled.mixChar(decoded[position] ^ decoded[position % 4], state.offset, stringKey);
            InitializeResultKt.advance(state, state);
        }
        // The four mask characters are dropped, so the result is the decoded array minus its first
        // four characters.
        out[0] = new String(decoded, 4, decoded.length - 4);
    }

    /**
     * Public and called from the static block; calling it again only restores the same key.
     */
    public static void initStringKey() {
        stringKey = 104427450390485355L;
    }

    @Override
    public void clear() {
        super.clear();

        this.challengeInfoHeader = null;
        this.challengeInfoText = null;
        this.challengeInfoLabel = null;
        this.challengeInfoTextIndicator = null;
        this.resendInfoLabel = null;
        this.whyInfoLabel = null;
        this.whyInfoText = null;
        this.expandInfoLabel = null;
        this.expandInfoText = null;
        if (this.issuerImage != null) {
            this.issuerImage.clear();
            this.issuerImage = null;
        }
        if (this.psImage != null) {
            this.psImage.clear();
            this.psImage = null;
        }
        this.whitelistingInfoText = null;
    }


    public String getChallengeInfoHeader() {
        return this.challengeInfoHeader;
    }

    public String getChallengeInfoText() {
        return this.challengeInfoText;
    }

    public String getChallengeInfoLabel() {
        return this.challengeInfoLabel;
    }

    /**
     * Needs the indicator to be set, so it should not be called after clear().
     */
    public boolean shouldShowChallengeInfoTextIndicator() {
        return this.challengeInfoTextIndicator.isTrue();
    }

    public String getResendInformationLabel() {
        return this.resendInfoLabel;
    }

    public String getWhyInfoLabel() {
        return this.whyInfoLabel;
    }

    public String getWhyInfoText() {
        return this.whyInfoText;
    }

    public String getExpandInfoLabel() {
        return this.expandInfoLabel;
    }

    public String getExpandInfoText() {
        return this.expandInfoText;
    }

    public Image getIssuerImage() {
        return this.issuerImage;
    }

    public Image getPsImage() {
        return this.psImage;
    }

    public String getWhitelistingInfoText() {
        return this.whitelistingInfoText;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        NativeChallenge that = (NativeChallenge) o;
        return Objects.equals(this.challengeInfoHeader, that.challengeInfoHeader)
                && Objects.equals(this.challengeInfoText, that.challengeInfoText)
                && Objects.equals(this.challengeInfoLabel, that.challengeInfoLabel)
                && this.challengeInfoTextIndicator == that.challengeInfoTextIndicator
                && Objects.equals(this.resendInfoLabel, that.resendInfoLabel);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (this.challengeInfoHeader != null ? this.challengeInfoHeader.hashCode() : 0);
        result = 31 * result + (this.challengeInfoText != null ? this.challengeInfoText.hashCode() : 0);
        result = 31 * result + (this.challengeInfoLabel != null ? this.challengeInfoLabel.hashCode() : 0);
        result = 31 * result + (this.challengeInfoTextIndicator != null ? this.challengeInfoTextIndicator.hashCode() : 0);
        result = 31 * result + (this.resendInfoLabel != null ? this.resendInfoLabel.hashCode() : 0);
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeString(this.challengeInfoHeader);
        out.writeString(this.challengeInfoText);
        out.writeString(this.challengeInfoLabel);
        out.writeString(this.challengeInfoTextIndicator.name());
        out.writeString(this.resendInfoLabel);
        out.writeString(this.whyInfoLabel);
        out.writeString(this.whyInfoText);
        out.writeString(this.expandInfoLabel);
        out.writeString(this.expandInfoText);
        out.writeParcelable(this.issuerImage, flags);
        out.writeParcelable(this.psImage, flags);
        out.writeString(this.whitelistingInfoText);
    }

    public NativeChallenge(Parcel in) {
        // The superclass must read its part first so the stream position matches what
        // writeToParcel wrote.
        super(in);
        this.challengeInfoHeader = in.readString();
        this.challengeInfoText = in.readString();
        this.challengeInfoLabel = in.readString();
        // The indicator is rebuilt from its stored name; a null result means the parcel holds an
        // unknown value, and construction stops with a RuntimeException.
        BooleanType shouldShowChallengeInfoTextIndicator = BooleanType.of(in.readString());
        if (shouldShowChallengeInfoTextIndicator == null) {
            Object[] decoded = new Object[1];
            decodeString("", TextUtils.indexOf("", '0', 0, 0) + 1, decoded);
            throw new RuntimeException(((String) decoded[0]).intern());
        }
        this.challengeInfoTextIndicator = shouldShowChallengeInfoTextIndicator;
        this.resendInfoLabel = in.readString();
        this.whyInfoLabel = in.readString();
        this.whyInfoText = in.readString();
        this.expandInfoLabel = in.readString();
        this.expandInfoText = in.readString();
        // Images are read with Image's class loader so the nested Parcelable can be rebuilt.
        this.issuerImage = (Image) in.readParcelable(Image.class.getClassLoader());
        this.psImage = (Image) in.readParcelable(Image.class.getClassLoader());
        this.whitelistingInfoText = in.readString();
    }

    /**
     * Android uses this creator to rebuild instances from a parcel through the Parcel constructor
     * and to allocate typed arrays.
     */
    public static final Parcelable.Creator<NativeChallenge> CREATOR = new Parcelable.Creator<NativeChallenge>() {
        @Override
        public NativeChallenge createFromParcel(Parcel source) {
            return new NativeChallenge(source);
        }

        @Override
        public NativeChallenge[] newArray(int size) {
            return new NativeChallenge[size];
        }
    };
}
