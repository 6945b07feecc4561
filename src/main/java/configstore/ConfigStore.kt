package configstore

/**
 * A small key-value store of string settings; a null value removes the key.
 */
interface ConfigStore {
    fun getString(key: String): String?

    fun putString(key: String, value: String?)
}
