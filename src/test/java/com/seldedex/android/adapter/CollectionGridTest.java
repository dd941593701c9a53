package com.seldedex.android.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.seldedex.R;
import com.seldedex.android.MidasApp;
import com.seldedex.android.StartRunner;
import com.seldedex.android.activity.CollectionActivity;
import com.seldedex.android.model.MCollection;
import com.seldedex.android.model.MidasUser;
import com.seldedex.android.model.Product;
import com.seldedex.android.request.AppInternalSignUpTask;
import com.seldedex.android.request.CreateCollectionResult;
import com.seldedex.android.request.CreateCollectionTask;
import com.seldedex.android.request.PostFavoriteRequest;
import com.seldedex.android.ui.widget.AutoScaleGridRow;
import com.seldedex.stub.StubServer;
import com.zenrobex.android.common.task.Result;
import com.zenrobex.android.common.task.Task;
import com.zenrobex.android.common.task.TaskEvent;
import com.zenrobex.android.common.task.TaskListener;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.concurrent.Callable;

/** A collection's products page into grid rows: one cell per product, the rest of the row hidden. */
@RunWith(StartRunner.class)
public class CollectionGridTest {

    @After
    public void tearDown() {
        StubServer.stop();
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        assertTrue("timed out", condition.call());
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    private static <R> R run(Task<R> task) throws Exception {
        final Result[] got = new Result[1];
        task.addListener(new TaskListener() {
            @Override
            public void onResult(Result result) {
                got[0] = result;
            }

            @Override
            public void onEvent(TaskEvent event) {
            }
        });
        MidasApp.getInstance().getCommandExecutor().execute(task);
        waitFor(() -> got[0] != null);
        return (R) got[0].getData();
    }

    private static AutoScaleGridRow gridRow(ListView list) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i) instanceof AutoScaleGridRow) {
                return (AutoScaleGridRow) list.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void theCollectionsProductFillsTheFirstCellOfAGridRow() throws Exception {
        StubServer.start(0);
        run(new AppInternalSignUpTask("ann", "ann@example.com", "secret1", 2));
        waitFor(() -> MidasApp.getInstance().getMainUserManager().hasUser());
        MidasUser ann = MidasApp.getInstance().getMainUserManager().getCurrentUser();
        CreateCollectionResult created = run(CreateCollectionTask.fromUser(ann, "bags"));
        MCollection bags = new MCollection(created.getResponse().getData());
        run(new PostFavoriteRequest(ann.getProfileUrl(), ann.getTimestamp(), ann.getId(), bags.getIdText(), 1,
                "10001", "bags", "Canvas tote bag", 4f, "Hangzhou", "Canvas tote bag", null, bags.getTimestamp(), "a bag", null));

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        CollectionActivity.start(caller, bags);
        CollectionActivity activity = Robolectric.buildActivity(CollectionActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        final ListView list = (ListView) activity.findViewById(android.R.id.list);
        waitFor(() -> gridRow(list) != null);

        ViewGroup row = gridRow(list);
        assertEquals(View.VISIBLE, row.getChildAt(0).getVisibility());
        assertEquals("Canvas tote bag", ((Product) row.getChildAt(0).getTag(R.id.product_tag)).getTitle());
        assertEquals(View.INVISIBLE, row.getChildAt(1).getVisibility());
    }
}
