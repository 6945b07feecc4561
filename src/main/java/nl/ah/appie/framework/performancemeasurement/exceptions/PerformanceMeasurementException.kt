/*
 * Groups the performance-measurement errors under one abstract base, so one catch on the base
 * handles all three subclasses. Only ActionIsNotStarted demands a non-null message.
 */
package nl.ah.appie.framework.performancemeasurement.exceptions

abstract class PerformanceMeasurementException(message: String?) : Exception(message) {

    class ActionIsNotStarted(message: String) : PerformanceMeasurementException(message)
    class NoParentActionRunning(message: String?) : PerformanceMeasurementException(message)
    class ActionIsAlreadyStarted(message: String?) : PerformanceMeasurementException(message)
}
