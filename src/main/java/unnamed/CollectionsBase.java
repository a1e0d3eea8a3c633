package unnamed;

/** Base of the list helpers (kotlin's CollectionsKt facade). */
public abstract class CollectionsBase {
}
