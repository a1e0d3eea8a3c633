package unnamed;

/** A function of three arguments (kotlin's Function3), as the Java files name it. */
public interface Fun3 extends kotlin.jvm.functions.Function3<Object, Object, Object, Object> {
    Object content(Object first, Object second, Object third);

    @Override
    default Object invoke(Object first, Object second, Object third) {
        return content(first, second, third);
    }
}
