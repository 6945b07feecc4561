/*
 * Callbacks for the start, progress and end of a transfer, each given its DataSpec and a network
 * flag.
 */
package app.net.transfer;

import com.google.android.exoplayer2.upstream.DataSpec;

@Deprecated
public interface TransferListener {
   void onTransferStart(DataSpec dataSpec, boolean isNetwork);

   void onBytesTransferred(DataSpec dataSpec, boolean isNetwork, int bytesTransferred);

   void onTransferEnd(DataSpec dataSpec, boolean isNetwork);
}
