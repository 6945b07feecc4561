package app.util.flow

/**
 * 단일 라이브 이벤트 트리거.
 */
fun SingleLiveEvent<Unit>.trigger(): Unit = post(Unit)
