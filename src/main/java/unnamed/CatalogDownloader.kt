package unnamed

import android.content.Context
import android.widget.Toast
import app.galnezo.extensions.Catalog
import app.galnezo.extensions.ExtensionException
import app.galnezo.extensions.ExtensionPackage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext

/** Brings extension packages onto the phone and offers them for review before they are installed. */
object CatalogDownloader {
    /** A package read and waiting for the user to review its asks; the review installs it. */
    class Offer(val bytes: ByteArray, val pkg: ExtensionPackage, val source: String, val origin: String?)

    @JvmField
    val offer = MutableStateFlow<Offer?>(null)

    /** Counts the packages asked for: one read after a later ask offers nothing, so the later one's review stays. */
    private val asked = java.util.concurrent.atomic.AtomicInteger()

    /**
     * Reads [bytes] as a package from [source] ("file", ...) and offers it; a bad package is reported,
     * as is one over 2 MiB (loadFile stops reading a little past that, so the rest is cut off).
     */
    suspend fun importBytes(ctx: Context, bytes: ByteArray, source: String, origin: String?) = importBytes(ctx, bytes, source, origin, ask())

    /** Notes a package asked for (a file picked, before it is read): [ask] is its number. */
    fun ask(): Int = asked.incrementAndGet()

    /** [importBytes] of the package asked for as [ask]: offered only while none was asked for after it. */
    suspend fun importBytes(ctx: Context, bytes: ByteArray, source: String, origin: String?, ask: Int) {
        val pkg = withContext(Dispatchers.IO) {
            runCatching { if (bytes.size > 2 * 1024 * 1024) throw ExtensionException("the package is larger than 2 MiB"); ExtensionPackage.read(bytes) }
        }
        pkg.onSuccess { if (ask == asked.get()) offer.value = Offer(bytes, it, source, origin) }.onFailure { reportFailure(ctx, it) }
    }

    /**
     * Fetches the store [entry] listed by the source [url] (from its GitHub repository, or beside
     * the index) and offers it for review; the exceptions reach the caller.
     */
    suspend fun install(ctx: Context, url: String, entry: Catalog.Entry) {
        val ask = asked.incrementAndGet()
        val fetched = fetchExtensionPackage(entry, url)
        if (ask == asked.get()) offer.value = Offer(fetched.archive, fetched.pkg, url, fetched.origin)
    }

    /** [install], with a failure reported to the user instead of thrown. */
    suspend fun download(ctx: Context, url: String, entry: Catalog.Entry) {
        try {
            install(ctx, url, entry)
        } catch (e: kotlinx.coroutines.CancellationException) {
            throw e
        } catch (t: Throwable) {
            withContext(Dispatchers.Main) { reportFailure(ctx, t) }
        }
    }

    @JvmStatic
    fun reportFailure(ctx: Context, t: Throwable) {
        Log2.log("ext: install failed: " + (t.message ?: t))
        Toast.makeText(ctx, t.message ?: t.toString(), Toast.LENGTH_LONG).show()
    }
}
