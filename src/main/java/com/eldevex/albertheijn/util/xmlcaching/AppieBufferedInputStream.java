package com.eldevex.albertheijn.util.xmlcaching;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Buffered stream over a response body that keeps a copy of every byte read through it, so that the
 * body can be cached (getData) after a parser has consumed it.
 */
public class AppieBufferedInputStream extends BufferedInputStream {

    private final ByteArrayOutputStream copy = new ByteArrayOutputStream();

    public AppieBufferedInputStream(InputStream in) {
        super(in);
    }

    @Override
    public synchronized int read() throws IOException {
        int b = super.read();
        if (b != -1) {
            copy.write(b);
        }
        return b;
    }

    @Override
    public synchronized int read(byte[] b, int off, int len) throws IOException {
        int n = super.read(b, off, len);
        if (n > 0) {
            copy.write(b, off, n);
        }
        return n;
    }

    /**
     * The bytes read so far.
     */
    public byte[] getData() {
        return copy.toByteArray();
    }
}
