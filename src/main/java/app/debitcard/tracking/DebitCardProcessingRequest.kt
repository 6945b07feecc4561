/*
 * Navigation request whose route is the analytics values' screenViewPrefix followed by
 * "/processing-request". For example, a prefix of "/cards" gives "/cards/processing-request".
 */
package app.debitcard.tracking

import app.analytics13.DebitCardTokenizationAnalyticsValues as AnalyticsValues
import app.navigation.NavigationRequest

class DebitCardProcessingRequest(
    debitCardTokenizationAnalyticsValues: AnalyticsValues
) : NavigationRequest(debitCardTokenizationAnalyticsValues.screenViewPrefix + "/processing-request")
