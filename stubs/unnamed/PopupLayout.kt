package unnamed

import android.view.View

/**
 * Stands in for the toolkit's popup layout: a view kept below its anchor's last seen screen
 * location.
 */
class PopupLayout(val anchorView: View) : View(anchorView.context) {
    @JvmField val locationOnScreen = IntArray(2)

    fun onAnchorMoved() {
        x = locationOnScreen[0].toFloat()
        y = (locationOnScreen[1] + anchorView.height).toFloat()
    }
}
