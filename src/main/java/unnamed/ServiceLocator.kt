package unnamed

import android.app.Application
import android.content.Context

/** Where the app's parts find each other; first of all the running Application (set at start). */
object ServiceLocator {
    @JvmStatic
    lateinit var application: Application

    @JvmStatic
    fun application(): Application = application

    @JvmStatic
    fun context(): Context = application

    @JvmStatic
    fun appContext(): Context = application

    @JvmStatic
    fun getContext(): Context = application
}
