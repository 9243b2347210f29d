package coroutines.state

import androidx.datastore.core.DataMigration

/** Runs data migrations as an init task of [F_2]. */
object MigrationRunner {
    /**
     * Applies each migration that wants to run to the value, then runs the clean-ups of those that
     * ran. Every clean-up runs; the first failure is thrown at the end, with later ones suppressed.
     */
    @JvmStatic
    suspend fun <T> runMigrations(migrations: List<DataMigration<T>>, api: x_2<T>) {
        val cleanUps = mutableListOf<suspend () -> Unit>()
        api.updateData { data ->
            var current = data
            for (migration in migrations) {
                if (migration.shouldMigrate(current)) {
                    cleanUps += { migration.cleanUp() }
                    current = migration.migrate(current)
                }
            }
            current
        }
        var failure: Throwable? = null
        for (cleanUp in cleanUps) {
            try {
                cleanUp()
            } catch (error: Throwable) {
                if (failure == null) failure = error else failure.addSuppressed(error)
            }
        }
        failure?.let { throw it }
    }
}
