package unnamed

import android.view.textclassifier.TextClassifier

// Stands in for the toolkit's text classifier owner: the lock that guards its classifier, the
// classifier and how a new one is loaded.
class ClassifierOwner(private val loader: suspend () -> TextClassifier?) {
    @JvmField val lock = AsyncLock()
    @JvmField var classifier: TextClassifier? = null

    suspend fun load(): TextClassifier? = loader().also { classifier = it }
}
