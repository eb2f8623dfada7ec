// Stand-in for datastore's MultiProcessDataStoreFactory: the served one keeps its cross-process
// version counter in a native library that can't load on the JVM (Robolectric). This one hands the
// same arguments to the served single-process DataStoreFactory, which does the work.
package androidx.datastore.core

import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

object MultiProcessDataStoreFactory {
    fun <T> create(
        serializer: Serializer<T>,
        corruptionHandler: ReplaceFileCorruptionHandler<T>? = null,
        migrations: List<DataMigration<T>> = listOf(),
        scope: CoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob()),
        produceFile: () -> File
    ): DataStore<T> = DataStoreFactory.create(serializer, corruptionHandler, migrations, scope, produceFile)
}
