/*
 * Callbacks that report when enrollment starts, is cancelled or returns a result.
 */
package debitcard.enrollment.base

import app.models.DctEnrollmentResult

interface EnrollmentCallbacks{
    fun onEnrollmentResult(result: DctEnrollmentResult)
    fun onEnrollmentStarted()
    fun onEnrollmentCancelled()
}
