package shark.internal

import kotlin.sequences.Sequence

import shark.HeapObject

/**
 * Reads outgoing references from a heap object.
 */
internal interface ReferenceReader {
    /**
     * Returns a lazy sequence; references are produced only as callers iterate.
     */
    fun read(source: HeapObject): Sequence<*>
}
