/*
 * Uploads a new avatar image from a local file path through MidasService. The constructor passes
 * session id, user session id and user id to the base class and keeps the path. updateUserAvatar
 * wraps the path in a Spring FileSystemResource, attaches it to the parameters with the user ids,
 * makes one service call, and wraps the response in an UpdateUserAvatarResult. getData, getEvent
 * and createResult connect it to the task types.
 */
package com.seldedex.android.request;

import com.zenrobex.android.common.task.Result;
import com.zenrobex.android.common.task.Status;
import com.zenrobex.android.common.task.TaskEvent;
import com.seldedex.android.webservice.MidasService;
import com.seldedex.android.webservice.MidasUpdateUserAvatarRequestParameters;
import com.seldedex.android.webservice.MidasUpdateUserAvatarResponseParameters;

import org.springframework.core.io.FileSystemResource;

public class UpdateUserAvatarRequest extends UserServiceRequest<UpdateUserAvatarResult> {

	public UpdateUserAvatarRequest(String sessionId, long userSessionId,
			long userId, String pathAvatar) {
		super(sessionId, userSessionId, userId);
		this.avatarPath = pathAvatar;
	}

	/**
	 * Local file path, set only by the constructor and read when updateUserAvatar runs.
	 */
	private String avatarPath;

	public Result<?, ?> createResult(UpdateUserAvatarResult data, Exception ex, Status status){
		UpdateUserAvatarCall call = new UpdateUserAvatarCall(this);
		populateResult(call, data, ex, status);
		return call;
	}
	
	@Override
	public UpdateUserAvatarResult getData() {
		return this.updateUserAvatar();
	}

	@Override
	public Class<UpdateUserAvatarResult> getDataClass() {
		return UpdateUserAvatarResult.class;
	}

	@Override
	public TaskEvent<?,?> getEvent() {
		return new UpdateUserAvatarLoader(this);
	}
	
	/**
	 * Blocks until the service returns and catches nothing, so a failed upload throws to the
	 * caller.
	 */
	public UpdateUserAvatarResult updateUserAvatar() {
		MidasService midasService = this.getService();
		
		MidasUpdateUserAvatarRequestParameters requestParam = new MidasUpdateUserAvatarRequestParameters(this.getSessionId());
		requestParam.setUid(this.getUserId());
		requestParam.setUsid(this.getUserSessionId());
		// Creating the FileSystemResource does not open the file, so a missing or unreadable path
		// shows up only when the resource is read during the upload, not on this line.
		FileSystemResource avatar = new FileSystemResource(avatarPath);
		requestParam.setAvatar(avatar);

		MidasUpdateUserAvatarResponseParameters response = midasService.updateUserAvatar(requestParam);

		UpdateUserAvatarResult result = new UpdateUserAvatarResult();
		result.setResponse(response);
		return result;
	}

}
