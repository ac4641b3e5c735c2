/*
 * Yields the index ranges of matchInput.input that lie between successive matches, then the tail
 * after the last match. hasNext and next call findNext lazily, which computes one range ahead into
 * currentRange. next then resets state so that the following call searches again. With no match,
 * one range covers the whole input, so an empty input yields the single empty range 0..-1.
 */
package app.text

import sequence.MatchInput

class RegexMatchIterator(
    private val matchInput: MatchInput
) : Iterator<IntRange> {
    /**
     * -1 means not yet computed, 1 means a range is ready, and 0 means exhausted.
     */
    private var state = -1
    private var nextStart = 0.coerceIn(0, matchInput.input.length)
    private var searchIndex = nextStart
    private var currentRange: IntRange? = null

    private fun findNext() {
        if (nextStart < 0) {
            state = 0
            currentRange = null
            return
        }

        // Reached only after an empty match at the very end has pushed nextStart past the input.
        if (nextStart > matchInput.input.length) {
            currentRange = searchIndex..matchInput.input.lastIndex
            nextStart = -1
        } else {
            val match = matchInput.matcher(matchInput.input, nextStart)
            if (match == null) {
                currentRange = searchIndex..matchInput.input.lastIndex
                nextStart = -1
            } else {
                val (matchStart, matchLength) = match
                // For "a,b,c" with matches of length 1 at 1 and 3, the ranges are 0..0, then 2..2,
                // then the tail 4..4.
                currentRange = searchIndex until matchStart
                searchIndex = matchStart + matchLength
                // An empty match must still advance the search position
                nextStart = searchIndex + if (matchLength == 0) 1 else 0
            }
        }

        state = 1
    }

    override fun hasNext(): Boolean {
        if (state == -1) {
            findNext()
        }
        return state == 1
    }

    override fun next(): IntRange {
        if (state == -1) {
            findNext()
        }
        if (state == 0) {
            throw NoSuchElementException()
        }

        val next = currentRange
        currentRange = null
        state = -1
        return next as IntRange
    }
}
