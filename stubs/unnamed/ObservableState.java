package unnamed;

import java.util.Collections;
import java.util.Objects;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Stand-in for the toolkit's mutable state (mutableStateOf): reading it
 * during a composition records the reading group, and setting it to a different value records the
 * write in the global snapshot (SnapshotState), marks those groups to run again and asks their
 * composition to recompose.
 */
public final class ObservableState implements MutableState {
    private final Set<Composer.Group> readers = Collections.newSetFromMap(new WeakHashMap<>());
    private volatile Object value;

    public ObservableState(Object value) {
        this.value = value;
    }

    @Override
    public Object getValue() {
        Composer composer = Composer.current();
        if (composer != null) {
            synchronized (readers) {
                composer.readState(readers);
            }
        }
        return value;
    }

    @Override
    public void setValue(Object value) {
        if (Objects.equals(this.value, value)) {
            return;
        }
        this.value = value;
        SnapshotState.INSTANCE.recordWrite(this);
        Composer.Group[] groups;
        synchronized (readers) {
            groups = readers.toArray(new Composer.Group[0]);
            readers.clear();
        }
        for (Composer.Group group : groups) {
            group.invalidate();
            if (group.composer.composition != null) {
                group.composer.composition.invalidate();
            }
        }
    }

    @Override
    public String toString() {
        return "State(" + value + ")";
    }
}
