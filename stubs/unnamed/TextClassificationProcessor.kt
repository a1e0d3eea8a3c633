package unnamed

import android.view.textclassifier.TextClassification
import android.view.textclassifier.TextClassifier

/**
 * Stands in for the toolkit's text classification processor: classify classifies the text range
 * (start in the high, end in the low 32 bits of range) with the classifier and keeps the result.
 */
class TextClassificationProcessor {
    @JvmField var classification: TextClassification? = null

    fun classify(text: CharSequence, range: Long, classifier: TextClassifier, continuation: Continuation): Any? {
        val request = TextClassification.Request.Builder(text, (range ushr 32).toInt(), range.toInt()).build()
        classification = classifier.classifyText(request)
        return Unit
    }
}
