package app.member.update

/**
 * A loyalty card type as the member update mutation names it: the type of a card entry to add and
 * the `cards.` path of its validation errors.
 */
enum class SeldeNexType(private val apiName: String) {
    Bonus("bonus");

    fun apiName(): String = apiName
}
