package unnamed;

/** A function of three arguments (kotlin's Function3), as the Java files name it. */
public interface Fun3 extends kotlin.jvm.functions.Function3<Object, Object, Object, Object> {
}
