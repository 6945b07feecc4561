/*
 * Holds the stamps component; because it is lateinit, reading it before assignment throws.
 */
package di

object DigitalStampsComponentHolder {

    lateinit var digitalStampsComponent: DigitalStampsComponent
}

fun interface DigitalStampsComponent {

    fun stampGiftingComponent(): Any
}
