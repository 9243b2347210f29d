package coroutines.state;

/**
 * What the store knows about its value: Success (read, with the value), Failure (the read failed)
 * or h_2 (the store has stopped). Before its first read the store holds no state at all.
 */
public abstract class G_2 {
}
