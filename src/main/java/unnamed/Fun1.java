package unnamed;

/** A function of one argument (kotlin's Function1), as the Java files name it. */
public interface Fun1 extends kotlin.jvm.functions.Function1<Object, Object> {
}
