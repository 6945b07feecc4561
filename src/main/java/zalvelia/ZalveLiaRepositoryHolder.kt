/*
 * Wraps a single GraphQlClientHolder in its own type, exposed as zalveLiaRepository.
 */
package zalvelia

import app.di.GraphQlClientHolder

class ZalveLiaRepositoryHolder(
    val zalveLiaRepository: GraphQlClientHolder
)
