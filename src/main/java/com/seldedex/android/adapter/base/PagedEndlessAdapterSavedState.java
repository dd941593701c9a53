/*
 * Carries a paged list through a Parcel: the next cursor, the items loaded so far and whether more
 * pages follow.
 */
package com.seldedex.android.adapter.base;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A paged list across instance-state saves: the next page's cursor, the items loaded so far and
 * whether more pages may follow.
 */
public class PagedEndlessAdapterSavedState<T> implements Parcelable {

    public static final Parcelable.Creator CREATOR = new PagedEndlessAdapterStateCreator();

    private String cursor;
    private List<T> items;
    private boolean more;

    public PagedEndlessAdapterSavedState() {
    }

    public PagedEndlessAdapterSavedState(String cursor, List<T> items, boolean more) {
        this.cursor = cursor;
        this.items = items;
        this.more = more;
    }

    public String getCursor() {
        return cursor;
    }

    public List<T> getItems() {
        return items;
    }

    /**
     * Returns the same flag as hasMore.
     */
    public boolean isKeepOnAppending() {
        return more;
    }

    public boolean hasMore() {
        return more;
    }

    @SuppressWarnings("unchecked")
    public void readFromParcel(Parcel source) {
        cursor = source.readString();
        // Items are read with this class's class loader.
        items = source.readArrayList(getClass().getClassLoader());
        more = source.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cursor);
        dest.writeList(items);
        // The flag is written as 1 or 0; on read any nonzero byte counts as true.
        dest.writeByte((byte) (more ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
