package unnamed

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap
import java.io.InputStream
import java.net.ServerSocket
import java.net.Socket
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/**
 * Serves the phone's own songs (content:// and file:// uris, which a LAN device cannot open) over
 * HTTP on the phone's LAN address, so a Cast device handed one fetches it from here. Each song
 * gets an unguessable path; a Range request gets that part (devices seek with them).
 */
object LocalMediaServer {
    private var server: ServerSocket? = null
    private val shared = ConcurrentHashMap<String, Uri>()

    /** The address a LAN device fetches [uri] from; an http(s) uri is returned as it is. */
    @JvmStatic
    @Synchronized
    fun urlFor(context: Context, uri: Uri): String {
        if (uri.scheme != "content" && uri.scheme != "file") return uri.toString()
        val socket = server ?: ServerSocket(0).also { s ->
            server = s
            val app = context.applicationContext
            Thread({ while (!s.isClosed) runCatching { s.accept() }.getOrNull()?.let { c -> Thread({ runCatching { serve(app, c) }.onFailure { Log2.e("local media: ${it.message}") } }, "local-media").start() } },
                "local-media-accept").apply { isDaemon = true }.start()
        }
        val token = shared.entries.firstOrNull { it.value == uri }?.key ?: UUID.randomUUID().toString().replace("-", "").also { shared[it] = uri }
        return "http://${PassUriParser.getLocalIpAddress() ?: "localhost"}:${socket.localPort}/media/$token"
    }

    private fun serve(context: Context, client: Socket) = client.use { c ->
        val input = c.getInputStream().bufferedReader(Charsets.ISO_8859_1)
        val request = input.readLine()?.split(' ') ?: return
        var range: String? = null
        while (true) {
            val line = input.readLine() ?: break
            if (line.isEmpty()) break
            if (line.startsWith("range:", ignoreCase = true)) range = line.substringAfter(':').trim()
        }
        val out = c.getOutputStream()
        val uri = request.getOrNull(1)?.removePrefix("/media/")?.let { shared[it] }
        val resolver = context.contentResolver
        val length = uri?.let { sizeOf(context, it) } ?: -1L
        if (uri == null || request[0] !in setOf("GET", "HEAD") || length < 0) {
            out.write("HTTP/1.1 404 Not Found\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".toByteArray())
            return
        }
        val type = resolver.getType(uri)
            ?: MimeTypeMap.getSingleton().getMimeTypeFromExtension(uri.lastPathSegment.orEmpty().substringAfterLast('.', ""))
            ?: "audio/*"
        // "bytes=a-b", "bytes=a-" or "bytes=-n" (the last n); anything else is the whole file.
        val match = range?.let { Regex("bytes=(\\d*)-(\\d*)").matchEntire(it) }
        var from = 0L
        var to = length - 1
        if (match != null) {
            val (a, b) = match.destructured
            if (a.isEmpty() && b.isNotEmpty()) from = maxOf(0L, length - b.toLong())
            else {
                from = a.toLongOrNull() ?: 0L
                to = b.toLongOrNull()?.coerceAtMost(length - 1) ?: to
            }
        }
        val head = StringBuilder(if (match != null) "HTTP/1.1 206 Partial Content\r\n" else "HTTP/1.1 200 OK\r\n")
            .append("Content-Type: $type\r\nAccept-Ranges: bytes\r\nContent-Length: ${to - from + 1}\r\n")
        if (match != null) head.append("Content-Range: bytes $from-$to/$length\r\n")
        out.write(head.append("Connection: close\r\n\r\n").toString().toByteArray())
        if (request[0] == "GET") resolver.openInputStream(uri)?.use { copy(it, out, from, to - from + 1) }
        out.flush()
    }

    /** The song's size: its descriptor's, else the size its provider lists; -1 when it cannot be opened. */
    private fun sizeOf(context: Context, uri: Uri): Long {
        val resolver = context.contentResolver
        return runCatching {
            resolver.openFileDescriptor(uri, "r")?.use { it.statSize }?.takeIf { it >= 0 }
                ?: resolver.query(uri, arrayOf(OpenableColumns.SIZE), null, null, null)?.use { c -> if (c.moveToFirst()) c.getLong(0) else null }
        }.onFailure { Log2.e("local media: $uri cannot be read (${it.message})") }.getOrNull() ?: -1L
    }

    private fun copy(input: InputStream, out: java.io.OutputStream, skip: Long, count: Long) {
        var skipped = 0L
        while (skipped < skip) skipped += input.skip(skip - skipped).takeIf { it > 0 } ?: break
        val buffer = ByteArray(16 * 1024)
        var left = count
        while (left > 0) {
            val n = input.read(buffer, 0, minOf(buffer.size.toLong(), left).toInt())
            if (n < 0) break
            out.write(buffer, 0, n)
            left -= n
        }
    }
}
