/*
 * Empty final class with no members beyond the implicit default constructor.
 */
package net.selladex;

public final class SocketHolder {
}
