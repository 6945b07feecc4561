/*
 * Performs HTTPS requests for native code on one worker HandlerThread and returns the results
 * through native callbacks. Request parameters are parsed from the shared direct buffer in when a
 * request runnable is constructed, that is on the caller's thread at the moment getData or
 * postData is called. GET requests run once, while POST requests go into a bounded FIFO that is
 * drained one request at a time, removing the head only after a successful response. Response
 * bodies are copied into out and delivered with receivedData, failures with error(cookie,
 * ERROR_NOK), and every request uses a client key store that native code supplies.
 */
package com.philips.indoorpositioning.library;

import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.ArrayDeque;
import java.util.Queue;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import com.dynatrace.android.callback.Callback;

class IPConnection
{
    private static final String TAG = "IPConnection";
    private static final String GET = "GET";
    private static final String POST = "POST";
    private static final int FROM_NATIVE_BUFFER_SIZE = 1024 * 1024;
    private static final int MAX_RESULT_BUFFER_SIZE = 2 * 1024 * 1024;
    private static final int ERROR_NOK = 1;
    private static final int ERROR_OK = 0;

    /**
     * Written on the worker after each request, and left unchanged when the code cannot be read.
     */
    public int responseCode;

    private HandlerThread worker;
    private Handler workerHandler;
    /**
     * Touched only from worker runnables, so it needs no locking.
     */
    private Queue<Request> requestsQueue = new ArrayDeque<>();

    private long nativeCookie;

    /**
     * Request parameters, read from position 0: three ints (password, URL and body lengths), then
     * the password bytes, URL bytes and body bytes.
     */
    public ByteBuffer in = ByteBuffer.allocateDirect(FROM_NATIVE_BUFFER_SIZE);
    /**
     * Holds the most recent response body; it is overwritten by each successful request.
     */
    public ByteBuffer out = ByteBuffer.allocateDirect(MAX_RESULT_BUFFER_SIZE);

    private int timeout;

    private Runnable clearInterrupt = new Runnable()
    {
        @Override
        public void run()
        {
            Thread.interrupted();
        }
    };

    private Runnable clearQueue = new Runnable()
    {
        @Override
        public void run()
        {
            requestsQueue.clear();
        }
    };

    private native void receivedData(long cookie, ByteBuffer buffer, int resultCode);
    private native void error(long cookie, int errorCode);
    private native byte[] getCertificate(long cookie);

    public IPConnection(long cookie, float seconds)
    {
        nativeCookie = cookie;
        // Connect and read timeouts in milliseconds, truncated. Example: 2.5 seconds gives 2500.
        timeout = (int) (seconds * 1000);

        worker = new HandlerThread("ipconnection-worker");
        worker.start();

        workerHandler = new Handler(worker.getLooper());
    }

    /**
     * flush() runs first so pending requests are dropped rather than executed before the worker
     * quits.
     */
    public void deinit()
    {
        try
        {
            // clear message queue
            flush();

            // quit and join worker
            worker.quit();
            worker.join();
        }
        catch (InterruptedException e)
        {
            Log.w(TAG, "worker left in unknown state " + e);
        }
    }

    // interrupts the current request and clears the pending messages
    public void flush()
    {
        // Removes every pending runnable, including queued dequeue tasks, but entries already in
        // requestsQueue are kept.
        workerHandler.removeCallbacksAndMessages(null);

        worker.interrupt();
        // Posted after the interrupt so the worker's interrupt flag is cleared before any later
        // request runs on it.
        workerHandler.post(clearInterrupt);
    }

    public void getData()
    {
        // The parameters are parsed now, so the caller may refill in as soon as this returns.
        workerHandler.post(new RequestRunnable(GET));
    }

    public void postData()
    {
        workerHandler.post(new QueueBinaryRequestRunnable(POST));
    }

    /**
     * The certificate bytes from native code are loaded as PKCS12, and the same password unlocks
     * both the store and its private key.
     */
    public KeyManager[] getKeyManagers(String password) throws IOException, KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException, CertificateException
    {
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        byte[] certificateBytes = getCertificate(nativeCookie);
        keyStore.load(new ByteArrayInputStream(certificateBytes), password.toCharArray());

        KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance("X509");
        keyManagerFactory.init(keyStore, password.toCharArray());
        return keyManagerFactory.getKeyManagers();
    }

    public void onReceivedData(ByteBuffer data, int length)
    {
        receivedData(nativeCookie, data, length);
    }

    public void onError(int error)
    {
        error(nativeCookie, error);
    }

    public class Request
    {
        public String password;
        public String url;
        public byte[] data;
        public String method;
        public String contentType;

        public Request(String password, String url, byte[] data, String method, String contentType)
        {
            this.password = password;
            this.url = url;
            this.data = data;
            this.method = method;
            this.contentType = contentType;
        }
    }

    /**
     * The no-argument constructor skips parsing and is used by DequeueBinaryRequestRunnable, which
     * fills the fields from the queue instead.
     */
    public class RequestRunnable implements Runnable
    {
        public String url;
        public String password;
        public String method;
        public String contentType = "application/x-www-form-urlencoded";
        public byte[] data;

        public RequestRunnable()
        {
        }

        public RequestRunnable(String method)
        {
            in.rewind();

            int passwordLength = in.getInt();
            int urlLength = in.getInt();
            int dataLength = in.getInt();
            byte[] passwordBytes = new byte[passwordLength];
            in.get(passwordBytes);
            byte[] urlBytes = new byte[urlLength];
            in.get(urlBytes);
            // A zero length leaves data null, which makes run() send no body and no Accept or
            // Content-Type header.
            if (dataLength != 0)
            {
                data = new byte[dataLength];
                in.get(data);
            }

            password = fromBytes(passwordBytes);
            url = fromBytes(urlBytes);

            this.method = method;
        }

        public String fromBytes(byte[] array)
        {
            return new String(array, StandardCharsets.UTF_8);
        }

        public void notifyError()
        {
            onError(ERROR_NOK);
        }

        public void notifyReceivedData(ByteBuffer out, int size)
        {
            onReceivedData(out, size);
        }

        /**
         * Reading stops without error once the next chunk would bring the total to 2 MiB or more,
         * so out never overflows and a longer body arrives truncated.
         */
        public void receiveData(HttpURLConnection urlConnection, InputStream inputStream) throws IOException
        {
            // Only 200 or 201 counts as success, whether or not the content length is known. Every
            // other case reports ERROR_NOK.
            if (Callback.getResponseCode(urlConnection) == HttpURLConnection.HTTP_OK || Callback.getResponseCode(urlConnection) == HttpURLConnection.HTTP_CREATED)
            {
                byte[] buffer = new byte[2048];
                int sz = 0;
                int n;

                out.rewind();

                for (n = inputStream.read(buffer); n != -1 && (sz + n) < MAX_RESULT_BUFFER_SIZE; n = inputStream.read(buffer))
                {
                    out.put(buffer, 0, n);
                    sz += n;
                }

                notifyReceivedData(out, sz);
            }
            else
            {
                notifyError();
            }
        }

        @Override
        public void run()
        {
            SSLContext sslContext;
            HttpURLConnection urlConnection = null;
            BufferedInputStream inputStream = null;
            try
            {
                sslContext = SSLContext.getInstance("TLS");
                KeyManager[] keyManagers = getKeyManagers(password);

                // Null trust managers and random source select the JSSE defaults, so only the
                // client key material is customised.
                sslContext.init(keyManagers, null, null);

                URL url = new URL(this.url);
                URLConnection connection = url.openConnection();
                Callback.configure(connection);
                urlConnection = (HttpURLConnection) connection;
                // The custom socket factory applies only to HTTPS URLs; plain HTTP connections use
                // the timeouts alone.
                if (urlConnection instanceof HttpsURLConnection)
                {
                    ((HttpsURLConnection) urlConnection).setSSLSocketFactory(sslContext.getSocketFactory());
                }

                urlConnection.setConnectTimeout(timeout);
                urlConnection.setReadTimeout(timeout);
                urlConnection.setRequestMethod(method);
                if (data != null)
                {
                    urlConnection.setRequestProperty("Accept", contentType);
                    urlConnection.setRequestProperty("Content-Type", contentType);
                    urlConnection.setDoOutput(true);
                    BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(Callback.getOutputStream(urlConnection));
                    bufferedOutputStream.write(data);
                    bufferedOutputStream.flush();
                    bufferedOutputStream.close();
                }

                // Opening the input stream completes the request; receiveData then checks the
                // status code before reading the body.
                inputStream = new BufferedInputStream(Callback.getInputStream(urlConnection));
                receiveData(urlConnection, inputStream);

                responseCode = Callback.getResponseCode(urlConnection);
            }
            catch (IOException exception)
            {
                // urlConnection may still be null here, or reading the code may throw, so any
                // failure is ignored and only the error is reported.
                try
                {
                    responseCode = Callback.getResponseCode(urlConnection);
                }
                catch (Exception exp)
                {
                }
                notifyError();
            }
            catch (Exception exception)
            {
                notifyError();
            }
            finally
            {
                // Each close is guarded on its own because either object may be null when the
                // failure came early.
                try
                {
                    inputStream.close();
                }
                catch (Exception ignore)
                {
                }
                try
                {
                    urlConnection.disconnect();
                }
                catch (Exception ignore)
                {
                }
            }
        }
    }

    public class QueueBinaryRequestRunnable extends RequestRunnable
    {
        /**
         * Parsing happens in super(method) on the caller's thread; only the content type is
         * changed afterwards.
         */
        public QueueBinaryRequestRunnable(String method)
        {
            super(method);

            contentType = "application/octet-stream";
        }

        /**
         * Runs on the worker, so enqueuing and draining never overlap. At 256 queued requests the
         * oldest one is discarded before the new one is added, and each enqueue posts one dequeue
         * task.
         */
        @Override
        public void run()
        {
            // drop the oldest request to make space
            if (requestsQueue.size() >= 256)
            {
                requestsQueue.remove();
            }

            requestsQueue.add(new Request(password, url, data, method, contentType));

            workerHandler.post(new DequeueBinaryRequestRunnable());
        }
    }

    /**
     * Each run sends the current head of requestsQueue; when the queue is empty it does nothing,
     * so surplus posted dequeue tasks are harmless.
     */
    public class DequeueBinaryRequestRunnable extends RequestRunnable
    {
        private DequeueBinaryRequestRunnable()
        {
            super();
        }

        /**
         * Only success removes the head, so a failed request stays first in the queue and is sent
         * again by the next dequeue task, which the next postData posts.
         */
        @Override
        public void notifyReceivedData(ByteBuffer out, int size)
        {
            super.notifyReceivedData(out, size);

            requestsQueue.remove();
            if (!requestsQueue.isEmpty())
            {
                // Re-posting instead of looping lets other posted tasks, such as new enqueues or a
                // flush, run between requests.
                workerHandler.post(this);
            }
        }

        @Override
        public void run()
        {
            Request request;

            if ((request = requestsQueue.peek()) != null)
            {
                password = request.password;
                url = request.url;
                data = request.data;
                method = request.method;
                contentType = request.contentType;

                super.run();
            }
        }
    }
}
