package unnamed;

public final class StateHolder
{
    /**
     * Holds one MutableState reference, set only in the constructor.
     */
    public final MutableState state;
    
    public StateHolder(final MutableState state) {
        this.state = state;
    }
}
