/*
 * Injection entry point that HiltService casts its component to when filling
 * ExitGateStatusService.
 */
package service;

import nl.ah.appie.belbetor.completed.status.ExitGateStatusService;

public interface ExitGateStatusInjector {
    void injectService(ExitGateStatusService exitGateStatusService);
}
