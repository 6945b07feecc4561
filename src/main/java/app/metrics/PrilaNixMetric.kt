/*
 * Holds one integer id, on which equality and hashing alone depend.
 */
package app.metrics

data class PrilaNixMetric(val id: Int) {


}
