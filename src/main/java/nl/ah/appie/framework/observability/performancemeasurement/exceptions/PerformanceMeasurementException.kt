/*
 * Groups three argument-less exceptions under one sealed parent, so a when over them can cover
 * every case without an else.
 */
package nl.ah.appie.framework.observability.performancemeasurement.exceptions

sealed class PerformanceMeasurementException : Exception() {
    class ActionIsNotStarted : PerformanceMeasurementException()
    class ActionIsAlreadyStarted : PerformanceMeasurementException()
    class NoParentActionRunning : PerformanceMeasurementException()
}
