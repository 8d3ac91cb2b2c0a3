package unnamed

import android.content.Context

/** Gives the GQL client what it reads from the app: 8 is the app's package name. */
class GqlContextHook(private val context: Context, private val kind: Byte) : () -> String {
    override fun invoke(): String = context.packageName
}
