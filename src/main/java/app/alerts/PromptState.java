/*
 * Immutable FetchResult carrying a single flag. Equality, hash and text all derive from
 * alreadyStarted alone, so two instances with the same flag compare equal and share a hash.
 */
package app.alerts;

public final class PromptState implements FetchResult {
    public final boolean alreadyStarted;

    public PromptState(boolean alreadyStarted) {
        this.alreadyStarted = alreadyStarted;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PromptState)) {
            return false;
        }
        return this.alreadyStarted == ((PromptState) obj).alreadyStarted;
    }

    public final int hashCode() {
        return Boolean.hashCode(this.alreadyStarted);
    }

    /**
     * Gives text such as Prompt(alreadyStarted=true).
     */
    public final String toString() {
        return "Prompt(alreadyStarted=" + this.alreadyStarted + ')';
    }
}
