/*
 * Receives items from next until pick returns non-null, then returns that value.
 */
package unnamed

import org.json.JSONObject

suspend fun PickNextCoroutine(next: NextProvider, pick: (CmItem, JSONObject) -> Any?): Any? {
    val result = null;
    if (result != null) return result
    else {
        var value = next.receive()
        while (true) {
            // Each received value must be a Pair of CmItem and JSONObject, or a ClassCastException
            // is thrown.
            val value2 = (value as Pair<*, *>)
            val first = (value2.first as CmItem)
            val second = (value2.second as JSONObject)
            val invoke = pick(first, second)
            if (invoke != null) return invoke
            value = next.receive()
        }
    }
}
