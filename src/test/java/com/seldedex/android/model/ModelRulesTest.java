/*
 * Checks model rules without a server: Parcel round trips of MCollection and its owner, the
 * MImages size lookup with its fallback, price formatting from a favorite's price string, and the
 * order the user and collection comparators give. It runs under the plain RobolectricTestRunner,
 * so real Parcel objects are available.
 */
package com.seldedex.android.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;
import android.os.Parcelable;

import com.seldedex.android.webservice.MidasFavoriteItemData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ModelRulesTest {

    /**
     * Writes value, rewinds to position 0 so the creator reads from the start, and rebuilds a new
     * object; without the rewind, reading would begin after the written data.
     */
    private static <T extends Parcelable> T roundTrip(T value, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        return creator.createFromParcel(parcel);
    }

    /** The ids a request signs with survive an Intent: the user's shard and token, the collection's shard. */
    @Test
    public void parcelKeepsShardsAndToken() {
        // The getters below read 42 back as the id and 3 as the timestamp; the profile URL set
        // here is the token that must come back.
        MidasUser user = new MidasUser(42, 3, "ann");
        user.setProfileUrl("token");
        // The id goes in as the string "7" and comes back from getId as the number 7.
        MCollection collection = new MCollection("7", 2, "shoes", null, user, false, true);

        MCollection copy = roundTrip(collection, MCollection.CREATOR);
        assertEquals(7, copy.getId());
        assertEquals(2, copy.getTimestamp());
        assertEquals(42, copy.getOwner().getId());
        assertEquals(3, copy.getOwner().getTimestamp());
        assertEquals("token", copy.getOwner().getProfileUrl());
    }

    @Test
    public void imagesResolveEachSize() {
        MImages images = new MImages("l.jpg", "m.jpg", "s.jpg");
        // resolveUrl takes a wanted size and a fallback: "l" finds l.jpg, "m" finds m.jpg, and
        // when the medium URL is null the fallback "s" gives s.jpg.
        assertEquals("l.jpg", images.resolveUrl("l", null));
        assertEquals("m.jpg", images.resolveUrl("m", "s"));
        assertEquals("s.jpg", new MImages("l.jpg", null, "s.jpg").resolveUrl("m", "s"));
    }

    /** A shop's price string is shown to the cent: "19.99" is not shown as 19.98. */
    @Test
    public void priceKeepsEveryCent() {
        MidasFavoriteItemData data = new MidasFavoriteItemData();
        data.setItemId("10001");
        data.setItemPrice("19.99");
        Product product = new Product();
        // updateFromFavorite must report true for this data, and the "19.99" string must come out
        // with ¥ in front and its digits unchanged.
        assertTrue(product.updateFromFavorite(data));
        assertEquals("¥19.99", product.getFormattedPrice());
    }

    /** Selected users and gift collections come first, and two of them are ordered by name. */
    @Test
    public void comparatorsKeepTheirContract() {
        SelectableUser ann = new SelectableUser(new MidasUser(1, 1, "ann"));
        SelectableUser bob = new SelectableUser(new MidasUser(2, 1, "bob"));
        SelectableUser cid = new SelectableUser(new MidasUser(3, 1, "cid"));
        // ann and bob are selected and cid is not, so one pair orders two selected users by name,
        // the other puts a selected user before an unselected one; each pair is compared both ways
        // to check that the signs flip.
        ann.setSelected(true);
        bob.setSelected(true);
        SelectableUserComparator users = new SelectableUserComparator();
        assertTrue(users.compare(ann, bob) < 0 && users.compare(bob, ann) > 0);
        assertTrue(users.compare(bob, cid) < 0 && users.compare(cid, bob) > 0);

        // Both collections are built with the same flags, so their order rests on the names "a"
        // and "b".
        MCollection gift1 = new MCollection("1", 1, "a", null, null, true, false);
        MCollection gift2 = new MCollection("2", 1, "b", null, null, true, false);
        CollectionComparator collections = new CollectionComparator();
        assertTrue(collections.compare(gift1, gift2) < 0 && collections.compare(gift2, gift1) > 0);
    }
}
