package app.helpers

import Fh.e_2

/**
 * Models the result of an operation such as loading data.
 */
@e_2
sealed class DataResult
