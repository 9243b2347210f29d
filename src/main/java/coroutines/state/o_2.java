package coroutines.state;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * The stream a Serializer writes to. Closing it leaves the file open: the store syncs and closes
 * the file itself once the serializer is done.
 */
public final class o_2 extends OutputStream {
    public final FileOutputStream fileStream;

    public o_2(FileOutputStream fileStream) {
        this.fileStream = fileStream;
    }

    @Override
    public void write(int b) throws IOException {
        fileStream.write(b);
    }

    @Override
    public void write(byte[] bytes, int offset, int length) throws IOException {
        fileStream.write(bytes, offset, length);
    }

    @Override
    public void flush() throws IOException {
        fileStream.flush();
    }

    @Override
    public void close() {
    }
}
