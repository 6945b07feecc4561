/*
 * Deprecated factory wrapping an upstream d_2.a_2: a(uri, dataSpec) takes the upstream result and,
 * when the stored list is non-null and non-empty, replaces it with result.transform(list).
 */
package app.transform;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.d_2;

import data.DataSpec;

import java.io.IOException;
import java.util.List;

@Deprecated
public final class TransformingDataSourceFactory<T extends ListTransformer<T>> implements d_2.a_2<T> {
    public final d_2.a_2<? extends T> upstream;
    public final List<MediaItem> transformers;

    public TransformingDataSourceFactory(d_2.a_2<? extends T> upstream, List<MediaItem> transformers) {
        this.upstream = upstream;
        this.transformers = transformers;
    }

    @Override
    public final T a(Uri uri, DataSpec dataSpec) throws IOException {
        T transformer = this.upstream.a(uri, dataSpec);
        // A null or empty list returns the upstream object unchanged; T being its own
        // ListTransformer lets the transformed value replace it.
        if(this.transformers != null && !this.transformers.isEmpty()) {
            transformer = transformer.transform(this.transformers);
        }
        return transformer;
    }
}
