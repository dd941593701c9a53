/*
 * Comparator for sorting MCollection items, with compare delegating to compareCollections.
 */
package com.seldedex.android.model;

import java.text.CollationKey;
import java.text.Collator;
import java.util.Comparator;

// Orders gifts first, then non-user-created collections, then by locale-aware name
public class CollectionComparator implements Comparator<MCollection> {

    public int compareCollections(MCollection collection1, MCollection collection2) {
        // Negative means collection1 sorts first; this value serves every early return until the
        // plain string comparison replaces it.
        int result = -1;

        if (collection1.isGift() && !collection2.isGift()) { return result; }
        if (collection2.isGift() && !collection1.isGift()) { return 1; }

        // When both collections are user-created, or neither is, control falls through to the name
        // comparison.
        if (collection1.isUserCreated()) {
            if (!collection2.isUserCreated()) { return 1; }
        }
        else if (collection2.isUserCreated()) { return result; }

        String name1 = collection1.getName();
        String name2 = collection2.getName();

        // Null names sort after named collections, and two null names compare equal.
        if (name1 == null && name2 == null) { return 0; }
        if (null == name1) { return 1; }
        if (null == name2) { return result; }

        // The collator uses the default locale, so the order can change with device settings;
        // String.compareTo below is reached only if the collator or a key is null.
        Collator collator = Collator.getInstance();
        if (null != collator) {
            CollationKey key1 = collator.getCollationKey(name1);
            CollationKey key2 = collator.getCollationKey(name2);
            if (null != key1 && null != key2) { return key1.compareTo(key2); }
        }

        result = name1.compareTo(name2);
        return result;
    }

    @Override
    public int compare(MCollection o1, MCollection o2) {
        return compareCollections(o1, o2);
    }
}
