package coroutines.state;

/**
 * The last state of a store: it has stopped and serves no more reads or updates.
 */
public final class h_2 extends G_2 {
}
