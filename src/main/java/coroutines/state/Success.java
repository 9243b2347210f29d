/*
 * A G_2 variant carrying a value and an integer code; the constructor takes code before value.
 */
package coroutines.state;

import coroutines.state.G_2;

public final class Success extends G_2 {

    public final Object value;

    public final int code;

    public Success(int code, Object value) {
        this.value = value;
        this.code = code;
    }
}
