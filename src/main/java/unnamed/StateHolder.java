package unnamed;

public final class StateHolder
{
    /**
     * Holds one je0 reference, set only in the constructor.
     */
    public final je0 state;
    
    public StateHolder(final je0 state) {
        this.state = state;
    }
}
