package coroutines.state

import androidx.datastore.core.CorruptionException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.completeWith
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import kotlin.coroutines.CoroutineContext

/**
 * A store that keeps one value in one file, for use by a single process. The value is read once
 * (then the init tasks may change it) and every update is written to a scratch file that then
 * replaces the file.
 *
 * The *Continuation classes of this package hold the suspended states of these steps; they call
 * them by their JVM names (c, e, f, g, h, i, j, k).
 */
class F_2<T>(
    private val produceFile: () -> File,
    private val serializer: Serializer<T>,
    private val initTasks: List<suspend (x_2<T>) -> Unit> = emptyList(),
    private val onCorruption: (CorruptionException) -> T = { throw it },
) {
    private val file: File by lazy(produceFile)

    /** Null until the first read. */
    @Volatile
    var state: G_2? = null
        private set

    /** An update request: its transform, the caller's context, and the deferred that gets the result. */
    class Update<T>(
        val transform: suspend (T) -> T,
        val ack: CompletableDeferred<T>,
        val callerContext: CoroutineContext,
    )

    /** Reads the value, lets every init task change it, then holds it as Success. */
    @JvmName("e")
    suspend fun readAndInit() {
        val api = x_2(this, readDataOrHandleCorruption())
        for (task in initTasks) {
            task(api)
        }
        api.finished = true
        state = Success(api.value.hashCode(), api.value)
    }

    /** As readAndInit, but a failed read becomes the Failure state instead of an exception. */
    @JvmName("f")
    suspend fun readAndInitOrPropagateFailure() {
        try {
            readAndInit()
        } catch (error: Throwable) {
            state = Failure(error)
        }
    }

    /** As readAndInit; a failed read becomes the Failure state and is thrown on to the caller. */
    @JvmName("g")
    suspend fun readAndInitOrPropagateAndThrowFailure() {
        try {
            readAndInit()
        } catch (error: Throwable) {
            state = Failure(error)
            throw error
        }
    }

    /** The value in the file, or the serializer's default while there is no file yet. */
    @Suppress("RedundantSuspendModifier")
    @JvmName("h")
    suspend fun readData(): T =
        try {
            FileInputStream(file).use { serializer.read(it) }
        } catch (missing: FileNotFoundException) {
            if (file.exists()) throw missing
            serializer.defaultValue()
        }

    /** As readData; when the file can't be parsed, the replacement value is written and returned. */
    @JvmName("i")
    suspend fun readDataOrHandleCorruption(): T =
        try {
            readData()
        } catch (corrupt: CorruptionException) {
            val replacement = onCorruption(corrupt)
            writeData(replacement)
            replacement
        }

    /** Applies [transform] to the held value in [callerContext]; writes and holds the result if it differs. */
    @JvmName("j")
    suspend fun transformAndWrite(transform: suspend (T) -> T, callerContext: CoroutineContext): T {
        @Suppress("UNCHECKED_CAST")
        val current = (state as Success).value as T
        val updated = withContext(callerContext) { transform(current) }
        if (updated == current) return current
        writeData(updated)
        state = Success(updated.hashCode(), updated)
        return updated
    }

    /** Writes [newData] to a scratch file, syncs it, then moves it over the file. */
    @Suppress("RedundantSuspendModifier")
    @JvmName("k")
    suspend fun writeData(newData: T) {
        file.parentFile?.mkdirs()
        val scratch = File(file.path + ".tmp")
        try {
            FileOutputStream(scratch).use { stream ->
                serializer.write(newData, o_2(stream))
                stream.fd.sync()
            }
            if (!scratch.renameTo(file)) {
                throw IOException("Could not move $scratch over $file")
            }
        } catch (error: IOException) {
            scratch.delete()
            throw error
        }
    }

    companion object {
        /** Runs one update: reads the value first if it isn't held yet, then completes the ack with the result or the error. */
        @JvmStatic
        @JvmName("c")
        suspend fun <T> handleUpdate(store: F_2<T>, update: Update<T>) {
            update.ack.completeWith(
                runCatching {
                    if (store.state !is Success) {
                        store.readAndInitOrPropagateAndThrowFailure()
                    }
                    store.transformAndWrite(update.transform, update.callerContext)
                },
            )
        }
    }
}
