/*
 * Parcelable creator that rebuilds one image entry from a parcel and sizes arrays for it.
 */
package app.ads;

import android.os.Parcel;
import android.os.Parcelable;

public final class IconClickFallbackImageCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Values are read in the fixed order width, height, url, altText, clickUrl, so the parcel
        // must have been written in that order.
        int width = parcel.readInt();
        int height = parcel.readInt();
        String url = parcel.readString();
        String altText = parcel.readString();
        String clickUrl = parcel.readString();
        // The constructor takes url first, then width and height, which differs from the read
        // order.
        return new CardListItemContent(url, width, height, altText, clickUrl);
    }

    @Override
    public final Object[] newArray(int i) {
        return new CardListItemContent[i];
    }
}
