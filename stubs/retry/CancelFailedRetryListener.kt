// Stands in for the survey SDK's retry listener (retry.CancelFailedRetryListener), which Oblanor
// keeps; the bundled source calls none of its members.
package retry

class CancelFailedRetryListener
