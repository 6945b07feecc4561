/*
 * Sends one HTTP request and turns the reply into a Response. execute opens the connection through
 * the default branch of dispatch, which sets method, timeouts, caching and headers on a connection
 * from the instance's IEntityAccessor; execute then connects, writes the body when the method
 * allows output, and reads status, headers, message and body through dispatch again. Subclasses
 * supply only the two timeouts. The static counters branchState and flowState are shared by every
 * instance and thread and are rewritten along the way. Any Throwable, checked or not, leaves
 * through rethrow unchanged.
 */
package com.adyen.threeds2.internal.api;

import app.monitor.TraceSection;

import com.adyen.threeds2.CounterMixer;
import com.adyen.threeds2.internal.BitMixer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Subclasses must supply both timeouts, which dispatch reads each time a connection is opened.
 */
public abstract class Api {

    // State counters that are updated along every code path.
    private static int branchState;

    /** 60 seconds, in milliseconds. */
    static final int CONNECT_TIMEOUT_MS = (int) TimeUnit.SECONDS.toMillis(60);

    /** 60 seconds, in milliseconds. */
    static final int READ_TIMEOUT_MS = (int) TimeUnit.SECONDS.toMillis(60);

    /**
     * Starts at 1 while branchState starts at 0; both are static and written without
     * synchronization.
     */
    private static int flowState = 1;

    /**
     * Set once in the constructor and read by dispatch through the Api passed in args[0], so each
     * instance opens connections with its own accessor.
     */
    private final IEntityAccessor connectionOpener;

    static {
        // Since -2 - ~x equals x - 1, seed is branchState + 37, which is 37 at class load; 37 is
        // odd, so the branch below is skipped.
        int seed = -2 - ~(branchState + 38);
        flowState = seed % 128;
        if (seed % 2 == 0) {
            throw null;
        }
    }

    public Api() {
        connectionOpener = new DefaultEntityAccessor();
    }

    /**
     * Passed straight to HttpURLConnection.setConnectTimeout, so it is in milliseconds, 0 means no
     * limit and a negative value makes the setter throw; CONNECT_TIMEOUT_MS gives 60000.
     */
    public abstract int getConnectTimeout();

    /**
     * Passed to setReadTimeout with the same rules as the connect timeout; READ_TIMEOUT_MS gives
     * 60000.
     */
    public abstract int getReadTimeout();

    public Response execute(Request request) {
        try {
            flowState = (branchState + 19) % 128;
            HttpURLConnection connection = null;
            Response response;
            try {
                // The connection comes back configured but not yet connected, so connect() must
                // run before any body is written.
                connection = openConnection(request);
                connection.connect();
                // Uses the same isDoOutput flag that dispatch gave to setDoOutput, so only methods
                // opened for output try to write.
                if (request.getMethod().isDoOutput()) {
                    int writeState = branchState;
                    int writeMask = writeState & 0x2d;
                    flowState = BitMixer.mix((writeState | 0x2d) & ~writeMask, ~-(-(writeMask << 1)), 1, 128);
                    OutputStream outputStream = TraceSection.traceOutputStream(connection);
                    outputStream.write(request.getBody());
                    outputStream.flush();
                    // Closing the stream completes the request body before the response is
                    // requested.
                    outputStream.close();
                    int writtenState = flowState;
                    int writtenMask = writtenState & 0x41;
                    branchState = BitMixer.mix(writtenMask, ~(writtenState ^ 0x41 | writtenMask), 1, 128);
                }
                // Dispatch keys summing to 2 select buildResponse, which also reads the whole
                // body.
                response = fetchResponse(connection);
            } catch (Throwable e) {
                // The connection is dropped only if opening succeeded; the original exception is
                // then rethrown as is.
                if (connection != null) {
                    connection.disconnect();
                    int failState = branchState;
                    flowState = ((failState ^ 0x2b) + ((failState & 0x2b) << 1)) % 128;
                }
                throw e;
            }
            int doneState = branchState;
            int doubled = (doneState ^ 0x65 | doneState & 0x65) << 1;
            int negated = -(~doneState & 0x65 | doneState & ~0x65);
            int step = ((doubled | negated) << 1) - (negated ^ doubled);
            flowState = step % 128;
            if (step % 2 == 0) {
                connection.disconnect();
                throw null;
            }
            // The body is already a byte array in the Response, so disconnecting here does not
            // affect what is returned.
            connection.disconnect();
            int closedState = flowState;
            int closedMask = closedState & 0x77;
            int widened = -(-(closedState | 0x77));
            branchState = (((closedMask | widened) << 1) - (widened ^ closedMask)) % 128;
            int lastState = flowState;
            int flipped = lastState & ~0x69 | ~lastState & 0x69;
            int carry = (lastState & 0x69) << 1;
            branchState = ((flipped & carry) + (carry | flipped)) % 128;
            return response;
        } catch (Throwable ex) {
            throw rethrow(ex);
        }
    }

    private HttpURLConnection openConnection(Request request) throws IOException {
        // The keys sum to 0, so dispatch takes its default branch and returns a configured
        // connection.
        return (HttpURLConnection) dispatch(
                new Object[] { this, request }, 1065285802, -1065285802, System.identityHashCode(this));
    }

    /**
     * Keys sum to 2, selecting buildResponse; the time argument plays no part in the choice.
     */
    private static Response fetchResponse(HttpURLConnection connection) throws IOException {
        return (Response) dispatch(
                new Object[] { connection },
                -198568153,
                198568155,
                (int) System.currentTimeMillis());
    }

    // The three int arguments select the operation: 1 reads a stream, 2 builds a response,
    // anything else opens and configures a connection.
    public static Object dispatch(Object[] args, int stateVector, int offsetKey, int direction) throws IOException {
        // Checked bit by bit, the terms below collapse so that selector equals stateVector +
        // offsetKey and direction cancels out; for example -198568153 + 198568155 gives 2.
        int notOffset = ~offsetKey;
        int cleared = ~(offsetKey | (~direction | stateVector));
        int selector = (~(stateVector | notOffset | direction) | cleared) * 470
                + ((~(~stateVector | notOffset) | ~(notOffset | direction) | cleared) * -470
                + ((stateVector | offsetKey) * -470 + (offsetKey * 471 + stateVector * 471)));
        switch (selector) {
            case 0x01:
                return readStream(args);
            case 0x02:
                return buildResponse(args);
            default:
                // args must hold an Api and then a Request; any other contents give a
                // ClassCastException.
                Api outerApi = (Api) args[0];
                Request request = (Request) args[1];
                int openState = flowState;
                int openFlip = openState ^ 0x4b;
                branchState = (((openState & 0x4b | openFlip) << 1) - openFlip) % 128;
                HttpURLConnection connection = outerApi.connectionOpener.open(request.getUrl());
                connection.setRequestMethod(request.getMethod().getValue());
                connection.setConnectTimeout(outerApi.getConnectTimeout());
                connection.setReadTimeout(outerApi.getReadTimeout());
                // Caching is turned off so every request reaches the server.
                connection.setUseCaches(false);
                connection.setDoInput(true);
                connection.setDoOutput(request.getMethod().isDoOutput());
                Map<String, List<String>> headers = request.getHeaders();
                // A null header map adds no headers; a key whose value list is empty adds nothing
                // either.
                if (headers != null) {
                    int headerState = flowState;
                    int headerMask = headerState & 0x31;
                    branchState = BitMixer.mix((headerState | 0x31) & ~headerMask, ~(headerMask << 1), 1, 128);
                    Iterator<Map.Entry<String, List<String>>> headerIter = headers.entrySet().iterator();
                    int iterState = flowState;
                    int iterMask = iterState & 0x25;
                    branchState = (iterMask + (iterState ^ 0x25 | iterMask)) % 128;
                    while (headerIter.hasNext()) {
                        int entryState = flowState;
                        branchState = ((entryState ^ 0x58) + ((entryState & 0x58) << 1) - 1) % 128;
                        Map.Entry<String, List<String>> entry = headerIter.next();
                        String key = entry.getKey();
                        // Each value list must be non-null.
                        Iterator<String> headerValueIter = entry.getValue().iterator();
                        int valuesState = flowState;
                        int valuesMask = valuesState & 0x47;
                        int valuesMerged = -(-(valuesState ^ 0x47 | valuesMask));
                        branchState = ((valuesMask & valuesMerged) + (valuesMerged | valuesMask)) % 128;
                        while (headerValueIter.hasNext()) {
                            flowState = (branchState + 117) % 128;
                            // addRequestProperty, unlike setRequestProperty, keeps every value of
                            // a repeated header.
                            connection.addRequestProperty(key, headerValueIter.next());
                            int valueState = branchState;
                            int valueMask = valueState & 0x17;
                            int valueMerged = valueState ^ 0x17 | valueMask;
                            flowState = ((valueMask & valueMerged) + (valueMerged | valueMask)) % 128;
                        }
                        int entryEndState = branchState;
                        int entryEndMask = entryEndState & 0x47;
                        flowState = BitMixer.mix((entryEndState | 0x47) & ~entryEndMask,
                                ~-(-(entryEndMask << 1)), 1, 128);
                    }
                }
                int doneState = flowState;
                int doneMask = doneState & 0x5b;
                int doneDoubled = (doneState ^ 0x5b | doneMask) << 1;
                int doneNegated = -((doneState | 0x5b) & ~doneMask);
                branchState = (((doneDoubled | doneNegated) << 1) - (doneNegated ^ doneDoubled)) % 128;
                // Left unconnected; execute calls connect.
                return connection;
        }
    }

    /**
     * The unchecked cast to T lets any Throwable, checked ones included, escape without a throws
     * clause; the RuntimeException return type only lets callers write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable exception) throws T {
        throw (T) exception;
    }

    private static Object buildResponse(Object[] args) {
        try {
            HttpURLConnection connection = (HttpURLConnection) args[0];
            Response.Builder builder = new Response.Builder()
                    .code(TraceSection.getResponseCode(connection))
                    .headers(connection.getHeaderFields())
                    .message(connection.getResponseMessage());
            // getErrorStream is non-null only when the server answered with an error status and
            // sent a body, so failing replies keep their body instead of failing on the normal
            // input stream.
            InputStream bodyStream = connection.getErrorStream();
            if (bodyStream == null) {
                int state = branchState;
                int sum = (state & ~0x25 | ~state & 0x25) + ((state & 0x25) << 1);
                flowState = sum % 128;
                if (sum % 2 == 0) {
                    TraceSection.traceInputStream(connection);
                    throw null;
                }
                bodyStream = TraceSection.traceInputStream(connection);
            }
            // Keys summing to 1 route to readStream, the same call readBody makes.
            builder.body((byte[]) dispatch(new Object[] { bodyStream }, -1808707625, 1808707626,
                    (int) System.currentTimeMillis()));
            Response response = builder.build();
            int builtState = flowState;
            int builtMask = builtState & 0x23;
            branchState = BitMixer.mix((builtState | 0x23) & ~builtMask, ~(builtMask << 1), 1, 128);
            return response;
        } catch (Throwable ex) {
            throw rethrow(ex);
        }
    }

    private static byte[] readBody(InputStream inputStream) throws IOException {
        // Keys sum to 1, so dispatch runs readStream.
        return (byte[]) dispatch(
                new Object[] { inputStream }, -1808707625, 1808707626, (int) System.currentTimeMillis());
    }

    private static Object readStream(Object[] args) {
        try {
            InputStream stream = (InputStream) args[0];
            int startState = flowState;
            int step = (startState ^ 0x7e) + ((startState & 0x7e) << 1) - 1;
            int stepState = step % 128;
            branchState = stepState;
            if (step % 2 != 0) {
                throw null;
            }
            // A missing stream gives a null body rather than an empty one.
            if (stream == null) {
                int nullStep = (stepState ^ 0x29) + ((stepState & 0x29) << 1);
                flowState = nullStep % 128;
                if (nullStep % 2 == 0) {
                    int unused = 25 / 0;
                }
                return null;
            }

            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            // The body is copied in 1024-byte chunks into a growing in-memory buffer.
            byte[] buffer = new byte[1024];
            int bytesRead = stream.read(buffer);
            int readState = flowState;
            branchState = CounterMixer.mix(readState & 0x52, readState | 0x52, 1, 128);
            // read returns -1 at end of stream; with a non-empty buffer it never returns 0, so the
            // loop ends only at end of stream.
            while (bytesRead > 0) {
                int loopState = flowState;
                int loopMask = loopState & 0x41;
                branchState = (loopMask + (loopState ^ 0x41 | loopMask)) % 128;
                outputStream.write(buffer, 0, bytesRead);
                bytesRead = stream.read(buffer);
                int writtenState = branchState;
                flowState = ((writtenState & 0x39) + (writtenState | 0x39)) % 128;
            }
            // The stream is closed here, before the collected bytes are handed back.
            stream.close();
            // An empty body yields a zero-length array, not null.
            byte[] bytes = outputStream.toByteArray();
            int endStep = -2 - ~(flowState + 70);
            branchState = endStep % 128;
            if (endStep % 2 != 0) {
                throw null;
            }
            return bytes;
        } catch (Throwable ex) {
            throw rethrow(ex);
        }
    }
}
