package events

import app.util.flow.SingleLiveEventFlow
import kotlinx.coroutines.flow.Flow

/** The events as a plain flow (each event still reaches one collector). */
fun <T> SingleLiveEventFlow<T>.asFlow(): Flow<T> = this
