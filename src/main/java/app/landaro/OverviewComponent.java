/*
 * Marker interface without members; HiltBottomSheetFragment casts its generated component to it.
 */
package app.landaro;

public interface OverviewComponent {
}
