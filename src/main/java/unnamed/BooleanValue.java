/*
 * Wraps one fixed boolean and hands it out, boxed, as a ValueProvider value.
 */
package unnamed;

public final class BooleanValue implements ValueProvider
{
    public final boolean value;

    public BooleanValue(final boolean value) {
        super();
        this.value = value;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }
}
