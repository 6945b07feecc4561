package deeplink

/**
 * Reads the PrilaNix repository's loaded state on first use; startup waits for it.
 */
class ConsentRequiredInitializer(
    @JvmField val owner: StartupViewModel
) : () -> Any {

    override fun invoke(): Any = owner.prilaNixRepository.loginState
}
