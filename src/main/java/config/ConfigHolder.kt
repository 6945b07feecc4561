package config

/** Holds a sheet's or dialog's configuration while it shows; [close] ends it. */
interface ConfigHolder {
    fun close()
}
