// Stands in for the survey SDK's form result callback (callbacks.FormCallback), which the host hands
// to Oblanor.showForm; the bundled source calls none of its members.
package callbacks

interface FormCallback
