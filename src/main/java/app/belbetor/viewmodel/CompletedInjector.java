/*
 * Injection entry point for BelbetorCompletedActivity; CompletedActivityBase casts its generated
 * component to this.
 */
package app.belbetor.viewmodel;

import nl.ah.appie.belbetor.completed.BelbetorCompletedActivity;

public interface CompletedInjector {
    void injectCompleted(BelbetorCompletedActivity completedActivity);
}
