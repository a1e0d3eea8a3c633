package unnamed;

import java.util.ArrayList;

/** Stand-in for the toolkit's SnapshotStateList: a list whose changes are seen by the next read. */
public final class StateList extends ArrayList<Object> {
}
