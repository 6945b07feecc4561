package app.model

/**
 * The magazine edition is one class: callers name it MagazineModel, it is declared as OblavikMagazineModel.
 */
typealias MagazineModel = OblavikMagazineModel
