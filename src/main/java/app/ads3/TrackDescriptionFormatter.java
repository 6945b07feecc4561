/*
 * Builds readable track descriptions from TrackFormat fields and resource strings, and also serves
 * two unrelated interface callbacks. The single resources field holds a Resources for describe and
 * its helpers, an AppBridge for onErrorEvent, or a b4_2 for zza. Each method casts the field, so a
 * method works only when the object was built with the matching value. describe picks a track
 * type, assembles the parts with joinNonEmpty, and falls back to the language or a fixed string
 * when every part is empty.
 */
package app.ads3;

import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.internal.ads.Ke0;
import com.google.android.gms.internal.ads.Ve0;
import com.google.android.gms.internal.ads.We0;

import app.media.MimeTypeUtils;
import app.media.TrackFormat;
import app.mediautil.DeviceInfo;
import app.playerui.TrackTitleProvider;

import java.util.Locale;
import java.util.regex.Pattern;

public final class TrackDescriptionFormatter implements ErrorEventListener, TrackTitleProvider, Ve0
{
    public final Object resources;
    
    /**
     * value.getClass() rejects a null Resources with a NullPointerException at construction.
     */
    public TrackDescriptionFormatter(final Resources value) {
        value.getClass();
        this.resources = value;
    }
    
    public TrackDescriptionFormatter(final Object resources) {
        this.resources = resources;
    }
    
    @Override
    public String describe(final TrackFormat format) {
        // -1 is treated as unset for the track type, dimensions, channel count, sample rate and
        // bitrate.
        final int n = -1;
        final String blank = "";
        int trackType = MimeTypeUtils.getTrackType(format.mimeType);
        final int channelCount = format.channelCount;
        final int height = format.height;
        final int width = format.width;
        if (trackType == n) {
            // Infer the track type from the codecs, then from the dimensions and audio fields
            String audioMime = null;
            final String codecs = format.codecs;
            String videoMime;
            findVideo: {
                if (codecs != null) {
                    // codecs is split on commas with surrounding whitespace, and empty trailing
                    // entries are kept; for example, "a , b" gives ["a", "b"], while an empty
                    // string gives no parts. A video codec anywhere in the list wins over audio
                    // codecs, because this loop runs first.
                    final String[] parts = TextUtils.isEmpty(codecs) ? new String[0] : codecs.trim().split("(\\s*,\\s*)", -1);
                    for (int i = 0; i < parts.length; ++i) {
                        videoMime = MimeTypeUtils.mimeTypeOfCodec(parts[i]);
                        if (videoMime != null && MimeTypeUtils.isVideo(videoMime)) {
                            break findVideo;
                        }
                    }
                }
                videoMime = null;
            }
            if (videoMime == null) {
                if (codecs != null) {
                    final String[] parts = TextUtils.isEmpty(codecs) ? new String[0] : codecs.trim().split("(\\s*,\\s*)", -1);
                    for (int i = 0; i < parts.length; ++i) {
                        final String candidate = MimeTypeUtils.mimeTypeOfCodec(parts[i]);
                        if (candidate != null && MimeTypeUtils.isAudio(candidate)) {
                            audioMime = candidate;
                            break;
                        }
                    }
                }
                if (audioMime == null) {
                    // Without codec hints, any known dimension gives type 2, for example width
                    // 1920 with height -1. Otherwise any channel count or sample rate gives type
                    // 1, and if all four are -1 the type stays unknown.
                    if (width != n || height != n) {
                        trackType = 2;
                    }
                    else if (channelCount == n && format.sampleRate == n) {
                        trackType = n;
                    }
                    else {
                        trackType = 1;
                    }
                }
                else {
                    trackType = 1;
                }
            }
            else {
                trackType = 2;
            }
        }
        final int bitrate = format.bitrate;
        String string;
        // Type 2 joins role flags, dimensions and bitrate. Dimensions need both width and height,
        // so a width-only format adds none. Bitrate is divided by 1E06F; for example, 2500000 is
        // passed as 2.5.
        if (trackType == 2) {
            string = this.joinNonEmpty(new String[] {
                    this.describeRoleFlags(format),
                    (width != n && height != n) ? ((Resources)this.resources).getString(2131952793, new Object[] { width, height }) : "",
                    (bitrate != n) ? ((Resources)this.resources).getString(2131952791, new Object[] { bitrate / 1E06F }) : blank });
        }
        else if (trackType == 1) {
            String string2;
            // Channel counts map to five strings: one each for 1, for 2, for 6 or 7, for 8, and
            // for any other count of at least 1. A count of 0, a negative count or -1 gives no
            // part.
            if (channelCount != n && channelCount >= 1) {
                final int n5 = 6;
                if (channelCount != 1) {
                    if (channelCount != 2) {
                        if (channelCount != n5 && channelCount != 7) {
                            if (channelCount != 8) {
                                string2 = ((Resources)this.resources).getString(2131952804);
                            }
                            else {
                                string2 = ((Resources)this.resources).getString(2131952806);
                            }
                        }
                        else {
                            string2 = ((Resources)this.resources).getString(2131952805);
                        }
                    }
                    else {
                        string2 = ((Resources)this.resources).getString(2131952803);
                    }
                }
                else {
                    string2 = ((Resources)this.resources).getString(2131952792);
                }
            }
            else {
                string2 = "";
            }
            string = this.joinNonEmpty(new String[] {
                    this.formatLanguage(format),
                    string2,
                    (bitrate != n) ? ((Resources)this.resources).getString(2131952791, new Object[] { bitrate / 1E06F }) : blank });
        }
        else {
            // Any other type, including an unknown one, is described by language and role flags
            // only.
            string = this.formatLanguage(format);
        }
        // When every part is empty, a non-blank language is wrapped in a format string; otherwise
        // a fixed string is returned.
        if (string.length() != 0) {
            return string;
        }
        final String language = format.language;
        if (language != null && !language.trim().isEmpty()) {
            return ((Resources)this.resources).getString(2131952808, new Object[] { language });
        }
        return ((Resources)this.resources).getString(2131952807);
    }
    
    @Override
    public void onErrorEvent(final String origin, final String name, final Bundle bundle) {
        // Only a null or empty origin is accepted. The error is then logged as event "_err" under
        // origin "auto" with the current time. The getClass() calls force a NullPointerException
        // on a null app.
        final boolean empty = TextUtils.isEmpty(origin);
        final AppBridge host = (AppBridge)this.resources;
        if (!empty) {
            ((MeasurementApp)host.app).getClass();
            throw new IllegalStateException("Unexpected call on client side");
        }
        ((MeasurementApp)host.app).clock.getClass();
        host.logEvent("auto", "_err", bundle, true, true, System.currentTimeMillis());
    }
    
    /**
     * The first non-empty part is kept as it is, and each later one is merged into the running
     * result through a two-argument format string; for example, ["", "A", "B"] gives format("A",
     * "B"). A null element throws at length().
     */
    public String joinNonEmpty(final String... array) {
        String joined = "";
        for (int i = 0; i < array.length; ++i) {
            final String part = array[i];
            if (part.length() > 0) {
                if (TextUtils.isEmpty(joined)) {
                    joined = part;
                }
                else {
                    joined = ((Resources)this.resources).getString(2131952790, new Object[] { joined, part });
                }
            }
        }
        return joined;
    }
    
    public String formatLanguage(final TrackFormat format) {
        final String language = format.language;
        String displayName;
        // An empty language or "und" yields no display name. The tag is parsed with forLanguageTag
        // from API 21, or otherwise passed to the Locale constructor. It is then named in the
        // display locale, which uses the DISPLAY category from API 24.
        if (!TextUtils.isEmpty(language) && !"und".equals(language)) {
            final int sdkInt = DeviceInfo.sdkInt;
            Locale locale;
            if (sdkInt >= 21) {
                locale = Locale.forLanguageTag(language);
            }
            else {
                locale = new Locale(language);
            }
            Locale locale2;
            if (sdkInt >= 24) {
                locale2 = Locale.getDefault(Locale.Category.DISPLAY);
            }
            else {
                locale2 = Locale.getDefault();
            }
            displayName = locale.getDisplayName(locale2);
            if (!TextUtils.isEmpty(displayName)) {
                try {
                    // Upper-cases the first code point in the display locale and keeps surrogate
                    // pairs whole; for example, "français" becomes "Français".
                    final int offsetByCodePoints = displayName.offsetByCodePoints(0, 1);
                    final String substring = displayName.substring(0, offsetByCodePoints);
                    final String upperCase = substring.toUpperCase(locale2);
                    final String substring2 = displayName.substring(offsetByCodePoints);
                    final StringBuilder sb = new StringBuilder();
                    sb.append(upperCase);
                    sb.append(substring2);
                    displayName = sb.toString();
                }
                catch (IndexOutOfBoundsException ex) {}
            }
            else {
                displayName = "";
            }
        }
        else {
            displayName = "";
        }
        // If neither a language name nor a role flag applies, the label is used, or "" when the
        // label is empty too.
        String string = this.joinNonEmpty(new String[] { displayName, this.describeRoleFlags(format) });
        if (TextUtils.isEmpty(string)) {
            final String label = format.label;
            if (!TextUtils.isEmpty(label)) {
                string = label;
            }
            else {
                string = "";
            }
        }
        return string;
    }
    
    /**
     * Checks bit 0x2, then 0x4, then 0x8, then either bit of 0x440, and each set bit adds one
     * resource string. For example, roleFlags 0x6 joins the 0x2 and 0x4 strings, and 0 returns "".
     */
    public String describeRoleFlags(final TrackFormat format) {
        String s = "";
        if ((format.roleFlags & 0x2) != 0x0) {
            s = ((Resources)this.resources).getString(2131952794);
        }
        final int flags = format.roleFlags;
        String string = s;
        if ((flags & 0x4) != 0x0) {
            string = ((Resources)this.resources).getString(2131952797);
            string = this.joinNonEmpty(new String[] { s, string });
        }
        String infoString = string;
        if ((flags & 0x8) != 0x0) {
            infoString = this.joinNonEmpty(new String[] { string, ((Resources)this.resources).getString(2131952796) });
        }
        if ((flags & 0x440) != 0x0) {
            final String string2 = ((Resources)this.resources).getString(2131952795);
            infoString = this.joinNonEmpty(new String[] { infoString, string2 });
        }
        return infoString;
    }
    
    @Override
    public int zza(final Object o) {
        final Ke0 candidate = (Ke0)o;
        final Pattern a = We0.a;
        candidate.getClass();
        final com.google.android.gms.internal.ads.b4_2 target = (com.google.android.gms.internal.ads.b4_2)this.resources;
        final String expected = target.l;
        final String actual = candidate.b;
        int n;
        // A match needs candidate.b to equal target.l or We0.b(target); after that,
        // candidate.i(target, false) must return true. Only then is 1 returned, otherwise 0. A
        // null candidate throws at getClass().
        if (actual.equals(expected) || actual.equals(We0.b(target))) {
            n = 1;
        }
        else {
            n = 0;
        }
        if (n != 0 && candidate.i(target, false)) {
            return 1;
        }
        return 0;
    }
}
