/*
 * Value pair of an initial and a target state whose equality and hash both use the two states
 * through null-tolerant Objects methods, so segments work as map keys.
 */
package unnamed;

import java.util.Objects;

/** The move of a transition from one state to another. */
public final class TransitionSegment {
    public final Object initialState;
    public final Object targetState;

    public TransitionSegment(Object initialState, Object targetState) {
        this.initialState = initialState;
        this.targetState = targetState;
    }

    @Override
    public boolean equals(Object other) {
        // Order matters, so a segment from A to B does not equal one from B to A.
        return other instanceof TransitionSegment && Objects.equals(initialState, ((TransitionSegment) other).initialState)
                && Objects.equals(targetState, ((TransitionSegment) other).targetState);
    }

    @Override
    public int hashCode() {
        return Objects.hash(initialState, targetState);
    }
}
