package unnamed

import android.view.textclassifier.TextClassifier

/**
 * Kind 16 runs a block with a text classifier, kind 17 runs an action with the scope it is invoked
 * with.
 */
class SuspendBlock private constructor(private val value: Any?, private val block: SuspendFunction?, private val kind: Byte) : SuspendFunction {
    constructor(classifier: TextClassifier?, block: SuspendFunction?, completion: Continuation?, kind: Byte) : this(classifier, block, kind)

    constructor(action: SuspendFunction?, completion: Continuation?, kind: Byte) : this(null, action, kind)

    override fun invoke(scope: Any?, c: Any?): Any? = block!!(if (kind.toInt() == 16) value else scope, c)
}
