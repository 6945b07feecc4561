package app.repository

import java.time.LocalDate
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.Flow

interface LocalStorage<T, D> {
   /**
    * The stored data, as a state flow.
    */
   val database: StateFlow<D>

   fun saveSlot(id: Int, index: Int, date: LocalDate)

   /**
    * Date may be null.
    */
   fun loadSlots(date: LocalDate?, flag: Boolean): Flow<List<T>?>
}
