/*
 * Wraps an ExoPlayer DataSource and passes every call through, while keeping public copies of the
 * opened URI and response headers and a running count of bytes read. getUri and getResponseHeaders
 * still ask upstream; the fields mirror those values for outside readers.
 */
package app.net.transfer;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.TransferListener;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Forwards to an upstream data source while counting the bytes read and keeping the last opened URI
 * and response headers.
 */
@Deprecated
public final class TrackingDataSource implements DataSource {
   public final DataSource upstream;
   /**
    * Never reset by open, so it totals the bytes from every open on this instance.
    */
   public long bytesRead;
   public Uri uri;
   public Map<String, List<String>> responseHeaders;

   @Override
   public Map<String, List<String>> getResponseHeaders() {
      return this.upstream.getResponseHeaders();
   }

   @Override
   public void close() throws IOException {
      this.upstream.close();
   }

   @Override
   public Uri getUri() {
      return this.upstream.getUri();
   }

   @Override
   public void addTransferListener(TransferListener transferListener) {
      Objects.requireNonNull(transferListener);
      this.upstream.addTransferListener(transferListener);
   }

   @Override
   public long open(DataSpec dataSpec) throws IOException {
      // Set before upstream.open so that, if open throws, the fields show the requested URI and no
      // headers rather than those of the previous transfer.
      this.uri = dataSpec.uri;
      this.responseHeaders = Collections.emptyMap();
      DataSource upstream = this.upstream;
      long length = upstream.open(dataSpec);
      Uri openedUri = upstream.getUri();
      Objects.requireNonNull(openedUri);
      this.uri = openedUri;
      this.responseHeaders = upstream.getResponseHeaders();
      return length;
   }

   @Override
   public int read(byte[] buffer, int offset, int length) throws IOException {
      int read = this.upstream.read(buffer, offset, length);
      // -1 marks end of input and is not counted.
      if (read != -1) {
         this.bytesRead += (long)read;
      }

      return read;
   }

   public TrackingDataSource(DataSource value) {
      Objects.requireNonNull(value);
      this.upstream = value;
      this.uri = Uri.EMPTY;
      this.responseHeaders = Collections.emptyMap();
   }
}
