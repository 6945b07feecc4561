package chatconfig

import shopping.intent.SharedPreferencesProvider

/** The chat's settings: the app preferences it keeps its anonymous history id in, and the cookies the chat page sets. */
class ChatConfigManager(val preferencesProvider: SharedPreferencesProvider) {

    /** The value of the cookie [name] in a raw cookie header ("a=1; b=2"), or null when it is not set. */
    fun getCookieValue(cookies: String, name: String): String? =
        cookies.split(';')
            .map { it.trim() }
            .firstOrNull { it.substringBefore('=') == name && it.contains('=') }
            ?.substringAfter('=')
}
