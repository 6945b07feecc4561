/*
 * Keeps one shared InstanceHolder, created when the companion initializes.
 */
package app.holder

class InstanceHolder {

    companion object {
        /**
         * Java reads this as a static field, without a getter.
         */
        @JvmField
        val instance: InstanceHolder = InstanceHolder()
    }

}
