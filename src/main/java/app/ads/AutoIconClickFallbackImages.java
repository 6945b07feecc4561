/*
 * Value holder for an ad's icon-click fallback images that keeps one non-null list and builds
 * equality, hashing and text from it. The constructor stores the list exactly as passed, and
 * getImages returns that same reference. Any IconClickFallbackImages with an equal list compares
 * equal, whatever its concrete class.
 */
package app.ads;

import java.util.List;

public abstract class AutoIconClickFallbackImages extends IconClickFallbackImages {
    public final List iconClickFallbackImageList;

    public AutoIconClickFallbackImages(List list) {
        // A null list is rejected here, so later calls to equals, hashCode and toString can
        // dereference the field without checking.
        if(list == null) {
            throw new NullPointerException("Null iconClickFallbackImageList");
        }
        this.iconClickFallbackImageList = list;
    }

    public final boolean equals(Object o) {
        if(o == this) {
            return true;
        }
        // The other object's list is read through getImages rather than a field, so it works for
        // any IconClickFallbackImages.
        if(o instanceof IconClickFallbackImages) {
            return this.iconClickFallbackImageList.equals(((IconClickFallbackImages)o).getImages());
        }
        return false;
    }

    @Override
    public final List<IconClickFallbackImage> getImages() {
        return this.iconClickFallbackImageList;
    }

    public final int hashCode() {
        // The hash is the list hash XOR a fixed constant, so equal lists give equal hashes, as
        // equals requires.
        return this.iconClickFallbackImageList.hashCode() ^ 0xF4243;
    }

    public final String toString() {
        return android.support.v4.media.b_2.b("IconClickFallbackImages{iconClickFallbackImageList=", this.iconClickFallbackImageList.toString(), "}");
    }
}
