/*
 * Member-less final class that can stand wherever a ServiceMarker is expected.
 */
package media.flags;

public final class EmptyServiceMarker implements ServiceMarker {}
