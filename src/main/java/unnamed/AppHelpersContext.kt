package unnamed

import android.content.Context

/**
 * AppHelpers.context(), which the downloads call, while AppHelpers.java (Compose Java) is still
 * left out of the build; when that file comes in, this member moves into it and this file goes.
 */
object AppHelpers {
    @JvmStatic
    fun context(): Context = ServiceLocator.context()
}
