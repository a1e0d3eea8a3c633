package unnamed;

/** Another name of ResultChecks. */
public class Results extends ResultChecks {
}
