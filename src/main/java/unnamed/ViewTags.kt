/*
 * Reads the composition context that is stored as a tag on an Android view.
 */
package unnamed

import android.view.View
import com.geromey.chessconnect.R

object ViewTags {
    @JvmStatic fun compositionContextOf(view: View): Any? = view.getTag(R.id.androidx_compose_ui_view_composition_context)
}
