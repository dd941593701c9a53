/*
 * Holds a list of MCollection items so an adapter's contents can be written to and restored from a
 * Parcel. writeToParcel and readFromParcel both use the typed-list format with
 * MCollection.CREATOR, so the two must stay in step.
 */
package com.seldedex.android.adapter;

import android.os.Parcel;
import android.os.Parcelable;

import com.seldedex.android.model.MCollection;

import java.util.ArrayList;
import java.util.List;

public class CollectionAdapterSavedState implements Parcelable {

    public static final Parcelable.Creator<CollectionAdapterSavedState> CREATOR = new SavedStateCreator();

    private List<MCollection> items = new ArrayList<MCollection>();

    public CollectionAdapterSavedState() {
        // Intentionally empty
    }

    public CollectionAdapterSavedState(final List<MCollection> items) {
        // The caller's list is stored by reference, so readFromParcel fills that same list.
        this.items = items;
    }

    public List<MCollection> getItems() {
        return items;
    }

    public void readFromParcel(Parcel in) {
        in.readTypedList(items, MCollection.CREATOR);
    }

    public int describeContents() {
        return 0;
    }


    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeTypedList(items);
    }

}
