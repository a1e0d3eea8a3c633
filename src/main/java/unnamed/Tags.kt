package unnamed

/** The toolkit's default tag, read only for its class initialisation. */
object Tags {
    const val DEFAULT = 0
}
