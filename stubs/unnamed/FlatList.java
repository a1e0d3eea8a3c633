package unnamed;

/** Stand-in for the emoji metadata's list table (field 6: the vector of items). */
public class FlatList extends FlatTable {
}
