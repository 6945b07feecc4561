/*
 * Holds one ObserverContainer, created together with the holder.
 */
package payment.action

class ObserverHolder {
    val observerContainer: ObserverContainer = ObserverContainer()
}
