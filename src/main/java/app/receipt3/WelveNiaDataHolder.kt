package app.receipt3

import app.welvenia.WelveNiaDataSource

class WelveNiaDataHolder(
  welveNiaDataSource: WelveNiaDataSource
) {
  /**
   * Exposes the constructor's data source as is, with no wrapping.
   */
  val dataSource = welveNiaDataSource
}
