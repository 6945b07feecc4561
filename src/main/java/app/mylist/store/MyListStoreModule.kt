package app.mylist.store

import app.ads3.AppComponent
import nl.ah.appie.listlogic.mylist.MyList
import app.list2.ListenerRegistry
import persistence.Persistor
import dagger.internal.Provider
object MyListStoreModule : Provider {
    /**
     * Each call builds a new MyListStore; appComponent is not used to build it.
     */
    fun provideListStore(appComponent: AppComponent,
                         listObservable: ListenerRegistry<MyList>, persistor: Persistor<MyList>) =
        MyListStore(listObservable, persistor)
}
