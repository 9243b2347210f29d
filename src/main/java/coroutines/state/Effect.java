/*
 * Exposes a Flow through getScope and accepts a Function2 transform through update.
 */
package coroutines.state;

public interface Effect {
    kotlinx.coroutines.flow.Flow getScope();

    Object update(kotlin.jvm.functions.Function2 transform, kotlin.coroutines.jvm.internal.ContinuationImpl continuation);
}
