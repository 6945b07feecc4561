/*
 * Declares the one injection method that HiltPopupsView calls on its component.
 */
package popups;

import nl.ah.appie.belbetor.popups.PopupsView;

public interface PopupsViewEntryPoint {
    void injectPopupsView(PopupsView popupsView);
}
