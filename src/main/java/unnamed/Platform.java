package unnamed;

/** Another name of ResultChecks. */
public class Platform extends ResultChecks {
}
