package unnamed

/**
 * A key of a MatchCandidate, by kind: 3 the total distance (moves taken back plus moves played),
 * 4 a path through an unseen board after one through a seen one, 5 the moves taken back, 6 the
 * moves played.
 */
class CandidateKey(@JvmField val kind: Byte) : SortKey {
    override fun key(value: Any?): Int {
        val candidate = value as MatchCandidate
        return when (kind.toInt()) {
            3 -> candidate.offset + candidate.moves.size
            4 -> 1 - candidate.seenBefore
            5 -> candidate.offset
            else -> candidate.moves.size
        }
    }
}
