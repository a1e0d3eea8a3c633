package unnamed;

/** A function of no argument (kotlin's Function0), as the Java files name it. */
public interface Supplier extends kotlin.jvm.functions.Function0<Object> {
}
