/*
 * Adds paging data to the base response: totals, the current page's item count, an optional
 * current user, and next and previous page links. getNextPageURL prefers the full next-page link
 * when it parses to a URI with a host, and otherwise falls back to the plain next-page value.
 * hasNextPage is true when that chosen link is non-blank. writeToParcel and readFromParcel first
 * hand off to the base class, then move this class's own fields in one fixed order. CREATOR
 * rebuilds instances through readFromParcel.
 */
package com.seldedex.android.webservice.base;

import android.os.Parcel;

import com.seldedex.android.model.MidasUser;

import java.net.URI;

import org.apache.commons.lang3.StringUtils;

public class BasePagedResponse extends BaseResponse {

    /**
     * Used to rebuild instances from a parcel; it creates an empty response and fills it through
     * readFromParcel.
     */
    public static final transient Creator<BasePagedResponse> CREATOR = new BasePagedResponseCreator();

    private MidasUser me;
    private int total;
    private int totalPages;
    private int currentItemCount;
    private String nextPage;
    private String previousPage;
    private String fullNextPage;

    public BasePagedResponse() {
        super();
    }

    /**
     * Copies field values one by one, so the user object is shared with the source response rather
     * than duplicated.
     */
    public BasePagedResponse(final BasePagedResponse response) {
        super(response);
        this.me = response.me;
        this.total = response.total;
        this.totalPages = response.totalPages;
        this.currentItemCount = response.currentItemCount;
        this.nextPage = response.nextPage;
        this.fullNextPage = response.fullNextPage;
        this.previousPage = response.previousPage;
    }

    /**
     * Gives false when the full link is blank, or when the link cannot be parsed or has no
     * host. A null host throws inside the try, so it is also caught.
     */
    private boolean hasValidFullNextPageURL() {
        if (StringUtils.isBlank(getFullNextPage())) {
            return false;
        } else {
            try {
                final URI url = new URI(getFullNextPage());
                return !url.getHost().isEmpty();
            } catch (final Exception e) {
                return false;
            }
        }
    }

    public int getCurrentItemCount() {
        return currentItemCount;
    }

    protected String getFullNextPage() {
        return fullNextPage;
    }

    public MidasUser getMe() {
        return me;
    }

    protected String getNextPage() {
        return nextPage;
    }

    public String getNextPageURL() {
        if (hasValidFullNextPageURL()) {
            return getFullNextPage();
        } else {
            return getNextPage();
        }
    }

    public String getPreviousPage() {
        return previousPage;
    }

    public int getTotal() {
        return total;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public boolean hasMe() {
        return getMe() != null;
    }

    /**
     * False when both links are blank, or when the full link is invalid and the plain one is
     * blank.
     */
    public boolean hasNextPage() {
        return StringUtils.isNotBlank(getNextPageURL());
    }

    /**
     * Reads must follow exactly the order used in writeToParcel, after the base fields; a mismatch
     * would put values into the wrong fields.
     */
    @Override
    public void readFromParcel(final Parcel parcel) {
        super.readFromParcel(parcel);
        me = parcel.readParcelable(MidasUser.class.getClassLoader());
        total = parcel.readInt();
        totalPages = parcel.readInt();
        currentItemCount = parcel.readInt();
        nextPage = parcel.readString();
        previousPage = parcel.readString();
        fullNextPage = parcel.readString();
    }

    public void setCurrentItemCount( final int currentItemCount ) {
        this.currentItemCount = currentItemCount;
    }

    public void setFullNextPage( final String fullNextPage ) {
        this.fullNextPage = fullNextPage;
    }

    public void setMe(MidasUser me) {
        this.me = me;
    }

    public void setNextPage(String nextPage) {
        this.nextPage = nextPage;
    }

    public void setPreviousPage(String previousPage) {
        this.previousPage = previousPage;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    @Override
    public void writeToParcel(final Parcel parcel, final int flags) {
        super.writeToParcel(parcel, flags);
        // The user is written with flags 0 and read back with MidasUser's class loader; a null
        // user round-trips as null.
        parcel.writeParcelable(me, 0);
        parcel.writeInt(total);
        parcel.writeInt(totalPages);
        parcel.writeInt(currentItemCount);
        parcel.writeString(nextPage);
        parcel.writeString(previousPage);
        parcel.writeString(fullNextPage);
    }
}
