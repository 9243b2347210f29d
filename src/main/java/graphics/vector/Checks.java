package graphics.vector;

/**
 * Failure helper of the vector builders.
 */
final class Checks {
    private Checks() {
    }

    /** Always throws IllegalStateException with the message. */
    static void throwIllegalState(String message) {
        throw new IllegalStateException(message);
    }
}
