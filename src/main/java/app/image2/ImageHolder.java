/*
 * Keeps a single media Image in a final field, set once by the constructor.
 */
package app.image2;

import android.media.Image;

public final class ImageHolder {
    public final Image image;

    public ImageHolder(Image image) {
        this.image = image;
    }
}
