/*
 * Marker interface without members; BraleVikOverviewBaseActivity casts its generated component to
 * it.
 */
package app.landaro;

public interface OverviewActivityComponent {
}
