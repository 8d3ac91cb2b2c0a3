package unnamed

import app.galnezo.spotify.gql.GqlOps
import java.io.File
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.OkHttpClient

/** The fetched copy of the GQL operations (files/spotify/gql-ops.json) and when it was fetched. */
class GqlOpsCache(private val http: OkHttpClient, val opsFile: File) {
    val stampFile: File = File(opsFile.parentFile, opsFile.name + ".stamp")

    companion object {
        /** An "operations" object whose entries each carry a "hash"; null when it is not one. */
        @JvmStatic
        fun parse(text: String): GqlOps? = runCatching {
            GqlOps(
                Json.parseToJsonElement(text).jsonObject["operations"]!!.jsonObject
                    .mapValues { (_, operation) -> operation.jsonObject["hash"]!!.jsonPrimitive.content },
            )
        }.getOrNull()
    }
}
