/*
 * Contract a component fulfils to inject a pickup map fragment.
 */
package pickup.map;

public interface HostComponent {
    void attachHost(PupMapFragment frag);
}
