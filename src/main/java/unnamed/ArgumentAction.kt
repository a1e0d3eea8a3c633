package unnamed

/** A lambda that returns its argument (kind names the lambda class it was compiled into). */
class ArgumentAction(val argument: Any?, val kind: Byte) : () -> Any? {
    override fun invoke(): Any? = argument
}
