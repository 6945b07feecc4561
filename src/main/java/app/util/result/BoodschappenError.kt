package app.util.result

/** The error a failed grocery call gives, as the category product list names it. */
typealias BoodschappenError = ApiError
