package B3

/**
 * What tells one tracked item from another of its class (a description, a position); subclasses are
 * data classes, so equal identifiers compare equal. Written from its callers in app.tracking6.
 */
abstract class AnalyticsContext
