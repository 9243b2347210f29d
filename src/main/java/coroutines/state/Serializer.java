/*
 * Reads a T from a FileInputStream, writes a value to an o_2 output, and supplies a default T.
 */
package coroutines.state;

import androidx.datastore.core.CorruptionException;
import coroutines.state.o_2;
import java.io.FileInputStream;

public interface Serializer<T> {
    T read(FileInputStream input) throws CorruptionException;

    void write(Object value, o_2 output);

    T defaultValue();
}
