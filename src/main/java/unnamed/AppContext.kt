package unnamed

import android.app.Application
import android.content.Context

/** The running Application, set first thing in GalnezoApplication.onCreate. */
object AppContext {
    @JvmStatic
    lateinit var application: Application

    @JvmStatic
    fun get(): Context = application
}
