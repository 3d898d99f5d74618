package com.xa.transcode.maintranscode;

/**
 * A name paired with a rank; instances order by rank.
 */
final class RankedItem implements Comparable {
    String name;
    int rank;

    public RankedItem(String n, int r) {
        this.name = n;
        this.rank = r;
    }

    /**
     * Orders ascending by rank, and Integer.compare avoids subtraction overflow. A non-RankedItem
     * argument throws ClassCastException.
     */
    @Override
    public final int compareTo(Object cc) {
        RankedItem c = (RankedItem) cc;
        return Integer.compare(this.rank, c.rank);
    }
}
