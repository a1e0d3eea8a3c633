package unnamed;

import java.util.Collections;
import java.util.List;

/** kotlin's emptyList. */
public final class EmptyCollections {
    public static final List list = Collections.emptyList();
}
