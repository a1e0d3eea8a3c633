package unnamed;

/**
 * A function of no argument (kotlin's Function0) under its short name; Supplier is its readable
 * form.
 */
public interface z10 extends kotlin.jvm.functions.Function0<Object> {
}
