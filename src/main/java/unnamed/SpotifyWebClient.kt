/*
 * Sends requests to Spotify web endpoints with a bearer access token and a client token, and
 * obtains and caches both tokens. Each credentialed request goes through fetchTokenPair, which
 * holds tokenMutex while it looks for the access token in memory, then in storage, then through
 * requestManager's "token.get" call, and for the client token in memory, then in storage, then by
 * a POST to the clienttoken endpoint. Tokens are kept in the two nullable fields and in storage,
 * under keys derived from deviceId. A 401 answer drops the access token from memory and storage,
 * so the next request fetches a new one.
 */
package unnamed

import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import kotlinx.serialization.json.put
import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

/**
 * deviceId is mutable and keys both storage entries: the client token is stored under deviceId
 * itself and the access token under webStorageKey(), so changing it makes earlier stored tokens
 * unreachable.
 */
class SpotifyWebClient(
    val httpClient: OkHttpClient,
    val requestManager: PlayerBridge,
    val acceptLanguage: String,
    val userAgent: String,
    var deviceId: String,
    val storage: TokenStore,
) {

    /**
     * In-memory access token; read and replaced by fetchAccessToken, cleared by clearSession,
     * isLoggedIn and a 401 answer.
     */
    var accessToken: AccessToken? = null
    /**
     * In-memory client token; only fetchTokenPair sets it, and clearSession leaves it in place.
     */
    var clientToken: ClientToken? = null
    /**
     * Guards both token fields and the stored access token. Mutex is not reentrant, so code that
     * already holds it must call fetchAccessToken directly and never fetchTokenPair or
     * clearSession.
     */
    val tokenMutex = Mutex()

    companion object {
        // Compared against the uppercased method in sendRequestWithHeaders, so "get" is accepted
        // and "TRACE" is not.
        val HTTP_METHODS = setOf("GET", "HEAD", "POST", "PUT", "PATCH", "DELETE")

        // Headers that callers may not set themselves
        val FORBIDDEN_HEADERS = setOf(
            "authorization", "client-token", "cookie",
            "host", "content-length", "connection",
            "transfer-encoding", "x-requested-with",
            "origin", "referer", "app-platform",
            "spotify-app-version",
        )

        // A client token is reused only if it lives for more than an hour and belongs to the same client id
        fun isClientTokenValid(now: Long, token: AccessToken, clientToken: ClientToken): Boolean =
            clientToken.expiresAtMs - now > 3_600_000L &&
                (clientToken.clientId.isEmpty() || clientToken.clientId == token.clientId)

        // Throws TokenException when the key is absent or holds an object or array, so
        // fetchAccessToken never builds a token with a field missing.
        fun requireJsonValue(json: JsonObject, key: String): JsonPrimitive {
            return json[key] as? JsonPrimitive
                ?: throw TokenException("token.get: no $key")
        }
    }

    /**
     * With forceClear, the session is cleared and its lock released before fetchTokenPair takes
     * the lock again, so the two steps don't deadlock.
     */
    suspend fun getAuthSession(forceClear: Boolean): AuthResult {
        if (forceClear) clearSession()
        val (access, client) = fetchTokenPair()
        return AuthResult(
            accessToken = access.token,
            expiresAtMs = access.expiresAtMs,
            clientId = access.clientId,
            appVersion = access.appVersion,
            clientToken = client.token,
            deviceId = deviceId,
        )
    }

    /**
     * Returns a Result instead of throwing, so a storage failure reaches the caller while the
     * in-memory token is still dropped.
     */
    suspend fun clearSession(): Result<Unit> {
        tokenMutex.lock()
        try {
            accessToken = null
            // Overwrites the stored access token entry, so the next fetchAccessToken can't reuse
            // the old token.
            return runCatching { storage.store(webStorageKey(), "") }
        } finally {
            tokenMutex.unlock()
        }
    }

    /**
     * Goes through requestWithDefaults, so this GET carries full credentials and runs through
     * executeDirect.
     */
    suspend fun fetchJson(url: String): JsonElement? {
        val (status, body) = requestWithDefaults("GET", url)
        return when (status) {
            200 -> PlayerBridge.json.parseToJsonElement(body)
            // An empty or missing resource gives null; any other status throws, carrying only the
            // first 200 characters of the body.
            204, 404 -> null
            else -> throw HttpStatusException(status, body.take(200))
        }
    }

    /**
     * Takes no lock and only reads state. A memory token counts when it is not anonymous and has
     * more than 60 s left; otherwise a stored token with more than 120 s left counts. For example,
     * a memory token expiring in 45 s is skipped and storage decides.
     */
    fun hasCachedToken(): Boolean {
        val now = System.currentTimeMillis()
        val cached = accessToken
        return (cached != null && !cached.isAnonymous && cached.expiresAtMs - now > 60_000L)
            || loadAccessTokenFromStorage(now) != null
    }

    suspend fun isLoggedIn(): Boolean {
        tokenMutex.lock()
        try {
            val cached = accessToken
            // A cached token fetched at least 10 s ago is dropped so fetchAccessToken checks
            // again. Tokens loaded from storage have fetchedAtMs 0 and are always dropped, and a
            // still-valid stored token is then simply reloaded.
            if (cached != null && System.currentTimeMillis() - cached.fetchedAtMs >= 10_000L) {
                accessToken = null
            }
            // Called with the lock already held, which is why it is fetchAccessToken and not
            // fetchTokenPair.
            return !fetchAccessToken().isAnonymous
        } finally {
            tokenMutex.unlock()
        }
    }

    /**
     * Failures are reported and swallowed, so a storage error never fails the request that
     * obtained the token.
     */
    fun storeClientToken(client: ClientToken) {
        runCatching {
            storage.store(deviceId, buildJsonObject {
                put("token", client.token)
                put("expiresAtMs", client.expiresAtMs)
                put("clientId", client.clientId)
            }.toString())
        }.onFailure { CrashReporter.report(it) }
    }

    /**
     * The client id and version come from the access token, and the returned token records that
     * client id so isClientTokenValid can match it later.
     */
    suspend fun requestClientToken(access: AccessToken): ClientToken {
        val payload = JsonObject(buildMap {
            put("client_data", buildJsonObject {
                put("client_version", access.appVersion)
                put("client_id", access.clientId)
                put("js_sdk_data", buildJsonObject {
                    put("device_brand", "unknown")
                    put("device_model", "unknown")
                    put("os", "linux")
                    put("os_version", "unknown")
                    put("device_id", deviceId)
                    put("device_type", "computer")
                })
            })
        })

        val request = Request.Builder().apply {
            url("https://clienttoken.spotify.com/v1/clienttoken")
            method("POST", payload.toString().toByteArray().toRequestBody("application/json".toMediaType()))
            header("accept", "application/json")
            header("user-agent", userAgent)
        }.build()

        // Blocking execution runs on Dispatchers.IO. Any status is returned, and the body alone
        // decides success.
        val (status, respBody) = withContext(Dispatchers.IO) {
            postClientToken(this@SpotifyWebClient, request)
        }

        // A body that is not JSON or lacks "granted_token" becomes a ClientTokenException carrying
        // the status and the first 200 characters.
        val granted = runCatching {
            PlayerBridge.json.parseToJsonElement(respBody).jsonObject["granted_token"]?.jsonObject
        }.getOrNull() ?: throw ClientTokenException(
            "clienttoken", "HTTP $status: ${respBody.take(200)}",
        )

        // Lifetime defaults to 86400 s when absent. For example, 86400 s gives expiresAtMs = now +
        // 86_400_000, well past the one-hour reuse threshold.
        val expiresInSec = (granted["expires_after_seconds"] as? JsonPrimitive)?.long ?: 86400L
        val token = (granted["token"] as? JsonPrimitive)?.content
            ?: throw ClientTokenException("clienttoken", "no token in the answer")

        return ClientToken(token, expiresInSec * 1000L + System.currentTimeMillis(), access.clientId)
    }

    suspend fun sendAuthorizedRequest(
        method: String,
        url: String,
        body: String?,
        contentType: String,
        accept: String,
    ): Pair<Int, String> {
        // The URL is parsed before any token is fetched, so a rejected host costs no token work.
        val host = url.toHttpUrl().host
        // The leading dot keeps "notspotify.com" out while accepting "api.spotify.com".
        // Only https is accepted, so the credentials never travel in clear text.
        if (url.toHttpUrl().scheme != "https" || (host != "spotify.com" && !host.endsWith(".spotify.com"))) {
            CoroutineErrors.rejectArgument("not a Spotify host: $host")
        }

        // Takes and releases tokenMutex inside; the lock is not held while the request runs.
        val (access, client) = fetchTokenPair()

        val request = Request.Builder().apply {
            url(url)
            header("authorization", "Bearer ${access.token}")
            header("client-token", client.token)
            header("app-platform", "WebPlayer")
            header("spotify-app-version", access.appVersion)
            header("accept", accept)
            header("accept-language", acceptLanguage)
            header("origin", "https://open.spotify.com")
            header("referer", "https://open.spotify.com/")
            header("user-agent", userAgent)
            // With no body, GET and DELETE send none and other methods send an empty body, since
            // OkHttp rejects POST, PUT and PATCH without one.
            method(method, body?.toByteArray()?.toRequestBody(contentType.toMediaType())
                ?: if (method == "GET" || method == "DELETE") null
                else ByteArray(0).toRequestBody())
        }.build()

        val call = httpClient.newCall(request)
        // GETs are enqueued on OkHttp's threads, where cancelling the coroutine cancels the call;
        // other methods block a Dispatchers.IO thread.
        val result = if (method == "GET") coroutineScope { executeDirect(call) }
        else withContext(Dispatchers.IO) { executeRequest(call) }

        // An expired access token is dropped from memory and storage
        if (result.first == 401) tokenMutex.withLock {
            accessToken = null
            // The storage result is ignored here, unlike clearSession, so a 401 still returns its
            // status even if storage fails.
            runCatching { storage.store(webStorageKey(), "") }
        }
        return result
    }

    suspend fun sendProtobufRequest(
        method: String,
        url: String,
        body: ByteArray?,
    ): Pair<Int, String> {
        val host = url.toHttpUrl().host
        // Only the host is checked here; the scheme is not.
        if (host != "spotify.com" && !host.endsWith(".spotify.com")) {
            CoroutineErrors.rejectArgument("not a Spotify host: $host")
        }

        val (access, client) = fetchTokenPair()

        val request = Request.Builder().apply {
            url(url)
            header("authorization", "Bearer ${access.token}")
            header("client-token", client.token)
            header("app-platform", "WebPlayer")
            header("spotify-app-version", access.appVersion)
            header("accept", "application/x-protobuf")
            header("accept-language", acceptLanguage)
            header("origin", "https://open.spotify.com")
            header("referer", "https://open.spotify.com/")
            header("user-agent", userAgent)
            // The body is always sent as application/x-protobuf, and the same empty-body rule
            // applies as in sendAuthorizedRequest.
            method(method, body?.toRequestBody("application/x-protobuf".toMediaType())
                ?: if (method == "GET" || method == "DELETE") null
                else ByteArray(0).toRequestBody())
        }.build()

        val result = withContext(Dispatchers.IO) { postProtobuf(this@SpotifyWebClient, request) }

        // The rejected token is dropped from memory and storage.
        if (result.first == 401) clearSession()
        return result
    }

    suspend fun sendRequestWithHeaders(
        method: String,
        url: String,
        body: ByteArray?,
        headers: Map<String, String>,
    ): ApiResponse {
        val parsed = url.toHttpUrl()
        val host = parsed.host
        val scheme = parsed.scheme

        // Hosts are lowercased before matching. Only https URLs get a kind: spotify.com hosts are
        // ACCOUNT and spotifycdn.com hosts are PUBLIC; anything else goes to rejectAddress.
        val kind = (if (scheme == "https") when {
            host.lowercase() == "spotify.com" || host.lowercase().endsWith(".spotify.com") -> HostKind.ACCOUNT
            host.lowercase() == "spotifycdn.com" || host.lowercase().endsWith(".spotifycdn.com") -> HostKind.PUBLIC
            else -> null
        } else null) ?: CoroutineErrors.rejectAddress("not a Spotify address: $host")

        val verb = method.uppercase()
        if (verb !in HTTP_METHODS) {
            CoroutineErrors.rejectArgument("method $method")
        }

        // Matching is case-insensitive, so "Authorization" is removed just like "authorization".
        val safeHeaders = headers
            .filter { (k, _) -> k.lowercase() !in FORBIDDEN_HEADERS }
        // The caller's content-type only sets the body's media type, and the header loop below
        // skips it, so the header is not set twice.
        val requestContentType = safeHeaders.entries
            .firstOrNull { (k, _) -> k.equals("content-type", ignoreCase = true) }
            ?.value ?: "application/json;charset=UTF-8"

        val request = Request.Builder().apply {
            url(parsed)

            // Only account hosts get the session credentials
            if (kind == HostKind.ACCOUNT) {
                // fetchTokenPair can suspend inside apply because apply is inline; PUBLIC hosts
                // skip it and need no tokens at all.
                val (access, client) = fetchTokenPair()
                header("authorization", "Bearer ${access.token}")
                header("client-token", client.token)
                header("app-platform", "WebPlayer")
                header("spotify-app-version", access.appVersion)
                header("origin", "https://open.spotify.com")
                header("referer", "https://open.spotify.com/")
            }

            header("accept", "application/json")
            header("accept-language", acceptLanguage)
            header("user-agent", userAgent)

            // OkHttp's header() replaces an existing value, so caller headers override accept,
            // accept-language and user-agent, which are not in FORBIDDEN_HEADERS.
            for ((k, v) in safeHeaders) {
                if (!k.equals("content-type", ignoreCase = true)) {
                    header(k, v)
                }
            }

            // HEAD joins GET and DELETE in sending no body when none is given.
            method(verb, body?.toRequestBody(requestContentType.toMediaType())
                ?: if (verb == "GET" || verb == "HEAD" || verb == "DELETE") null
                else ByteArray(0).toRequestBody())
        }

        val result = withContext(Dispatchers.IO) {
            postWithHeaders(this@SpotifyWebClient, request, verb)
        }

        // Only ACCOUNT requests carried credentials, so only their 401 clears the session.
        if (result.status == 401 && kind == HostKind.ACCOUNT) clearSession()
        return result
    }

    fun loadClientTokenFromStorage(): ClientToken? = runCatching {
        // This return leaves the whole function, since runCatching is inline. A missing entry
        // gives null, and a malformed entry or missing field is turned into null by runCatching.
        val raw = storage.load(deviceId) ?: return null
        val json = PlayerBridge.json.parseToJsonElement(raw).jsonObject
        ClientToken(
            token = json["token"]!!.jsonPrimitive.content,
            expiresAtMs = json["expiresAtMs"]!!.jsonPrimitive.long,
            clientId = json["clientId"]!!.jsonPrimitive.content,
        )
    }.getOrNull()

    fun webStorageKey(): String = "$deviceId-web"

    /**
     * Stored tokens come back as not anonymous with fetchedAtMs 0. They need more than 120 s left,
     * twice the 60 s margin used for memory; for example, a stored token expiring in 90 s is
     * ignored.
     */
    fun loadAccessTokenFromStorage(now: Long): AccessToken? = runCatching {
        val raw = storage.load(webStorageKey()) ?: return null
        val json = Json.parseToJsonElement(raw).jsonObject
        AccessToken(
            token = json["access"]!!.jsonPrimitive.content,
            expiresAtMs = json["expiresAtMs"]!!.jsonPrimitive.long,
            fetchedAtMs = 0L,
            clientId = json["clientId"]!!.jsonPrimitive.content,
            appVersion = json["appVersion"]!!.jsonPrimitive.content,
            isAnonymous = false,
        )
    }.getOrNull()?.takeIf { it.expiresAtMs - now > 120_000L }

    /**
     * Holding the lock through requestClientToken makes concurrent callers wait for one network
     * request instead of each sending their own.
     */
    suspend fun fetchTokenPair(): Pair<AccessToken, ClientToken> {
        tokenMutex.lock()
        try {
            val now = System.currentTimeMillis()
            val access = fetchAccessToken()
            // The access token is resolved first because the client token is valid only for its
            // client id.
            var client = clientToken?.takeIf { isClientTokenValid(now, access, it) }
            if (client == null) {
                client = loadClientTokenFromStorage()?.takeIf { isClientTokenValid(now, access, it) }
                    ?.also { clientToken = it }
            }
            if (client == null) {
                client = requestClientToken(access)
                clientToken = client
                // The token is kept in memory even if writing it to storage fails.
                storeClientToken(client)
            }
            return Pair(access, client)
        } finally {
            tokenMutex.unlock()
        }
    }

    /**
     * Callers must hold tokenMutex: this reads and writes accessToken without locking.
     */
    suspend fun fetchAccessToken(): AccessToken {
        val now = System.currentTimeMillis()
        accessToken?.let { if (it.expiresAtMs - now > 60_000L) return it }

        // A token taken from storage is also cached in memory, so later calls within its margin
        // skip storage.
        loadAccessTokenFromStorage(now)?.also { accessToken = it }?.let { return it }

        // Reached only when neither memory nor storage has a usable token.
        val json = requestManager.invokeBridge("token.get").jsonObject

        // isAnonymous is true only when the value's content is exactly "true"; a missing or null
        // value gives false.
        val token = AccessToken(
            token = requireJsonValue(json, "accessToken").content,
            expiresAtMs = requireJsonValue(json, "expiresAtMs").long,
            clientId = requireJsonValue(json, "clientId").content,
            appVersion = requireJsonValue(json, "appVersion").content,
            isAnonymous = json["isAnonymous"]?.jsonPrimitive?.takeIf { it !is JsonNull }?.content == "true",
            fetchedAtMs = System.currentTimeMillis(),
        )
        // The token is cached before it is stored, so a storage failure still leaves it usable.
        accessToken = token

        // Anonymous tokens are kept in memory only
        if (!token.isAnonymous) {
            runCatching {
                storage.store(webStorageKey(), buildJsonObject {
                    put("access", token.token)
                    put("expiresAtMs", token.expiresAtMs)
                    put("clientId", token.clientId)
                    put("appVersion", token.appVersion)
                }.toString())
            }.onFailure { CrashReporter.report(it) }
        }
        return token
    }

    /**
     * Sends a string body with JSON content and accept types through sendAuthorizedRequest.
     */
    suspend fun requestWithDefaults(
        method: String,
        url: String,
        body: String? = null,
    ): Pair<Int, String> = sendAuthorizedRequest(
        method, url, body,
        contentType = "application/json;charset=UTF-8",
        accept = "application/json",
    )
}

/** Sends the client-token request; the status and body of the answer. */
private fun postClientToken(client: SpotifyWebClient, request: Request): Pair<Int, String> =
    executeRequest(client.httpClient.newCall(request))

/** Runs [call] on this thread; the status and body of the answer. */
private fun executeRequest(call: Call): Pair<Int, String> =
    call.execute().use { response -> response.code to response.body?.string().orEmpty() }

/** Runs [call] on OkHttp's own threads; cancelling the caller cancels the call. */
private suspend fun executeDirect(call: Call): Pair<Int, String> = suspendCancellableCoroutine { cont ->
    cont.invokeOnCancellation { call.cancel() }
    // Cancellation is registered before enqueueing, so cancelling the coroutine also cancels the
    // call that is already queued.
    call.enqueue(object : Callback {
        // Network failures and cancellation both resume the caller with the exception.
        override fun onFailure(call: Call, e: IOException) {
            cont.resumeWithException(e)
        }

        override fun onResponse(call: Call, response: Response) {
            // The body is read inside use and runCatching, so the response is always closed and a
            // read error resumes the caller with an exception instead of being lost on OkHttp's
            // thread.
            val result = runCatching { response.use { it.code to it.body?.string().orEmpty() } }
            result.fold({ cont.resume(it) }, { cont.resumeWithException(it) })
        }
    })
}

/** Sends a protobuf request; the status and body of the answer. */
private fun postProtobuf(client: SpotifyWebClient, request: Request): Pair<Int, String> =
    executeRequest(client.httpClient.newCall(request))

/** Sends a request built with the caller's headers; a HEAD answer has an empty body. */
private fun postWithHeaders(client: SpotifyWebClient, request: Request.Builder, verb: String): ApiResponse =
    client.httpClient.newCall(request.build()).execute().use { response ->
        ApiResponse(
            response.code,
            response.headers.toMultimap(),
            if (verb == "HEAD") "" else response.body?.string().orEmpty(),
        )
    }
