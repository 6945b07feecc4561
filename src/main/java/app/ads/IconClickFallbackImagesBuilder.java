/*
 * Mutable holder for the image list that IconClickFallbackImages.copyOf sets.
 */
package app.ads;

import java.util.List;

public final class IconClickFallbackImagesBuilder extends IconClickFallbackImages.Builder {
    public List images;
}
