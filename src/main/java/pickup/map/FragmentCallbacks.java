/*
 * Contract a component fulfils to inject a select pickup fragment.
 */
package pickup.map;

public interface FragmentCallbacks {
    void attachFragment(SelectPupFragment frag);
}
