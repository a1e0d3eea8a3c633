package unnamed;

/** Stand-in for the emoji metadata's item table (field 4: id, field 16: code points). */
public class FlatItem extends FlatTable {
}
