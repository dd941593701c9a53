/*
 * Parcelable response that holds a message and a list of BaseError. writeToParcel writes the
 * message and then the errors, and readFromParcel reads them back in the same order, so the two
 * methods must change together. CREATOR delegates to BaseResponseCreator.
 */
package com.zenrobex.android.common.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenrobex.android.common.model.BaseError;

import java.util.ArrayList;
import java.util.List;

public class BaseResponse implements Parcelable{
	
	public BaseResponse() {	
		
	}
	
	public void readFromParcel(Parcel in) {
		this.message = in.readString();
		in.readTypedList(errors, BaseError.CREATOR);
	}
	
	public static final transient Parcelable.Creator<BaseResponse> CREATOR = new BaseResponseCreator();
	
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(message);
		dest.writeTypedList(errors);
	}
	
	private List<BaseError> errors = new ArrayList<BaseError>();	
	private String message;
}
