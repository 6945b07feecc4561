package app.util7;

import androidx.annotation.NonNull;

import com.google.errorprone.annotations.ResultIgnorabilityUnspecified;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

@Deprecated
public final class IoUtils {

    /**
     * Copies the input stream to the output stream and returns the number of bytes copied.
     * Closes both streams afterwards when {@code close} is set.
     */
    @ResultIgnorabilityUnspecified
    @Deprecated
    public static long copy(
            @NonNull final InputStream inputStream,
            @NonNull final OutputStream outputStream,
            final boolean close) throws IOException {

        // Holds the length of each chunk; -1 marks the end of the stream.
        int read;

        // Copies in 1024-byte chunks; a 2500-byte stream takes reads of 1024, 1024 and 452.
        final byte[] buffer = new byte[1024];
        long byteCount = 0;
        try {
            while ((read = inputStream.read(buffer, 0, buffer.length)) != -1) {
                // Counted as a long so streams larger than 2 GB do not overflow the total.
                byteCount += read;
                outputStream.write(buffer, 0, read);
            }

            return byteCount;
        } finally {
            // Both streams are closed even when a read or write throws, and close errors are
            // discarded.
            if (close) {
                closeQuietly(inputStream);
                closeQuietly(outputStream);
            }
        }
    }


    public static void closeQuietly(final Closeable it) {

        if (it != null) {
            try {
                it.close();
            } catch (final IOException ignored) {
                // Intentionally ignored
            }
        }
    }


}
