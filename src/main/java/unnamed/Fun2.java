package unnamed;

/** A function of two arguments (kotlin's Function2), as the Java files name it. */
public interface Fun2 extends kotlin.jvm.functions.Function2<Object, Object, Object> {
}
