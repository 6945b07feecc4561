// Stands in for the survey SDK's metrics sender (metrics.MetricsRepository). In the build only
// MainFormDialogViewModel makes one, and it calls no member; the flows that call sendMetrics are out.
package metrics

class MetricsRepository
