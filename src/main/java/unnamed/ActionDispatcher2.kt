/*
 * Acts as one function object whose branch is chosen by kind, casting the argument and the
 * captured list to the types that branch expects. Building branches fill a builder and return
 * Unit, while the others return a derived value, so a caller must know which kind it created.
 */
package unnamed

import app.galnezo.extensions.Ask
import app.galnezo.extensions.PlayAttempt

// Several list-backed lambdas in one class; kind selects which one runs.
class ListLambdas(val list: List<*>, val kind: Byte) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? {
        when (kind.toInt()) {
            // Builds one JSON object holding a tracks array with one object per URI, each carrying
            // only a uri field; an empty list still yields an empty tracks array.
            0 -> {
                val builder = arg as JsonArrayBuilder
                val root = LinkedHashMap<String, JsonElement>()
                val tracks = ArrayList<JsonElement>()
                for (uri in list as List<String>) {
                    val track = LinkedHashMap<String, JsonElement>()
                    JsonBuilders.putString(uri, track, "uri")
                    tracks.add(JsonObject(track))
                }
                root.put("tracks", JsonArray(tracks))
                builder.content.add(JsonObject(root))
                return Unit
            }
            1 -> {
                val attempt = arg as PlayAttempt
                return attempt.copy(
                    tracks = list as List<Nothing>,
                    note = "the song goes on where it played"
                )
            }
            // Kinds 2, 3, 5 and 6 all return the element at the given index, so an index outside
            // the list throws.
            2 -> return list[arg as Int]
            3 -> return list[arg as Int]
            4 -> {
                val builder = arg as ListContentBuilder
                for (ask in list as List<Ask>) {
                    val content = AskContent(ask, 0.toByte())
                    builder.items.add(ComposableLambdaImpl(1851808587, true, content))
                }
                return Unit
            }
            5 -> return list[arg as Int]
            6 -> return list[arg as Int]
            7 -> return "profile:" + (list[arg as Int] as ProfileEntry).id
            // For an entry with type a and id b the result reads recent:a:b.
            8 -> {
                val index = arg as Int
                return "recent:" + (list[index] as RecentEntry).type + ":" + (list[index] as RecentEntry).id
            }
            9 -> {
                val enabled = arg as Boolean
                return list.filterIsInstance<FlagItem>()
                    .filter { it.enabled == enabled }
                    .map { it.value }
            }
            else -> {
                // Any kind outside 0 to 9 lands here and reads the first list element as animation
                // progress; at progress 0.5, alpha is 0.5 and scale is 0.925.
                val layer = arg as GraphicsLayerScope
                val progress = ((list[0] as Animatable<*, *>).value as Number).toFloat()
                layer.alpha = progress
                // Grow from 85 % to full size as progress goes to 1.
                val scale = progress * 0.15f + 0.85f
                layer.scaleX = scale
                layer.scaleY = scale
                return Unit
            }
        }
    }
}
