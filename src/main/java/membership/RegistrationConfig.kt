package membership

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** Where the lottery registration's request runs. */
class RegistrationConfig(val dispatcher: CoroutineDispatcher = Dispatchers.IO)
