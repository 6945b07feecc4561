/*
 * Empty marker type the pickup details activity casts its component to.
 */
package pickup.map;

public interface ActivityComponent {}
