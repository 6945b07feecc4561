/*
 * Injection entry point for BelbetorSurveyActivity; SurveyActivityBase casts its generated
 * component to this.
 */
package app.belbetor.viewmodel;

import nl.ah.appie.belbetor.completed.BelbetorSurveyActivity;

public interface SurveyInjector {
    void injectSurvey(BelbetorSurveyActivity belbetorSurveyActivity);
}
