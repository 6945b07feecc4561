/*
 * Checks ErrorClassifier's two predicates against request exceptions with chosen HTTP status
 * codes, a connection exception and null.
 */
package app.camera.quirks

import nl.ah.appie.framework.network.error.ConnectionException
import nl.ah.appie.framework.network.error.RequestException
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The backend failure kinds the repositories map a failed request to. */
class ErrorClassifierTest {

    @Test
    fun a503IsUnavailableOtherServerErrorsAreIssuesTheRestNeither() {
        assertTrue(ErrorClassifier.isBackendUnavailable(RequestException(503)))
        // The two kinds do not overlap at 503: it counts as unavailable, not as an issue.
        assertFalse(ErrorClassifier.isBackendIssue(RequestException(503)))
        assertTrue(ErrorClassifier.isBackendIssue(RequestException(500)))
        // 502 is not unavailable, so here unavailability is tied to 503 alone rather than to every
        // 5xx code.
        assertFalse(ErrorClassifier.isBackendUnavailable(RequestException(502)))
        assertFalse(ErrorClassifier.isBackendIssue(RequestException(404)))
        // A connection exception is built without a status code and counts as no backend issue.
        assertFalse(ErrorClassifier.isBackendIssue(ConnectionException()))
        assertFalse(ErrorClassifier.isBackendUnavailable(null))
    }
}
