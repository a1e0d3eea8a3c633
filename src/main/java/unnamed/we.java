package unnamed;

public final class we extends dk0 implements ct0
{
    public rc r;

    @Override
    public final Object o0(final Object value) {
        return this;
    }
}
