/*
 * Holds everything needed to save one item as a favorite and performs the save through
 * MidasService. The constructor passes session id, user session id and user id to the base class
 * and keeps the collection, item, content type, visitor and collection session values here.
 * saveFavorite copies all of them onto a MidasSaveFavoriteRequestParameters, makes one
 * saveFavorite service call, and wraps the response in a SaveFavoriteResult. getData goes straight
 * to saveFavorite, getEvent and createResult wrap this request in a SaveFavoriteLoader or
 * SaveFavoriteCall, and getDataClass reports SaveFavoriteResult as the data type.
 */
package com.seldedex.android.request;

import com.zenrobex.android.common.task.Result;
import com.zenrobex.android.common.task.Status;
import com.zenrobex.android.common.task.TaskEvent;
import com.seldedex.android.webservice.MidasSaveFavoriteRequestParameters;
import com.seldedex.android.webservice.MidasSaveFavoriteResponseParameters;
import com.seldedex.android.webservice.MidasService;

public class SaveFavoriteRequest extends UserServiceRequest<SaveFavoriteResult> {
	private String collectionId;
	private long itemPid;
	private String itemEid;
	private int contentType;
	
	private long visitorSessionId;
	private long visitorId;
	private long collectionSessionId;
	
	public SaveFavoriteRequest(String sessionId, long userSessionId,
			long userId, String collectionId, long itemPid, String itemEid,
			int contentType, long visitorSessionId, long visitorId,
			long collectionSessionId) {
		super(sessionId, userSessionId, userId);
		
		this.collectionId = collectionId;
		this.itemPid = itemPid;
		this.itemEid = itemEid;
		this.contentType = contentType;
		this.visitorSessionId = visitorSessionId;
		this.visitorId = visitorId;
		this.collectionSessionId = collectionSessionId;
	}

	/**
	 * Each call makes a new SaveFavoriteCall tied to this request, and the inherited
	 * populateResult fills in the data, exception and status.
	 */
	public Result<?, ?> createResult(SaveFavoriteResult data, Exception ex, Status status){
		SaveFavoriteCall call = new SaveFavoriteCall(this);
		populateResult(call, data, ex, status);
		return call;
	}
	
	@Override
	public SaveFavoriteResult getData() {
		return this.saveFavorite();
	}

	@Override
	public Class<SaveFavoriteResult> getDataClass() {
		return SaveFavoriteResult.class;
	}

	@Override
	public TaskEvent<?,?> getEvent() {
		return new SaveFavoriteLoader(this);
	}

    /**
     * Blocks until the service returns and catches nothing, so any exception thrown by getService
     * or the service call reaches the caller instead of producing a result.
     */
    public SaveFavoriteResult saveFavorite() {
		MidasService midasService = this.getService();
		// The session id goes in through the parameter constructor, while the user id and user
		// session id are set separately on the next lines.
		MidasSaveFavoriteRequestParameters requestParam = new MidasSaveFavoriteRequestParameters(this.getSessionId());
		requestParam.setUid(this.getUserId());
		requestParam.setUsid(this.getUserSessionId());
		requestParam.setCid(collectionId);
		requestParam.setIpid(itemPid);
		requestParam.setIeid(itemEid);
		requestParam.setCtor(contentType);
		requestParam.setVusid(visitorSessionId);
		requestParam.setVuid(visitorId);
		requestParam.setCsid(collectionSessionId);
		
		MidasSaveFavoriteResponseParameters response = midasService.saveFavorite(requestParam);

		SaveFavoriteResult result = new SaveFavoriteResult();
		result.setResponse(response);
		return result;
    }

}
