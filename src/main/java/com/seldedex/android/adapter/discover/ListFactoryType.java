/*
 * Lists the discover lists, each with a title string resource (0 for several) and the owner type
 * of its rows. fromIndices turns stored ordinals back into constants. createFactory returns a new,
 * unconfigured factory, which the caller must init before creating an adapter.
 */
package com.seldedex.android.adapter.discover;

import com.seldedex.R;
import com.seldedex.android.model.OwnerType;

public enum ListFactoryType {

    /**
     * top ranked users
     */
    TOP_USERS(0, OwnerType.User),
    /**
     * female users
     */
    TOP_FEMALES(0,OwnerType.User),
    /**
     * male users
     */
    TOP_MALES(0, OwnerType.User),
    /**
     * users to follow during onboarding
     */
    ONBOARDING_USERS(0,OwnerType.User),
    /**
     * the users who this user is following
     */
    USER_FOLLOWING(R.string.title_following,OwnerType.User),
    /**
     * the users who are following me
     */
    USER_FOLLOWERS(R.string.title_followers,OwnerType.User),
    /**
     * the list of users that are following this collection
     */
    COLLECTION_FOLLOWERS(R.string.title_followers,OwnerType.User),
    /**
     * the list of collections followed by a user
     */
    COLLECTION_FOLLOWINGS(R.string.title_following,OwnerType.Collection),
    /**
     * Looking for a user to follow
     */
    USER_SEARCH(0,OwnerType.User),
    /**
     * Declaration order sets the ordinals that fromIndices looks up, so reordering or inserting
     * constants changes what stored indices mean.
     */
    COLLECTION_SEARCH(0,OwnerType.Collection)
    ;


    /**
     * Out-of-range indices leave null in their slot instead of being skipped, so output positions
     * match input positions. For example, {1, 12} gives {TOP_FEMALES, null}, and -1 also gives
     * null.
     */
    public static ListFactoryType[] fromIndices(int[] indices) {

        ListFactoryType[] result = new ListFactoryType[indices.length];

        ListFactoryType types[] = ListFactoryType.values();
        int ix = 0;

        for (int index : indices) {
            if (index >=0 && index<types.length) {
                result[ix] = types[index];
            }
            ix++;
        }
        return result;
    }

    /**
     * TOP_USERS has no case here and returns null, so callers must check the result.
     */
    public ListFactoryBase createFactory() {
        ListFactoryBase factory = null;

        switch (this) {
            case TOP_FEMALES:
                factory = new TopFemalesFactory();
                break;
            case TOP_MALES:
                factory = new TopMalesFactory();
                break;
            case USER_FOLLOWING:
                factory = new UserFollowingFactory();
                break;
            case USER_FOLLOWERS:
                factory = new UserFollowersFactory();
                break;
            case COLLECTION_FOLLOWERS:
                factory = new CollectionFollowersFactory();
                break;
            case COLLECTION_FOLLOWINGS:
                factory = new CollectionFollowingsFactory();
                break;
            case USER_SEARCH:
                factory = new UserSearchFactory();
                break;
            case COLLECTION_SEARCH:
                factory = new CollectionSearchFactory();
                break;
            case ONBOARDING_USERS:
                factory = new OnboardingUsersFactory();
                break;
            default:
                break;
        }

        return factory;
    }


    private int titleRes;

    public int getTitleRes() {
        return titleRes;
    }

    public OwnerType getListType() {
        return listType;
    }

    private OwnerType listType;

    /**
     * Each constant sets both values once, and nothing changes them afterwards.
     */
    private ListFactoryType(int titleRes, OwnerType listType) {
        this.titleRes = titleRes;
        this.listType = listType;
    }

}
