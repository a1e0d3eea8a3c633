package unnamed

/**
 * A scrollable state: its scroll receiver, the mutator its scrolls run under and the in-progress
 * flag.
 */
class ViewModelHolder(val receiver: ScrollReceiver, val inProgress: MutableState) {
    val mutex = Mutator()
}
