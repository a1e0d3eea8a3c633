package unnamed;

/** A function of no argument (kotlin's Function0), as the Java files name it: get is invoke. */
public interface Supplier extends z10 {
    Object get();

    @Override
    default Object invoke() {
        return get();
    }
}
