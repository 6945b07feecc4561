/*
 * Parcelable creator that reads an array list using IconClickFallbackImages' class loader and
 * wraps it in an ActionComponentViewData.
 */
package app.ads;

import android.os.Parcel;
import android.os.Parcelable;

public final class IconClickFallbackImagesCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new ActionComponentViewData(parcel.readArrayList(IconClickFallbackImages.class.getClassLoader()));
    }

    @Override
    public final Object[] newArray(int i) {
        return new ActionComponentViewData[i];
    }
}
