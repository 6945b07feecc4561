/*
 * Empty interface; CydeTo casts its generated component to it when first attached.
 */
package slot.selector;

public interface FragmentEntryPoint {
}
