package unnamed

import kotlinx.coroutines.CoroutineScope

private class ScrollKeyCoroutine(private val node:ScrollKeyHandlerNode, val x: Float, val y: Float):suspend CoroutineScope.()->Unit{
    override suspend fun invoke(p1: CoroutineScope) {
        // x goes into the high 32 bits, y into the low 32 bits
        val offset = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xFFFFFFFFL)
        // Masking y keeps its sign extension out of x's half; node must be a ScrollContentNode.
        ScrollHelper.setOffset((node as ScrollContentNode).contentState, offset)
    }
}
