/*
 * Turns on TLS session tickets for the given socket through Android's SSLSockets helper.
 */
package net.selladex;

import android.net.ssl.SSLSockets;

import javax.net.ssl.SSLSocket;

public final class SslSessionTickets {
    public static void enableSessionTickets(SSLSocket socket) {
        SSLSockets.setUseSessionTickets(socket, true);
    }
}
