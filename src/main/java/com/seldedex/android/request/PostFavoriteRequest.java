/*
 * Posts a favorite for an item to the service for the signed-in user. The constructor takes twelve
 * item values after the caller's session id and ids, and fetch maps each to its own request
 * parameter, one to one, before calling postFavorite and wrapping the reply in a
 * PostFavoriteResponse. getData delegates to fetch, so each call posts again. createResult and
 * getEvent pair the request with PostFavoriteTask and PostFavoriteTaskFactory.
 */
package com.seldedex.android.request;

import com.zenrobex.android.common.task.Result;
import com.zenrobex.android.common.task.Status;
import com.zenrobex.android.common.task.TaskEvent;
import com.seldedex.android.webservice.MidasPostFavoriteRequestParameters;
import com.seldedex.android.webservice.MidasPostFavoriteResponseParameters;
import com.seldedex.android.webservice.MidasService;

public class PostFavoriteRequest extends UserServiceRequest<PostFavoriteResponse> {

    /**
     * Item values are assigned only in the constructor and have no setters, so a given request
     * object sends the same values on every fetch.
     */
    private String contentId;
    private long itemId;
    private String itemEntityId;
    private String contentTypeId;
    private String contentType;
    /**
     * Rating kept as a float and passed unchanged to the Ip parameter.
     */
    private float itemRating;
    private String itemCity;
    private String itemTitle;
    private String itemImageUrl;
    private long collectionSessionId;
    private String itemDescription;
    private String itemMediaId;


    /**
     * Long positional list: itemId and collectionSessionId are long and itemRating is float, but
     * the nine other item values are String, so two swapped String arguments still compile and are
     * sent under the wrong parameters.
     */
    public PostFavoriteRequest(String sessionId, long userSessionId, long userId, String contentId, long itemId, String itemEntityId, String contentTypeId, String contentType, float itemRating, String itemCity, String itemTitle, String itemImageUrl, long collectionSessionId, String itemDescription, String itemMediaId) {
        super(sessionId, userSessionId, userId);
        this.contentId = contentId;
        this.itemId = itemId;
        this.itemEntityId = itemEntityId;
        this.contentTypeId = contentTypeId;
        this.contentType = contentType;
        this.itemRating = itemRating;
        this.itemCity = itemCity;
        this.itemTitle = itemTitle;
        this.itemImageUrl = itemImageUrl;
        this.collectionSessionId = collectionSessionId;
        this.itemDescription = itemDescription;
        this.itemMediaId = itemMediaId;
    }


    @Override
    public Result<?, ?> createResult(PostFavoriteResponse data, Exception exception, Status status) {
        PostFavoriteTask result = new PostFavoriteTask(this);
        populateResult(result, data, exception, status);
        return result;
    }


    @Override
    public PostFavoriteResponse getData() {
        return fetch();
    }

    @Override
    public Class<PostFavoriteResponse> getDataClass() {
        return PostFavoriteResponse.class;
    }

    @Override
    public TaskEvent<?, ?> getEvent() {
        return new PostFavoriteTaskFactory(this);
    }


    /**
     * Exceptions from postFavorite are not caught here, and the reply, null included, is wrapped
     * as is.
     */
    public PostFavoriteResponse fetch() {
        MidasService svc = getService();
        MidasPostFavoriteRequestParameters params = new MidasPostFavoriteRequestParameters(getSessionId());
        params.setUid(getUserId());
        params.setUsid(getUserSessionId());
        params.setCid(contentId);
        params.setIpid(itemId);
        params.setIeid(itemEntityId);
        params.setCtid(contentTypeId);
        params.setCct(contentType);
        params.setIp(itemRating);
        params.setIcy(itemCity);
        params.setItl(itemTitle);
        params.setIiu(itemImageUrl);
        params.setCsid(collectionSessionId);
        params.setIdc(itemDescription);
        params.setImi(itemMediaId);

        MidasPostFavoriteResponseParameters serverFavorites = svc.postFavorite(params);

        PostFavoriteResponse resp = new PostFavoriteResponse();
        resp.setParameters(serverFavorites);

        return resp;
    }
}
