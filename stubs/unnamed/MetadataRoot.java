package unnamed;

/** Stand-in for the emoji metadata repository: the root list read from the flatbuffer. */
public class MetadataRoot {
    public final FlatList list;

    public MetadataRoot(FlatList list) {
        this.list = list;
    }
}
