package unnamed;

/** Stand-in for the toolkit's state factories as the readable files name them. */
public final class States {
    public static ObservableState mutableStateOf(Object value) {
        return new ObservableState(value);
    }
}
