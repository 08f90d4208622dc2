package com.jalrolix.myclip_laos.screen.common.adapter;

/** This interface handles the requirement of giving each item a different span size. */
public interface SpanLookup {
    /** Returns total span size of the RecyclerView */
    int getSpanCount();

    /** Returns the number of spans an item occupies */
    int getSpanSize(int position);

    /** Returns the span that the item will be laid out in */
    int getSpanIndex(int position);
}
