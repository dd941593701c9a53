/*
 * Pages a product's comments into a list drawn through ContextListAdapter. loadData builds a
 * GetCommentsRequest from the current user and the product, passing the saved cursor only when
 * loading more. CommentLoadCallback then appends the results, stores the next cursor and sets
 * hasMore. Rows are drawn by the supplied CommentAdapter's bindView using comments from this
 * adapter's own list, a footer is inflated from the given layout, and addComment puts a new
 * comment at the top.
 */
package com.seldedex.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import com.zenrobex.android.common.loading.LoadListener;
import com.zenrobex.android.common.task.RequestManager;
import com.seldedex.android.manager.UserManager;
import com.seldedex.android.model.MComment;
import com.seldedex.android.model.MidasUser;
import com.seldedex.android.model.Product;
import com.seldedex.android.request.GetCommentsRequest;

import java.util.LinkedList;

public class CommentListAdapter extends ContextListAdapter
{
    /**
     * Cursor for the next page, written by CommentLoadCallback after each successful load.
     */
    String nextCursor;
    /**
     * Owned here but also written directly by CommentLoadCallback: loaded pages are appended at
     * the back and comments from addComment go to the front.
     */
    LinkedList<MComment> comments = new LinkedList<MComment>();
    private Object lock = new Object();
    /**
     * Starts true; after each successful load it becomes whether that response carried a next
     * cursor.
     */
    boolean hasMore = true;
    private Product product;
    ListAdapter adapter;
    private final int layoutId;

    public CommentListAdapter(Context context, Product product, CommentAdapter adapter, int createCommentRow, LayoutInflater commentLoader,
                              RequestManager commentManager, UserManager manager)
    {
        super(commentManager, manager, commentLoader, context);
        this.product = product;
        // Stored as a ListAdapter but used only through CommentAdapter.bindView, which the
        // constructor's parameter type guarantees.
        this.adapter = adapter;
        this.layoutId=createCommentRow;
    }

    @Override
    protected long getRealItemId(int position)
    {
        return comments.get(position).getId();
    }

    @Override
    protected View getRealView(int position, View convertView, ViewGroup parent)
    {


        // The row is bound from this adapter's list, not from the CommentAdapter's own items.
        return ((CommentAdapter)adapter).bindView(position, convertView, parent, comments.get(position));
    }

    @Override
    protected View createFooterView(View v, ViewGroup parent)
    {
        if (v == null)
        {
            return getInflater().inflate(layoutId, parent, false);
        }
        return v;
    }

    @Override
    protected void loadData(LoadListener callback, boolean loadMore)
    {
        try
        {

            MidasUser user = getManager().getCurrentUser();
            // A null cursor asks for the first page, so a fresh load never reuses a cursor left
            // over from earlier paging.
            GetCommentsRequest request = new GetCommentsRequest(user.getProfileUrl(), user.getTimestamp(), user.getId(), product.getProviderId(), product.getIdText(), product.getUser().getId(), product.getUser().getTimestamp(), (loadMore ? nextCursor : null));
            request.addListener(new CommentLoadCallback(this, callback));
            getRequestManager().execute(request);
        }
        catch (Exception e)
        {
            // Any exception while building or sending the request, such as a null current user,
            // reaches the listener as a failure.
            callback.onFailure(e);
        }
    }

    public void addComment(MComment t)
    {
        // The lock covers only this insertion at the front.
        synchronized (lock)
        {
            comments.add(0, t);

        }
        notifyDataSetChanged();
    }

    @Override
    protected boolean hasMore()
    {
        return hasMore;

    }

    @Override
    protected int getRealViewTypeCount()
    {
        return 1;
    }

    @Override
    protected int getRealViewType(int position)
    {
        // A single view type, so every row can recycle any other.
        return 1;
    }

    @Override
    protected int getRealCount()
    {
        return comments.size();
    }

    @Override
    protected Object getRealItem(int position)
    {
        return comments.get(position);
    }

}
