package profile.channel

/**
 * One query entry of a profile route as "key=value", written from its caller (the class is missing from the tree):
 * the route's extras joined as its query string.
 */
object QueryEntryFormatter : (Map.Entry<String, String>) -> CharSequence {
    override fun invoke(entry: Map.Entry<String, String>): CharSequence = "${entry.key}=${entry.value}"
}
