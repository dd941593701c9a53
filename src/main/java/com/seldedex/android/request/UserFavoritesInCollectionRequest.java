/*
 * Fetches the favorites in one collection. The constructor fixes the caller's session values, the
 * collection's id and sid, and the collection's user id and sid; only namespace has a setter in
 * this class. getData runs fetchUserFavoritesInCollection, which copies these into
 * MidasGetUserFavoritesInCollectionRequestParameters, makes one getUserFavoritesInCollection call
 * and wraps the reply. createResult and getEvent bind a UserFavoritesInCollectionTask or
 * UserFavoritesInCollectionLoader to this request.
 */
package com.seldedex.android.request;

import com.zenrobex.android.common.task.Result;
import com.zenrobex.android.common.task.Status;
import com.zenrobex.android.common.task.TaskEvent;
import com.seldedex.android.webservice.MidasGetUserFavoritesInCollectionRequestParameters;
import com.seldedex.android.webservice.MidasGetUserFavoritesInCollectionResponseParameters;
import com.seldedex.android.webservice.MidasService;

public class UserFavoritesInCollectionRequest extends UserServiceRequest<UserFavoritesInCollectionResponse> {

	/**
	 * The four collection values are fixed at construction and sent as Cid, Csid, Cuid and Cusid.
	 */
	private long collectionId;
	private long collectionSid;
	private long collectionUserId;
	private long collectionUserSid;
	private String namespace;
	
	/**
	 * The argument order is session id, user session id, user id, then collection id, sid, user
	 * id, user sid and namespace; swapping two longs compiles but sends the wrong values.
	 */
	public UserFavoritesInCollectionRequest(String sessionId, long userSessionId, long userId, long collectionId, long collectionSid, long collectionUserId, long collectionUserSid, String namespace) {
		super(sessionId, userSessionId, userId);
		this.collectionId = collectionId;
		this.collectionSid = collectionSid;
		this.collectionUserId = collectionUserId;
		this.collectionUserSid = collectionUserSid;
		this.namespace = namespace;
	}

	/**
	 * Wrap the favorites-in-collection response in a task bound to this request.
	 */
	public Result<?, ?> createResult(UserFavoritesInCollectionResponse result, Exception error, Status status) {
		UserFavoritesInCollectionTask task = new UserFavoritesInCollectionTask(this);
		populateResult(task, result, error, status);
		
		return task;
	}
	
	/**
	 * Set the namespace parameter sent with the request.
	 */
	public void setNamespace(String namespace) {
		this.namespace = namespace;
	}
	
	@Override
	public UserFavoritesInCollectionResponse getData() {
		
		return fetchUserFavoritesInCollection();
	}
	
	@Override
	public Class<UserFavoritesInCollectionResponse> getDataClass() {
		return UserFavoritesInCollectionResponse.class;
	}

	@Override
	public TaskEvent<?, ?> getEvent() {
		return new UserFavoritesInCollectionLoader(this);
	}

	public String getNamespace() {
		return namespace;
	}
	
	public UserFavoritesInCollectionResponse fetchUserFavoritesInCollection() {
		MidasService service = getService();
		MidasGetUserFavoritesInCollectionRequestParameters requestParameters = new MidasGetUserFavoritesInCollectionRequestParameters(getSessionId());
		
	    requestParameters.setUid(getUserId());
	    requestParameters.setUsid(getUserSessionId());
	    requestParameters.setCid(collectionId);
	    requestParameters.setCsid(collectionSid);
		requestParameters.setCuid(collectionUserId);
		requestParameters.setCusid(collectionUserSid);
	    // namespace is read here, so a setNamespace call made before the fetch changes what is
	    // sent as Nc.
	    requestParameters.setNc(namespace);
	    
		// Exceptions from the service are not caught here.
		MidasGetUserFavoritesInCollectionResponseParameters remoteResponse = service.getUserFavoritesInCollection(requestParameters);
		
		UserFavoritesInCollectionResponse userFavoritesInCollectionResponse = new UserFavoritesInCollectionResponse();
		userFavoritesInCollectionResponse.setUserFavoritesInCollection(remoteResponse);
		
		return userFavoritesInCollectionResponse;
	}

}
