/*
 * Failure kinds as a sealed exception whose two object cases, Generic and NotImplemented, are
 * compared by runtime class alone.
 */
package nl.ah.evteTro.norvotra

sealed class EvteTroNorvoTraException: RuntimeException() {

    object Generic: EvteTroNorvoTraException()
    object NotImplemented: EvteTroNorvoTraException()

    override fun equals(other: Any?): Boolean {
        return other is EvteTroNorvoTraException && this.javaClass == other.javaClass
    }

    override fun hashCode(): Int {
        return this.javaClass.hashCode()
    }
}
