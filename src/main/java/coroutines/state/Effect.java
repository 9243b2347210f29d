package coroutines.state;

/**
 * Exposes a scope and an update operation that takes a two-argument transform.
 */
public interface Effect {
    M2.g_2 getScope();

    Object update(y2.e_2 transform, r2.c_2 continuation);
}
