package unnamed

/** A bonded board: its address (the screens' id) and its shown name. */
data class PairedBoard(@JvmField val address: String, @JvmField val name: String?) {
    @JvmField val id = address
}
