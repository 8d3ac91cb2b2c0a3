/*
 * Chooses its behaviour by kind on each call, reading the items list given at construction and
 * interpreting the single argument according to that kind. Most kinds treat the argument as a
 * ListPainter, draw every item and return Unit. Kinds 2 to 9 use it as an index into items, and
 * kinds 10 and 11 copy it as a PlayAttempt with items as the sources.
 */
package unnamed

import app.galnezo.extensions.PlayAttempt

class DispatchFunction(
    @JvmField val items: ArrayList<Any?>,
    @JvmField val kind: Byte,
) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        val list = items
        // Any kind outside 0 to 13, negative bytes included, falls to the else branch; an argument
        // of the wrong type fails its cast with ClassCastException.
        when (kind.toInt()) {
            0 -> {
                val painter = arg as ListPainter
                val size = list.size
                for (index in 0 until size) {
                    // An element that is not a ListItem throws partway through, after the items
                    // before it have been drawn.
                    val element = list[index] as ListItem
                    painter.drawItem(element, 0, 0)
                }
                return Unit
            }

            1 -> {
                val painter = arg as ListPainter
                val size = list.size
                for (index in 0 until size) {
                    val element = list[index] as ListItem
                    painter.drawItem(element, 0, 0)
                }
                return Unit
            }

            // arg must be an Int in 0 until items.size; kinds 2 to 9 behave identically.
            2 -> return list[arg as Int]
            3 -> return list[arg as Int]
            4 -> return list[arg as Int]
            5 -> return list[arg as Int]
            6 -> return list[arg as Int]
            7 -> return list[arg as Int]
            8 -> return list[arg as Int]
            9 -> return list[arg as Int]
            // toList copies items, so later changes to the list do not reach the attempt; kind 11
            // passes the list itself.
            10 -> return (arg as PlayAttempt).copy(
                sources = list.toList(), reason = "Spotify: no source to ask"
            )

            11 -> return (arg as PlayAttempt).copy(
                sources = list, reason = "Spotify: no extension had it"
            )

            12 -> {
                val painter = arg as ListPainter
                val size = list.size
                for (index in 0 until size) {
                    val element = list[index] as ColumnLayout
                    val placeables = element.items
                    val withLayer = element.withLayer
                    // Int.MIN_VALUE in layoutSize triggers Diagnostics.fail before any item of
                    // that layout is drawn.
                    if (element.layoutSize == Int.MIN_VALUE) {
                        Diagnostics.fail("position() should be called first")
                    }
                    val count = placeables.size
                    for (j in 0 until count) {
                        val item = placeables[j] as ListItem
                        // offsets holds x then y for each item at 2j and 2j+1, so it needs at
                        // least twice as many entries as there are items; masking y stops a
                        // negative y from filling the x half with sign bits, e.g. x=3, y=-1 packs
                        // to 0x00000003FFFFFFFF.
                        val offsets = element.offsets

                        // Each offset is stored as an (x, y) pair, packed here into one long
                        val packed =
                            ((offsets[j * 2].toLong() shl 32) or (offsets[j * 2 + 1].toLong() and 0xFFFFFFFFL))
                        val offset = OffsetValue.add(packed, element.visualOffset)
                        // The layout's visualOffset is already added; withLayer picks drawItemAt
                        // with a null argument and 6, otherwise drawItemOffset.
                        if (withLayer) {
                            painter.drawItemAt(item, offset, null, 6)
                        } else {
                            painter.drawItemOffset(item, offset)
                        }
                    }
                }
                return Unit
            }

            13 -> {
                val painter = arg as ListPainter
                val size = list.size
                for (index in 0 until size) {
                    val element = list[index] as ListItem
                    painter.drawItemStyled(element, 0, 0, null, 12)
                }
                return Unit
            }

            else -> {
                val painter = arg as ListPainter
                val size = list.size
                for (index in 0 until size) {
                    val element = list[index] as ListItem
                    painter.drawItemDefault(element, 0, 0)
                }
                return Unit
            }
        }
    }
}
