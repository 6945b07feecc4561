package app.util.result

import arrow.core.raise.Raise
import arrow.core.raise.fold
import result.Result2

/** The scope of [result]: raise(e) ends the block with a Failure of e; bind() unwraps a Success or raises its error. */
class ResultRaise<E>(private val scope: Raise<E>) : Raise<E> by scope {
    fun <S> Result2<E, S>.bind(): S = when (this) {
        is Result2.Success -> value
        is Result2.Failure -> raise(error)
    }
}

/** Runs block: its value as a Success, or the error it raised (or bound) as a Failure. */
inline fun <E, S> result(block: ResultRaise<E>.() -> S): Result2<E, S> =
    fold({ block(ResultRaise(this)) }, { Result2.Failure(it) }, { Result2.Success(it) })
