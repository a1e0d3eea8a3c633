package unnamed;

import kotlin.jvm.functions.Function0;

/** A function of no argument (kotlin's Function0), as the Java files name it: get is invoke. */
public interface Supplier extends Function0<Object> {
    Object get();

    @Override
    default Object invoke() {
        return get();
    }
}
