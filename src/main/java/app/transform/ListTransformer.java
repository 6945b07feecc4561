/*
 * Deprecated contract that turns a list of MediaItem into a value of type T.
 */
package app.transform;

import androidx.media3.common.MediaItem;

import java.util.List;

@Deprecated
public interface ListTransformer<T> {
    T transform(List<MediaItem> items);
}
