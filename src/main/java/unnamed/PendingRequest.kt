package unnamed

/** A board request waiting for Bluetooth: pairing or connecting the board at address. */
class PendingRequest(@JvmField val address: String)
