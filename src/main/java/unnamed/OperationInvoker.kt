/*
 * A function object that applies the operation chosen by opCode to its receiver, with operand as
 * the string argument. Codes 0 and 3–8 pass the v28 receiver and operand to t28.d, and 7 also
 * calls t28.j. Code 1 extracts text after a MatchResult, and 11–13 return an updated QueueState.
 * Every other code returns a PlayAttempt copy keyed by operand. A receiver of the wrong type fails
 * with ClassCastException.
 */
package unnamed

import app.galnezo.extensions.PlayAttempt

class OperationInvoker(
    @JvmField val operand: String,
    @JvmField val opCode: Byte,
) : (Any?) -> Any? {

    override operator fun invoke(receiver: Any?): Any? = when (opCode.toInt()) {
        0 -> {
            t28.d(
                receiver as v28,
                operand,
            )
            Unit
        }
        1 -> {
            val m = receiver as MatchResult
            // Text begins right after the match: a match ending at index 9 gives start 10. A
            // negative end from findDivEnd yields null.
            val start = m.range.last + 1
            val end = LyricsFetcher2.findDivEnd(start, operand)
            if (end < 0) null else operand.substring(start, end)
        }
        2 -> {
            val str = receiver as String
            o59.Y(
                str,
                "|" + operand,
                false,
            )
        }
        3 -> {
            t28.d(
                receiver as v28,
                operand,
            )
            Unit
        }
        4 -> {
            t28.d(
                receiver as v28,
                operand,
            )
            Unit
        }
        5 -> {
            t28.d(
                receiver as v28,
                operand,
            )
            Unit
        }
        6 -> {
            t28.d(
                receiver as v28,
                operand,
            )
            Unit
        }
        7 -> {
            val owner = receiver as v28
            t28.d(
                owner,
                operand,
            )
            t28.j(owner, 3)
            Unit
        }
        8 -> {
            t28.d(
                receiver as v28,
                operand,
            )
            Unit
        }
        9 -> {
            (receiver as v28).a(
                r28.O,
                operand,
            )
            Unit
        }
        10 -> {
            val owner = receiver as v28
            t28.g(owner, 1)
            t28.h(
                owner,
                operand,
            )
            Unit
        }
        11 -> {
            // Makes the entry with this id current and stamps it as just used.
            val state = receiver as QueueState
            val now = System.currentTimeMillis()
            // The new entries list is built from activeEntries(now), not from state.entries. If no
            // active entry has this id, the state is returned unchanged.
            if (state.activeEntries(now).any { it.id == operand }) {
                state.copy(
                    currentId = operand,
                    entries = state.activeEntries(now).map { entry ->
                        if (entry.id == operand) entry.copy(lastUsed = now) else entry
                    },
                )
            } else {
                state
            }
        }
        12 -> {
            val state = receiver as QueueState
            state.copy(
                source = lw0.E0(
                    operand,
                    state.source,
                ),
            )
        }
        13 -> {
            // Drops a non-current entry and records its id in source.
            val state = receiver as QueueState
            val source = state.source
            val entries = state.entries
            // The current entry is never removed. source goes through lw0.G0 only when it does not
            // already contain the id, so repeated calls leave it as is.
            if (operand != state.currentId && entries.any { it.id == operand }) {
                state.copy(
                    entries = entries.filter { it.id != operand },
                    source = if (!source.contains(operand)) lw0.G0(operand, source) else source,
                )
            } else {
                state
            }
        }
        else -> (receiver as PlayAttempt).copy(
            key = operand,
        )
    }
}
