/*
 * Firebase version extractor that reports the app's minimum SDK level, plus small string-building
 * helpers.
 */
package app.tabs2;

import app.label.text.UiText;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import com.google.firebase.platforminfo.LibraryVersionComponent;

public final class AppInfoSupport implements LibraryVersionComponent.VersionExtractor<Context> {
    /**
     * Example: join(5, "v", ".0") gives "v5.0".
     */
    public static String join(long value, String prefix, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix).toString();
    }

    public static String appendAndBuild(StringBuilder builder, UiText text, String suffix) {
        // Appends the text through its toString and changes the builder passed in, which callers
        // may keep using.
        builder.append(text);
        builder.append(suffix);
        return builder.toString();
    }

    public static StringBuilder builderOf(String text) {
        return new StringBuilder().append(text);
    }

    // Reports the app's minimum SDK level, or an empty string below API 24
    @Override
    public String extract(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        // The minSdkVersion field on ApplicationInfo exists only from API 24, so the version check
        // must come before reading it.
        return (applicationInfo == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.N) ? "" : String.valueOf(applicationInfo.minSdkVersion);
    }
}
