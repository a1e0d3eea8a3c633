package unnamed;

public final class StateHolder
{
    /**
     * Holds one MutableValue reference, set only in the constructor.
     */
    public final MutableValue state;
    
    public StateHolder(final MutableValue state) {
        this.state = state;
    }
}
