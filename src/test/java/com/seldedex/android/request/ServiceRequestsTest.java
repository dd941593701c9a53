/*
 * Exercises request tasks end to end against the server named by StubServer.PROPERTY. Each test
 * signs users up and in, chains real requests with the ids and tokens from earlier replies, and
 * asserts on the parsed replies. run delegates to AppSession.run and also checks that the same
 * Result reached this class through the EventBus, where onEvent collects it into posted; ok then
 * unwraps a successful response. setUp registers the bus subscriber and tearDown unregisters it,
 * so posted fills only while a test runs.
 */
package com.seldedex.android.request;

import static com.seldedex.android.AppSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.seldedex.android.AppSession;
import com.seldedex.android.MidasApp;
import com.seldedex.android.StartRunner;
import com.seldedex.android.adapter.base.ListResult;
import com.seldedex.android.model.MCollection;
import com.seldedex.android.model.MidasUser;
import com.seldedex.android.webservice.MidasFavoriteItemData;
import com.seldedex.android.webservice.MidasUserData;
import com.seldedex.stub.StubServer;
import com.zenrobex.android.common.task.Result;
import com.zenrobex.android.common.task.Task;
import com.zenrobex.android.common.task.TaskEvent;
import com.zenrobex.android.common.task.TaskListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * Each request group runs its real tasks through the app's SpiceRequestManager against the stand-in
 * server, and reads the parsed reply from what the listener and the event bus receive.
 */
@RunWith(StartRunner.class)
public class ServiceRequestsTest {

    @Rule
    public final AppSession session = new AppSession(); // empty data for each test
    /**
     * Every Result posted on the default EventBus during the test, appended by onEvent; run looks
     * for its own result here by equals.
     */
    private final List<Object> posted = new ArrayList<Object>();

    @Before
    public void setUp() {
        // Registration must come before any task runs, or run would not find its result in posted.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // Unregistering stops this instance from getting events after its test has ended.
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus calls this for each posted Result; onEvent is the method name the bus looks for on
     * a registered subscriber.
     */
    public void onEvent(Result result) {
        posted.add(result);
    }

    /** Runs the task as the app does and returns the result its listener got, checking the bus got it too. */
    private Result run(Task<?> task) throws Exception {
        Result result = AppSession.run(task);
        // The contains check needs the bus to have delivered the result by the time AppSession.run
        // returns.
        assertTrue(posted.contains(result));
        return result;
    }

    /** A successful reply (error code 0) of the task. */
    private <R extends ServiceResponse> R ok(Task<R> task) throws Exception {
        return AppSession.success(run(task));
    }

    /**
     * Builds a MidasUser from the reply's user data and stores its access token secret in the
     * profile URL field, which every request here takes as its first argument.
     */
    private static MidasUser user(MidasUserData data) {
        MidasUser user = new MidasUser(data);
        user.setProfileUrl(data.getAccessTokenSecret());
        return user;
    }

    private MidasUser signUp(String name) throws Exception {
        ok(new AppInternalSignUpTask(name, name + "@example.com", "secret1", 2));
        return user(ok(new LoginRequest(name + "@example.com", "secret1")).getResponse().getUserData());
    }

    /** Follows of users, and a follow taken back. */
    @Test
    public void followsOfUsers() throws Exception {
        MidasUser ann = signUp("ann"), bob = signUp("bob");
        // ann follows bob: ann's token and ids come first, then bob's timestamp and id, the same
        // order that CancelFollowUserTask uses below.
        ok(new FollowUserRequest(ann.getProfileUrl(), ann.getTimestamp(), ann.getId(), bob.getTimestamp(), bob.getId()));
        // bob's followers, read with bob's own credentials, must start with ann.
        assertEquals(ann.getId(), ok(new FollowersRequest(bob.getProfileUrl(), bob.getTimestamp(), bob.getId(), bob.getId(), bob.getTimestamp(), null))
                .getFollowers().getData().getFollowers()[0].getId());
        ok(new CancelFollowUserTask(ann.getProfileUrl(), ann.getTimestamp(), ann.getId(), bob.getTimestamp(), bob.getId()));
        // After the cancel, ann's friends array must have length 0.
        assertEquals(0, ok(new FriendsRequest(ann.getProfileUrl(), ann.getTimestamp(), ann.getId(), ann.getId(), ann.getTimestamp(), null))
                .getFriends().getData().getFriends().length);
    }

    /** A followed collection: its followers, the follower's list of followed collections, the search, the unfollow. */
    @Test
    public void followedCollections() throws Exception {
        MidasUser ann = signUp("ann"), bob = signUp("bob");
        // The reply's data becomes an MCollection whose id and timestamp the follow below needs.
        MCollection shoes = new MCollection(ok(CreateCollectionTask.fromUser(ann, "shoes")).getResponse().getData());
        // bob follows ann's shoes by passing the collection id, its owner's id and timestamp, and
        // then the collection's timestamp.
        ok(new FollowCollectionRequest(bob.getProfileUrl(), bob.getTimestamp(), bob.getId(), shoes.getId(), ann.getId(), ann.getTimestamp(), shoes.getTimestamp()));
        assertEquals(bob.getId(), ok(new FollowingCollectionRequest(ann.getProfileUrl(), ann.getTimestamp(), ann.getId(), shoes.getId(), ann.getId(),
                ann.getTimestamp(), shoes.getTimestamp(), null)).getFollowingCollection().getData().getFollowers()[0].getId());
        assertEquals(1, ok(new UserFavoriteCollectionsRequest(bob.getProfileUrl(), bob.getTimestamp(), bob.getId(), bob.getId(), bob.getTimestamp(), null))
                .getUserFavoriteCollections().getData().getCollections().length);
        // A part of the name, "sho", is enough to find shoes.
        assertEquals("shoes", ok(new SearchCollectionsRequest(bob, "sho")).getResponse().getData().getCollections()[0].getName());
        // The argument order differs from FollowCollectionRequest: the collection's timestamp
        // comes before ann's timestamp and id.
        ok(new CancelFollowCollectionTask(bob.getProfileUrl(), bob.getTimestamp(), bob.getId(), shoes.getId(), shoes.getTimestamp(), ann.getTimestamp(), ann.getId()));
        assertEquals(0, ok(new UserFavoriteCollectionsRequest(bob.getProfileUrl(), bob.getTimestamp(), bob.getId(), bob.getId(), bob.getTimestamp(), null))
                .getUserFavoriteCollections().getData().getCollections().length);
    }

    /** A product found by its unique id, and tags added to a posted show. */
    @Test
    public void productsByUniqueIdAndShowTags() throws Exception {
        MidasUser ann = signUp("ann");
        MCollection shoes = new MCollection(ok(CreateCollectionTask.fromUser(ann, "shoes")).getResponse().getData());
        // Posts a shop product into shoes; the reply's item data carries the unique id used next,
        // and the lookup must return the item id "10001".
        MidasFavoriteItemData posted = ok(new PostFavoriteRequest(ann.getProfileUrl(), ann.getTimestamp(), ann.getId(), shoes.getIdText(), 1, "10001",
                "bags", "Canvas tote bag", 4f, "Hangzhou", "Canvas tote bag", null, shoes.getTimestamp(), "a bag", null)).getParameters().getData();
        assertEquals("10001", ok(new FavoriteByUniqueIdLoader(ann.getProfileUrl(), ann.getTimestamp(), ann.getId(), posted.getItemUniqueId(), null, null))
                .getResponse().getData().getItemId());

        // A JSON array with one media item in four sizes, so the show posted with it has a media
        // item to tag.
        String photo = "[{\"MediaItemOriginalUrl\":\"o.jpg\",\"MediaItemLargeUrl\":\"l.jpg\",\"MediaItemMediumUrl\":\"m.jpg\",\"MediaItemSmallUrl\":\"s.jpg\"}]";
        // This post uses 5 where the shop post used 1 and passes no shop item id;
        // AddTagToPostRequest is given the same 5.
        MidasFavoriteItemData show = ok(new PostFavoriteRequest(ann.getProfileUrl(), ann.getTimestamp(), ann.getId(), shoes.getIdText(), 5, null,
                null, "my show", 0f, null, "my show", null, shoes.getTimestamp(), "a show", photo)).getParameters().getData();
        // One tag named tote, of type 3, at position 10, 20; the reply must echo that name on the
        // first tag of its first media item.
        String tag = "[{\"Tags\":[{\"Name\":\"tote\",\"Type\":3,\"PositionX\":10,\"PositionY\":20}]}]";
        assertEquals("tote", ok(new AddTagToPostRequest(ann.getProfileUrl(), ann.getTimestamp(), ann.getId(), 5, show.getItemId(), tag))
                .getAddTagToPostResult().getData().getMediaItems()[0].getTags()[0].getName());
    }

    /** The code a web page shows, once scanned, is sent to the path it names and signs that page in. */
    @Test
    public void webLoginByScannedCode() throws Exception {
        MidasUser ann = signUp("ann");
        // Reads the web login page through a plain URL connection to the server origin and decodes
        // its bytes as UTF-8.
        String page = new String(new URL(System.getProperty(StubServer.PROPERTY) + "/index.php/login/web").openStream().readAllBytes(), "UTF-8");
        // Keeps only the login/code?c= part with its code of word characters and rt=api, and turns
        // the page's &amp; back into &: "login/code?c=abc123&amp;rt=api" becomes
        // "login/code?c=abc123&rt=api". The greedy leading .* keeps the last match, and a page
        // without the pattern is left whole.
        String scanned = page.replaceAll("(?s).*(login/code\\?c=\\w+)&amp;(rt=api).*", "$1&$2");
        ok(new WebLoginByCodeTask(ann.getProfileUrl(), ann.getTimestamp(), ann.getId(), scanned));
    }

    /** A list is read page by page: the reply's cursor goes out with the next page, and an empty one ends it. */
    @Test
    public void pagingFollowsTheCursor() throws Exception {
        MidasUser ann = signUp("ann");
        // With these 20, the final check expects 21 items, so the list holds one collection more
        // than the test creates.
        for (int i = 0; i < 20; i++) {
            ok(CreateCollectionTask.fromUser(ann, "c" + i));
        }
        // ListResult wraps the request for ann's collections as ann sees them and carries it from
        // page to page.
        ListResult list = new ListResult(UserCollectionsRequest.forUsers(ann, ann));
        List<Object> items = new ArrayList<Object>();
        while (list.hasMore()) {
            // A fresh one-slot holder each round, so the wait below cannot see the reply to the
            // previous page.
            final ServiceResponse[] page = new ServiceResponse[1];
            list.setListener(new TaskListener() {
                @Override
                public void onResult(Result result) {
                    page[0] = (ServiceResponse) result.getData();
                }

                @Override
                public void onEvent(TaskEvent event) {
                }
            });
            // Each execute asks for the next page, and setResponse then stores that reply, so
            // hasMore and getItems reflect it.
            list.execute(MidasApp.getInstance().getCommandExecutor());
            waitFor(() -> page[0] != null);
            list.setResponse(page[0]);
            // The items are added after each page, so the total of 21 holds only if getItems
            // returns that page's items alone.
            items.addAll(list.getItems());
        }
        assertEquals(21, items.size());
    }
}
