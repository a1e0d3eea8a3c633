/*
 * A ScaleSource whose horizontal and vertical scale are always exactly one.
 */
package unnamed;

public final class IdentityScale implements ScaleSource
{
    @Override
    public final float getScaleX() {
        return 1.0f;
    }

    @Override
    public final float getScaleY() {
        return 1.0f;
    }
}
