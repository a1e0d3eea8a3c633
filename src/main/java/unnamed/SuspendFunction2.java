package unnamed;

/**
 * A function of two arguments (a suspend lambda with its continuation, or a plain one), as the Java
 * files name it.
 */
public interface SuspendFunction2 extends Fun2 {
}
