package core.threadlocal

object ThreadLocalHolder {

    val DEFAULT_INDEX = 0

    init {
        // The created instances are not kept.
        Array(4) { ThreadLocal<Any>() }
    }

}
