/*
 * Forwards to Context.checkSelfPermission, which returns PackageManager.PERMISSION_GRANTED or
 * PERMISSION_DENIED.
 */
package unnamed

import android.content.Context

object PermissionChecks {
    @JvmStatic fun checkSelfPermission(context: Context, permission: String): Int = context.checkSelfPermission(permission)
}
