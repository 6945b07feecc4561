/*
 * Hands out SSL sockets from an SSLContext's factory, each limited to a single enabled protocol.
 * The constructor builds the context name and the protocol name with decode from the static
 * tables, initializes the context with default managers and randomness, and keeps its socket
 * factory as delegate. Every createSocket overload asks the delegate for a socket and passes it
 * through inject, which calls setEnabledProtocols on SSLSocket instances. Cipher suite queries go
 * to the delegate unchanged. Static counters shared by all instances are rewritten along the way.
 */
package com.adyen.threeds2.internal.api;

import android.graphics.PointF;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewConfiguration;

import decoder.state.DecodeState;

import com.adyen.threeds2.internal.SdkIdentifier;
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult;
import com.adyen.threeds2.internal.security.checker.MaliciousApps;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * Package-private and final; delegate and protocols are fixed in the constructor and never change.
 */
final class ProtocolSocketFactory extends SSLSocketFactory {

    // State counters that are updated along every code path.
    private static int decodeBranch;
    private static int decodeFlow = 1;
    private static int indexKey = -1895591842;
    private static int branchState;
    private static int charKey = 149741916;
    private static short[] encodedShorts;
    private static int flowState = 1;
    /**
     * Table that decode reads backwards from a computed start index.
     */
    private static byte[] encodedBytes = {109, 44, -45, 105, 57, -64, -122, 30, 58, -59};
    private static int lengthKey = 1876789486;
    /**
     * Every socket this factory returns comes from this delegate.
     */
    private final SSLSocketFactory delegate;
    /**
     * Holds exactly one protocol name, set as the only enabled protocol by inject.
     */
    private final String[] protocols;

    public ProtocolSocketFactory() {
        try {
            long uptimeMillis = SystemClock.uptimeMillis();
            // uptimeMillis is positive once the device is running, so lengthSeed is 1 - 68 = -67.
            int lengthSeed = (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) - 68;
            byte xorKey = (byte) (-121 - (ViewConfiguration.getScrollDefaultDelay() >> 16));
            int indexSeed = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 522315534;
            int charSeed = (android.os.Process.myTid() >> 22) - 1731291548;
            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            short offset = (short) (1 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1));
            Object[] contextName = new Object[1];
            decode(lengthSeed, xorKey, indexSeed, charSeed, offset, contextName);
            // getInstance throws NoSuchAlgorithmException if the built name is not a supported
            // algorithm; it escapes through rethrow.
            SSLContext sslContext = SSLContext.getInstance(((String) contextName[0]).intern());
            // Null arguments make the context use the default key managers, trust managers and
            // SecureRandom.
            sslContext.init(null, null, null);
            delegate = sslContext.getSocketFactory();
            // getAbsoluteGravity(0, 0) is 0, so this seed is also -67.
            int protocolLengthSeed = -67 - Gravity.getAbsoluteGravity(0, 0);
            float length = PointF.length(0.0F, 0.0F);
            byte protocolXorKey = (byte) ((length > 0.0F ? 1 : length == 0.0F ? 0 : -1) - 111);
            // indexOf on an empty string returns -1, so the seed is 522315537.
            int protocolIndexSeed = 522315536 - TextUtils.indexOf("", '0', 0);
            // '0' has no mirror and maps to itself (48), giving -1731291548, the same value
            // charSeed has when the thread id is below 2^22.
            int protocolCharSeed = AndroidCharacter.getMirror('0') - 1731291596;
            short protocolOffset = (short) (-1 - TextUtils.lastIndexOf("", '0', 0, 0));
            String[] protocolNames = new String[1];
            Object[] protocolName = new Object[1];
            decode(protocolLengthSeed, protocolXorKey, protocolIndexSeed, protocolCharSeed, protocolOffset,
                    protocolName);
            // A one-element array, so sockets get exactly that protocol.
            protocolNames[0] = ((String) protocolName[0]).intern();
            protocols = protocolNames;
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rebuilds an encoded string from the static tables and stores it in result[0].
    private static void decode(int lengthSeed, byte xorKey, int indexSeed, int charSeed, short offset,
            Object[] result) {
        DecodeState state = new DecodeState();
        StringBuilder builder = new StringBuilder();
        // charCount, mixed from lengthSeed and lengthKey, is the number of characters to build; -1
        // selects the long form, where the count is read from the table instead.
        int charCount = MaliciousApps.mix(lengthSeed, lengthKey);
        int longForm;
        if (charCount == -1) {
            longForm = 1;
        } else {
            longForm = 0;
        }
        if (longForm != 0) {
            decodeBranch = (decodeFlow + 1) % 128;
            byte[] data = encodedBytes;
            if (data != null) {
                int dataLength = data.length;
                byte[] transformed = new byte[dataLength];
                for (int i = 0; i < dataLength; i++) {
                    transformed[i] = DeviceParameterResult.Success.DoubleValue.transform(data[i]);
                }
                data = transformed;
            }
            if (data != null) {
                charCount = (byte) ((byte) (int) (encodedBytes[MaliciousApps.mix(indexSeed, indexKey)]
                        ^ 0x6530cdf86fdd88acL) + (int) (lengthKey ^ 0x6530cdf86fdd88acL));
            } else {
                charCount = (short) ((short) (int) (encodedShorts[indexSeed + (int) (indexKey ^ 0x6530cdf86fdd88acL)]
                        ^ 0x6530cdf86fdd88acL) + (int) (lengthKey ^ 0x6530cdf86fdd88acL));
            }
        }
        // A count of zero or less appends nothing, leaving result[0] an empty string.
        if (charCount > 0) {
            int step = decodeFlow + 95;
            decodeBranch = step % 128;
            int start;
            int extra;
            if (step % 2 != 0) {
                start = (indexSeed >>> charCount) % 5 >> (int) (indexKey / 7291554263625205932L);
                if ((longForm ^ 1) != 0) {
                    extra = 0;
                } else {
                    extra = 1;
                }
            } else {
                start = indexSeed + charCount - 2 + (int) (indexKey ^ 0x6530cdf86fdd88acL);
                if (longForm == 0) {
                    extra = 0;
                } else {
                    extra = 1;
                }
            }
            // state.index is where the backward walk through the table starts.
            state.index = start + extra;
            ((StringBuilder) SdkIdentifier.Companion.initDecoder(state, charSeed, charKey, builder))
                    .append(state.current);
            state.previous = state.current;
            byte[] data = encodedBytes;
            if (data != null) {
                int dataLength = data.length;
                byte[] unmasked = new byte[dataLength];
                for (int i = 0; i < dataLength; i++) {
                    unmasked[i] = (byte) (int) (data[i] ^ 0x6530cdf86fdd88acL);
                }
                data = unmasked;
            }
            int useBytes;
            if (data != null) {
                decodeFlow = (decodeBranch + 121) % 128;
                useBytes = 1;
            } else {
                useBytes = 0;
            }
            state.count = 1;
            // Each later character is the previous one plus a table entry adjusted by offset and
            // xorKey, so every character depends on all earlier ones and the index moves down one
            // per step.
            while (state.count < charCount) {
                decodeFlow = (decodeBranch + 125) % 128;
                if (useBytes != 0) {
                    byte value = (byte) (int) (encodedBytes[state.index--] ^ 0x6530cdf86fdd88acL);
                    state.current = (char) (state.previous + ((byte) (value + offset) ^ xorKey));
                } else {
                    short value = (short) (int) (encodedShorts[state.index--] ^ 0x6530cdf86fdd88acL);
                    state.current = (char) (state.previous + ((short) (value + offset) ^ xorKey));
                }
                builder.append(state.current);
                state.previous = state.current;
                state.count++;
            }
        }
        // result[0] is always written, even when nothing was built.
        result[0] = builder.toString();
    }

    /**
     * None of the three int arguments is used; every call creates a default socket.
     */
    public static Object dispatch(Object[] args, int stateVector, int offsetKey, int direction) {
        return createDefaultSocket(args);
    }

    private static Object createDefaultSocket(Object[] args) {
        try {
            // args[0] must be the factory whose delegate makes the socket.
            ProtocolSocketFactory factory = (ProtocolSocketFactory) args[0];
            int step = branchState + 101;
            flowState = step % 128;
            if (step % 2 == 0) {
                factory.inject(factory.delegate.createSocket());
                throw null;
            }
            // The socket is unconnected; its protocol limit is set by inject before any handshake.
            Socket socket = factory.inject(factory.delegate.createSocket());
            flowState = (branchState + 103) % 128;
            return socket;
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Puts SSL on top of an already connected socket s; autoClose decides whether closing the
     * returned socket also closes s.
     */
    @Override
    public final Socket createSocket(Socket s, String host, int port, boolean autoClose) {
        try {
            int step = flowState + 109;
            branchState = step % 128;
            if (step % 2 != 0) {
                inject(delegate.createSocket(s, host, port, autoClose));
                throw null;
            }
            return inject(delegate.createSocket(s, host, port, autoClose));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Returns the delegate's defaults as they are, not narrowed to the single protocol.
     */
    @Override
    public final String[] getDefaultCipherSuites() {
        int step = flowState + 101;
        branchState = step % 128;
        if (step % 2 != 0) {
            delegate.getDefaultCipherSuites();
            throw null;
        }
        String[] defaultCipherSuites = delegate.getDefaultCipherSuites();
        branchState = (flowState + 13) % 128;
        return defaultCipherSuites;
    }

    /**
     * Passes the delegate's full supported list through unchanged.
     */
    @Override
    public final String[] getSupportedCipherSuites() {
        int step = branchState + 35;
        flowState = step % 128;
        String[] result;
        if (step % 2 == 0) {
            result = delegate.getSupportedCipherSuites();
            int unused = 94 / 0;
        } else {
            result = delegate.getSupportedCipherSuites();
        }
        int endStep = flowState + 49;
        branchState = endStep % 128;
        if (endStep % 2 != 0) {
            throw null;
        }
        return result;
    }

    /**
     * Sockets that are not SSLSocket pass through untouched; setEnabledProtocols replaces the
     * enabled list, so only the one protocol can be negotiated, and throws
     * IllegalArgumentException if the socket does not support it.
     */
    private Socket inject(Socket socket) {
        if (socket instanceof SSLSocket) {
            int step = flowState + 29;
            branchState = step % 128;
            if (step % 2 != 0) {
                ((SSLSocket) socket).setEnabledProtocols(protocols);
                throw null;
            }
            ((SSLSocket) socket).setEnabledProtocols(protocols);
        }
        int step = branchState + 71;
        flowState = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        return socket;
    }

    /**
     * The delegate connects at once, but an SSL handshake only starts on first I/O or
     * startHandshake, so the protocol limit set afterwards still applies.
     */
    @Override
    public final Socket createSocket(String host, int port) throws IOException {
        branchState = (flowState + 9) % 128;
        Socket socket = inject(delegate.createSocket(host, port));
        int step = flowState + 25;
        branchState = step % 128;
        if (step % 2 != 0) {
            int unused = 61 / 0;
        }
        return socket;
    }

    /**
     * Same as the two-argument form, with the local side bound to localHost and localPort.
     */
    @Override
    public final Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        branchState = (flowState + 23) % 128;
        Socket socket = inject(delegate.createSocket(host, port, localHost, localPort));
        branchState = (flowState + 23) % 128;
        return socket;
    }

    /**
     * Connects to an already resolved address, then limits the protocol as in the other overloads.
     */
    @Override
    public final Socket createSocket(InetAddress host, int port) {
        try {
            int step = flowState + 47;
            branchState = step % 128;
            if (step % 2 != 0) {
                inject(delegate.createSocket(host, port));
                throw null;
            }
            return inject(delegate.createSocket(host, port));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Binds locally and connects to the given address before inject sets the protocol.
     */
    @Override
    public final Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort)
            throws IOException {
        int step = branchState + 29;
        flowState = step % 128;
        Socket socket;
        if (step % 2 == 0) {
            socket = inject(delegate.createSocket(address, port, localAddress, localPort));
            int unused = 39 / 0;
        } else {
            socket = inject(delegate.createSocket(address, port, localAddress, localPort));
        }
        branchState = (flowState + 63) % 128;
        return socket;
    }

    /**
     * Routes through dispatch with this factory as the only argument.
     */
    @Override
    public final Socket createSocket() {
        return (Socket) dispatch(new Object[] { this }, 2108111591, -2108111591, System.identityHashCode(this));
    }

    /**
     * Lets checked exceptions from the delegate escape unchanged without being declared.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
