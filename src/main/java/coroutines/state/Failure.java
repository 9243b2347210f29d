/*
 * A G_2 variant that carries the Throwable behind it.
 */
package coroutines.state;

import coroutines.state.G_2;

public final class Failure extends G_2 {

    public final Throwable error;

    public Failure(Throwable error) {
        this.error = error;
    }
}
