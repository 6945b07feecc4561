/*
 * Opens a content Uri through openTypedAssetFile, asking for any image MIME type with the given
 * options bundle and no cancellation signal. FileNotFoundException propagates to the caller.
 */
package platform.bridge;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.Bundle;

import java.io.FileNotFoundException;

public final class ContentResolverHelper {
    public static AssetFileDescriptor openTypedAssetFile(ContentResolver resolver, Uri uri, Bundle bundle) throws FileNotFoundException {
        return resolver.openTypedAssetFile(uri, "image/*", bundle, null);
    }
}
