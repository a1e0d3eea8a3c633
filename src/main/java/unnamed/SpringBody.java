package unnamed;

import kotlin.jvm.functions.Function2;

/**
 * The bodies of SpringSpecs' lambdas: each gives its spring (critically damped, of its stiffness).
 */
public final class SpringBody implements Function2<Object, Object, Object> {
    public static final SpringBody DEFAULT = new SpringBody(1500f);
    public static final SpringBody FAST = new SpringBody(10000f);
    public static final SpringBody SLOW = new SpringBody(200f);
    public static final SpringBody MEDIUM = new SpringBody(400f);

    private final float stiffness;

    private SpringBody(float stiffness) {
        this.stiffness = stiffness;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        return new SpringSpec(1f, stiffness, null);
    }
}
