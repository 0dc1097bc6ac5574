package workdb

import androidx.work.Logger

/** Names used when the WorkManager database is moved to the no-backup directory. */
object WorkDatabasePaths {
    @JvmField
    val tag: String = Logger.tagWithPrefix("WrkDbPathHelper")

    /** The SQLite companion files that move along with the database file. */
    @JvmField
    val databaseSuffixes: Array<String> = arrayOf("-journal", "-shm", "-wal")
}
