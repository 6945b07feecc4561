/*
 * Keeps the RemoteDigitalReceiptsDataSource it is given and exposes it unchanged as dataSource.
 */
package app.receipt3

import app.welvenia.RemoteDigitalReceiptsDataSource

class WelveNiaDataHolder(
  welveNiaDataSource: RemoteDigitalReceiptsDataSource
) {
  val dataSource = welveNiaDataSource
}
