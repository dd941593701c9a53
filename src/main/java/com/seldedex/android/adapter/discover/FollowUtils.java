/*
 * Static helpers that tie list owner types to follow event classes and pull list items out of
 * paged responses. followEventClass maps the owner type to its event class. createFollowEvent uses
 * that class to build an event reflectively from a card. iteratorOf gives ListDataAdapter the
 * items of a successful response.
 */
package com.seldedex.android.adapter.discover;

import com.seldedex.android.adapter.base.ListResult;
import com.seldedex.android.event.CollectionFollowEvent;
import com.seldedex.android.event.UserFollowEvent;
import com.seldedex.android.model.ContentCard;
import com.seldedex.android.model.OwnerType;
import com.seldedex.android.request.FollowersResponse;
import com.seldedex.android.request.FollowingCollectionResponse;
import com.seldedex.android.request.FriendsResponse;
import com.seldedex.android.request.RecommendedUsersResponse;
import com.seldedex.android.request.SearchCollectionsResult;
import com.seldedex.android.request.SearchUserResult;
import com.seldedex.android.request.ServiceResponse;
import com.seldedex.android.request.UserCollectionsResponse;
import com.seldedex.android.request.UserFavoriteCollectionsResponse;
import com.seldedex.android.webservice.MidasErrorCode;

import java.lang.reflect.InvocationTargetException;
import java.util.Iterator;
import java.util.List;

public class FollowUtils {

    /**
     * Only Collection and User map to a class; any other type returns null.
     */
    public static Class followEventClass(OwnerType type) {
        Class result = null;

        switch (type) {
            case Collection:
                result = CollectionFollowEvent.class;
                break;
            case User:
                result = UserFollowEvent.class;
                break;
            default:
                break;
        }

        return result;
    }

    /**
     * The event class must have a public constructor taking a ContentCard and three booleans,
     * which receive card, follow, complete and revert in that order. The card's source type
     * chooses the class.
     */
    public static Object createFollowEvent(ContentCard card, boolean follow, boolean complete, boolean revert) {

        Object followEvent = null;

        // Every reflective failure is caught and null is returned, so callers get null rather than
        // an exception.
        try {
            followEvent = FollowUtils.followEventClass(card.getSourceType()).getConstructor(ContentCard.class,
                    boolean.class, boolean.class, boolean.class).newInstance(card, follow, complete, revert);
        } catch (IllegalAccessException | InstantiationException | InvocationTargetException | NoSuchMethodException e) {
        }

        return followEvent;
    }

    public static Iterator iteratorOf(ListResult response) {
        Iterator iterator = null;

        ServiceResponse result = response.getResponse();

        // Items are returned only when the response exists, has a base with the SUCCESS error code
        // and is one of the listed response types. In every other case, and when the item list is
        // null, the result is null.
        if (result != null && result.getResponseBase() != null
                && result.getResponseBase().getErrorCode() == MidasErrorCode.SUCCESS.getValue()
                &&
                (
                        result instanceof SearchUserResult
                     || result instanceof SearchCollectionsResult
                     || result instanceof UserCollectionsResponse
                     || result instanceof UserFavoriteCollectionsResponse
                     || result instanceof FollowersResponse
                     || result instanceof FriendsResponse
                     || result instanceof FollowingCollectionResponse
                     || result instanceof RecommendedUsersResponse
                        )) {

            List cards = response.getItems();

            if (cards != null) {
                iterator = cards.iterator();
            }
        }
        return iterator;
    }

}
