/*
 * Empty marker type the pickup tabs fragment casts its component to.
 */
package pickup.map;

public interface FragmentComponent {
}
