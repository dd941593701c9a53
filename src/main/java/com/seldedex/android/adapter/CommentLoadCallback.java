/*
 * Handles the reply to a GetCommentsRequest for CommentListAdapter. When both the task and the
 * server's error code report success, it converts each returned item to an MComment, appends them
 * to the adapter's list, records the next cursor and whether more pages exist, and then notifies
 * the listener through onStart. Any other outcome is passed on to onFailure with the event's
 * exception. Progress events are ignored.
 */
package com.seldedex.android.adapter;

import com.zenrobex.android.common.loading.LoadListener;
import com.zenrobex.android.common.task.Result;
import com.zenrobex.android.common.task.Status;
import com.zenrobex.android.common.task.TaskEvent;
import com.zenrobex.android.common.task.TaskListener;
import com.seldedex.android.model.MComment;
import com.seldedex.android.request.GetCommentsRequest;
import com.seldedex.android.request.GetCommentsResponse;
import com.seldedex.android.webservice.MidasCommentItemData;
import com.seldedex.android.webservice.MidasErrorCode;
import com.seldedex.android.webservice.MidasGetCommentsResponseParameters;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles the response from the comment retrieval request.  This updates the comment entries
 */
class CommentLoadCallback implements TaskListener<GetCommentsRequest, GetCommentsResponse>
{
    final CommentListAdapter adapter;
    final LoadListener callback;
    CommentLoadCallback(CommentListAdapter commentListAdapter, LoadListener loadListener)
    {
        adapter=commentListAdapter;
        callback=loadListener;
    }



    @Override
    public <E extends Result<GetCommentsRequest, GetCommentsResponse>> void onResult(E event)
    {
        GetCommentsResponse response = event.getData();
        // Both checks must pass: a task that completed but whose response has a non-success error
        // code is still treated as a failure.
        if (event.getStatus() == Status.SUCCESS && response.getResponse().getErrorCode() == MidasErrorCode.SUCCESS.getValue())


        {

            //add comments


            MidasGetCommentsResponseParameters.Data data = response.getResponse().getData();
            MidasCommentItemData[] midComments=data.getComments();
            // Items are converted into a list sized to the returned array before any of them touch
            // the adapter.
            List<MComment> comments=new ArrayList<MComment>(midComments.length);
            for (MidasCommentItemData comment : midComments){
                comments.add(MComment.fromItemData(comment));
            }
            // Appended after the existing comments, so pages accumulate in arrival order.
            adapter.comments.addAll(comments);

            // hasMore and nextCursor come from the same value, so a null cursor both ends paging
            // and clears the stored cursor.
            adapter.hasMore = response.getResponse().getData().getNextCursor() != null;
            adapter.nextCursor = data.getNextCursor();
            callback.onStart();
        }
        else
        {
            callback.onFailure(event.getException());
        }
    }

    @Override
    public <E extends TaskEvent<GetCommentsRequest, GetCommentsResponse>> void onEvent(E event)
    {

    }
}
