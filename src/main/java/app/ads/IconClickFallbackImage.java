/*
 * Abstract parcelable description of one fallback image: its URL, width, height, alt text and
 * click URL, all supplied by subclasses.
 */
package app.ads;

import android.os.Parcelable;

import androidx.annotation.NonNull;

public abstract class IconClickFallbackImage implements Parcelable {
    public abstract static class Builder {
    }

    @NonNull
    public abstract String getAltText();

    @NonNull
    public abstract String getClickUrl();

    public abstract int getHeight();

    public abstract int getWidth();

    @NonNull
    public abstract String getUrl();
}
