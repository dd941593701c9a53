package com.seldedex.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.seldedex.R;
import com.seldedex.android.StartRunner;
import com.seldedex.android.MidasApp;
import com.seldedex.android.model.MidasUser;
import com.seldedex.android.request.AppInternalSignUpTask;
import com.seldedex.android.request.LoginRequest;
import com.seldedex.android.request.ServiceResponse;
import com.seldedex.stub.StubServer;
import com.zenrobex.android.common.task.Result;
import com.zenrobex.android.common.task.Task;
import com.zenrobex.android.common.task.TaskEvent;
import com.zenrobex.android.common.task.TaskListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.concurrent.Callable;

/**
 * The home screen and the screens it opens, run against the stand-in server.
 */
@RunWith(StartRunner.class)
public class HomeScreensTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper, 10 ms of its clock at a time, until the condition holds. */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 1000 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        assertTrue("timed out", condition.call());
    }

    /** Runs the request through the app's request manager and returns its successful reply. */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    static <R extends ServiceResponse> R ok(Task<R> task) throws Exception {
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
        R data = (R) got[0].getData();
        assertEquals(0, data.getResponseBase().getErrorCode());
        return data;
    }

    /** Signs a user up on the stand-in server and logs in, which makes them the app's user. */
    static MidasUser logIn(String name) throws Exception {
        ok(new AppInternalSignUpTask(name, name + "@example.com", "secret1", 2));
        ok(new LoginRequest(name + "@example.com", "secret1"));
        return MidasApp.getInstance().getMainUserManager().getCurrentUser();
    }

    @Test
    public void mainSwitchesListsAndOpensProductPages() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.VISIBLE, main.findViewById(R.id.trending_container).getVisibility());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.trending_container) instanceof TrendingFragment);

        main.findViewById(R.id.menuMainSwitch).performClick();
        idle();
        assertEquals(View.GONE, main.findViewById(R.id.trending_container).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.feed_container).getVisibility());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.feed_container) instanceof FeedFragment);

        main.findViewById(R.id.pic2).performClick();
        Intent sample = shadowOf(main).getNextStartedActivity();
        assertEquals(BrowseProductActivity.class.getName(), sample.getComponent().getClassName());
        assertEquals("http://item.taobao.com/item.htm?id=13905223717", sample.getStringExtra("extra_product_url"));

        // A typed address without a scheme opens as http.
        main.findViewById(R.id.btn_add_product).performLongClick();
        assertEquals(View.VISIBLE, main.findViewById(R.id.layout_product_url).getVisibility());
        EditText url = (EditText) main.findViewById(R.id.edit_product_url);
        String page = System.getProperty(StubServer.PROPERTY).substring("http://".length()) + "/shop/item.htm?id=10001";
        url.setText(page);
        url.onEditorAction(EditorInfo.IME_ACTION_GO);
        Intent typed = shadowOf(main).getNextStartedActivity();
        assertNotNull(typed);
        assertEquals("http://" + page, typed.getStringExtra("extra_product_url"));
    }
}
