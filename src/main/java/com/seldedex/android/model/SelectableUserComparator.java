/*
 * Sorts SelectableUser lists by selection state and then by username, using the same null and
 * collation rules as the collection ordering.
 */
package com.seldedex.android.model;

import java.text.CollationKey;
import java.text.Collator;
import java.util.Comparator;

// Orders selected users first, then by locale-aware username
public class SelectableUserComparator implements Comparator<SelectableUser> {

    public int compareUsers(SelectableUser newUser, SelectableUser oldUser) {
        // Negative means newUser sorts first; this value serves every early return, and the plain
        // string result replaces it at the end.
        int result = -1;

        if (newUser.isSelected() && !oldUser.isSelected()) { return result; }
        if (oldUser.isSelected() && !newUser.isSelected()) { return 1; }

        String name1 = newUser.getUsername();
        String name2 = oldUser.getUsername();

        // Null usernames sort last, and two nulls tie, so a stable sort keeps their relative
        // order.
        if (name1 == null && name2 == null) { return 0; }
        if (null == name1) { return 1; }
        if (null == name2) { return result; }

        // Locale-aware keys from the default-locale collator decide the order, and
        // String.compareTo is the fallback when the collator or a key is null.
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
    public int compare(SelectableUser newUser, SelectableUser oldUser) {
        return compareUsers(newUser, oldUser);
    }
}
