package unnamed

/** Stands in for the toolkit's result receiver: it keeps what it accepts. */
class ResultSinkImpl : ResultSink {
    @JvmField val accepted = ArrayList<Any?>()

    fun accept(value: Any?) {
        accepted.add(value)
    }
}
