/*
 * Builds an IconClickFallbackImagesBuilder from a caller's list by copying it into an immutable
 * list. The builder's images field is the only output.
 */
package app.ads;

import common.ImmutableCollection;
import common.ImmutableList;
import common.ImmutableListFactory;
import common.RegularImmutableList;


import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public abstract class IconClickFallbackImages implements Parcelable {
    public abstract static class Builder {
    }

    @NonNull
    public static IconClickFallbackImagesBuilder copyOf(@NonNull ArrayList arrayList) {
        IconClickFallbackImagesBuilder builder = new IconClickFallbackImagesBuilder();
        ImmutableListFactory factory = ImmutableList.FACTORY;
        ImmutableList images;
        if((Object) arrayList instanceof ImmutableCollection) {
            images = ((ImmutableCollection) (Object) arrayList).asList();
            if(images.isPartialView()) {
                // A partial view is copied into its own array, so the result does not keep a
                // larger backing collection alive.
                Object[] elements = images.toArray(ImmutableCollection.EMPTY_ARRAY);
                int length = elements.length;
                if(length == 0) {
                    images = RegularImmutableList.EMPTY;
                } else {
                    images = new RegularImmutableList(elements, length);
                }
            }
        } else {
            // The elements are copied to a new array, so later changes to the caller's ArrayList
            // do not reach the builder.
            Object[] elements = arrayList.toArray();
            int length = elements.length;
            for(int i = 0; i < length; i++) {
                // A null element fails the whole copy, and the message gives its index. For
                // example, [a, null] fails with "at index 1".
                if(elements[i] == null) {
                    throw new NullPointerException("at index " + i);
                }
            }
            // An empty input maps to the shared EMPTY list instead of allocating a new one.
            if(length == 0) {
                images = RegularImmutableList.EMPTY;
            } else {
                images = new RegularImmutableList(elements, length);
            }
        }
        if(images == null) {
            throw new NullPointerException("Null iconClickFallbackImageList");
        }
        builder.images = images;
        return builder;
    }

    @NonNull
    public abstract List<IconClickFallbackImage> getImages();
}
