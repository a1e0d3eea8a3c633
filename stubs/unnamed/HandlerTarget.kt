package unnamed

/** Stands in for a toolkit input node: its handler of inputs. */
class HandlerTarget(@JvmField val handler: suspend (HandlerInput) -> Unit)
