/*
 * Defines an empty final class that carries no state or behavior.
 */
package app.flutter.host;

public final class HostToken {}
