/*
 * Base for web service responses: a status string plus a list of errors, written to a parcel in
 * that order. isSuccessful treats any status other than exactly "error", including null, as
 * success. getErrorMessage joins the errors' messages for display.
 */
package com.seldedex.android.webservice.base;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenrobex.android.common.model.BaseError;

import java.util.ArrayList;
import java.util.List;

public class BaseResponse implements Parcelable {

    public static final transient Creator<BaseResponse> CREATOR = new BaseResponseCreator();
    private String status;
    private List<BaseError> errors = new ArrayList<BaseError>();

    public BaseResponse() {
        super();
    }

    /**
     * Shares the source's error list object, so adding an error through either response shows in
     * both.
     */
    public BaseResponse(final BaseResponse response) {
        this.status = response.status;
        this.errors = response.errors;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * With no errors this gives "". One error gives its message with no bullet. Two errors "A" and
     * "B" give "• A\n• B", with a newline between items and none after the last. The error list
     * must not be null here.
     */
    public String getErrorMessage() {
        String errorMessage = "";
        if (errors.size() == 1) {
            errorMessage = errors.get(0).getMessage();
        } else {
            for( int i = 0; i < errors.size(); i++ ) {
                errorMessage = errorMessage + "\u2022 " + errors.get(i).getMessage();
                if( (i+1) != errors.size() )  {
                    errorMessage = errorMessage + "\n";
                }
            }
        }
        return errorMessage;
    }

    public List<BaseError> getErrors() {
        return errors;
    }

    public String getStatus() {
        return status;
    }

    public boolean isSuccessful() {
        return (status == null) || !status.equals("error");
    }

    public void readFromParcel(final Parcel parcel) {
        status = parcel.readString();
        parcel.readTypedList(errors, BaseError.CREATOR);
    }

    public void setErrors( final List<BaseError> errorList ) {
        errors = errorList;
    }

    public void setStatus(final String status) {
        this.status = status;
    }

    @Override
    public void writeToParcel(final Parcel parcel, final int flags) {
        parcel.writeString(status);
        parcel.writeTypedList(errors);
    }
}
