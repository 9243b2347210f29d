package coroutines.state;

import coroutines.state.a_2;
import coroutines.state.o_2;
import java.io.FileInputStream;

public interface Serializer<T> {
    /**
     * read may throw a_2, while write declares no checked exception.
     */
    T read(FileInputStream input) throws a_2;

    void write(Object value, o_2 output);

    T defaultValue();
}
