package unnamed;

/** A function of one argument (kotlin's Function1) under its short name: i is invoke. */
public interface k20 extends kotlin.jvm.functions.Function1<Object, Object> {
    default Object i(Object value) {
        return invoke(value);
    }
}
