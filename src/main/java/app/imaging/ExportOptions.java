package app.imaging;

import android.graphics.Bitmap;
import android.net.Uri;

/**
 * Options controlling how a bitmap is exported. The {@link Bitmap.CompressFormat}
 * determines the encoded format while {@code quality} is the compression quality.
 */
public final class ExportOptions {
    /** Encoding format for the exported data. */
    public Bitmap.CompressFormat format;
    /** Compression quality. */
    public int quality;
    /** Directory path. */
    public String directory;
    /** URI of the source. */
    public Uri sourceUri;
    /** URI of the output. */
    public Uri outputUri;
    /** Width of the exported image. */
    public int width;
    /** Height of the exported image. */
    public int height;
    /** File name. */
    public String fileName;
}
