package com.seldedex.android.request;

import static com.seldedex.android.AppSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.seldedex.android.AppSession;
import com.seldedex.android.MidasApp;
import com.seldedex.android.StartRunner;
import com.seldedex.android.adapter.base.ListResult;
import com.seldedex.android.model.MCollection;
import com.seldedex.android.model.MNotification;
import com.seldedex.android.model.MidasUser;
import com.seldedex.android.model.feed.FeedItem;
import com.seldedex.android.model.feed.FollowUserFeedItem;
import com.seldedex.android.webservice.MidasFavoriteItemData;
import com.seldedex.android.webservice.MidasGetNewFileTokenResponseParameters;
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

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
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
    private final List<Object> posted = new ArrayList<Object>();

    @Before
    public void setUp() {
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    public void onEvent(Result result) {
        posted.add(result);
    }

    /** Runs the task as the app does and returns the result its listener got, checking the bus got it too. */
    private Result run(Task<?> task) throws Exception {
        Result result = AppSession.run(task);
        assertTrue(posted.contains(result));
        return result;
    }

    /** A successful reply (error code 0) of the task. */
    private <R extends ServiceResponse> R ok(Task<R> task) throws Exception {
        return AppSession.success(run(task));
    }

    private static MidasUser user(MidasUserData data) {
        MidasUser user = new MidasUser(data);
        user.setProfileUrl(data.getAccessTokenSecret());
        return user;
    }

    private MidasUser signUp(String name) throws Exception {
        ok(new AppInternalSignUpTask(name, name + "@example.com", "secret1", 2));
        return user(ok(new LoginRequest(name + "@example.com", "secret1")).getResponse().getUserData());
    }

    @Test
    public void usersSignUpLogInAndEditProfiles() throws Exception {
        assertEquals(5, ok(new ThirdPartyLoginRequest("{\"ErrorCode\":0,\"Data\":{\"Id\":5,\"ShardId\":2}}")).getResponse().getUserData().getId());
        MidasUserData created = ok(new AppInternalSignUpTask("ann", "ann@example.com", "secret1", 2)).getResponse().getUserData();
        assertEquals("ann", created.getDisplayName());
        MidasUser ann = user(ok(new LoginRequest("ann@example.com", "secret1")).getResponse().getUserData());
        assertEquals(created.getId(), ann.getId());

        ok(new UpdateUserInfoRequest(ann.getProfileUrl(), ann.getTimestamp(), ann.getId(), "annie", 2, "Hangzhou", "hi", null));
        assertEquals("Hangzhou", ok(new UserByIdRequest(ann.getProfileUrl(), ann.getTimestamp(), ann.getId(), ann.getId(), ann.getTimestamp()))
                .getUserById().getData().getLocation());
        assertEquals(ann.getId(), ok(new UserByNameRequest(ann.getProfileUrl(), ann.getTimestamp(), ann.getId(), "annie")).getUserByName().getData().getId());
        assertEquals(1, ok(new UserCountsRequest(ann.getProfileUrl(), ann.getTimestamp(), ann.getId(), ann.getId(), ann.getTimestamp(), null))
                .getUserCounts().getData().getOwnedCollectionsCount());

        File avatar = File.createTempFile("avatar", ".jpg");
        Files.write(avatar.toPath(), new byte[] { 1, 2, 3 });
        assertNotNull(ok(new UpdateUserAvatarRequest(ann.getProfileUrl(), ann.getTimestamp(), ann.getId(), avatar.getPath()))
                .getResponse().getData().getImageUrl());
    }

    @Test
    public void followsOfUsers() throws Exception {
        MidasUser ann = signUp("ann"), bob = signUp("bob");
        ok(new FollowUserRequest(ann.getProfileUrl(), ann.getTimestamp(), ann.getId(), bob.getTimestamp(), bob.getId()));
        assertEquals(ann.getId(), ok(new FollowersRequest(bob.getProfileUrl(), bob.getTimestamp(), bob.getId(), bob.getId(), bob.getTimestamp(), null))
                .getFollowers().getData().getFollowers()[0].getId());
        assertEquals(bob.getId(), ok(new FriendsRequest(ann.getProfileUrl(), ann.getTimestamp(), ann.getId(), ann.getId(), ann.getTimestamp(), null))
                .getFriends().getData().getFriends()[0].getId());
        assertEquals(1, ok(new RecommendedUsersLoader(bob.getProfileUrl(), bob.getTimestamp(), bob.getId(), 3)).getResponse().getData().getUsers().length);
        assertEquals(1, ok(new SearchUserRequest(ann, "bo")).getResponse().getData().getUsers().length);
        ok(new CancelFollowUserTask(ann.getProfileUrl(), ann.getTimestamp(), ann.getId(), bob.getTimestamp(), bob.getId()));
        assertEquals(0, ok(new FriendsRequest(ann.getProfileUrl(), ann.getTimestamp(), ann.getId(), ann.getId(), ann.getTimestamp(), null))
                .getFriends().getData().getFriends().length);
    }

    @Test
    public void collectionsAndTheirFollowers() throws Exception {
        MidasUser ann = signUp("ann"), bob = signUp("bob");
        MCollection shoes = new MCollection(ok(CreateCollectionTask.fromUser(ann, "shoes")).getResponse().getData());
        assertEquals("shoes", shoes.getName());
        assertEquals(2, ok(UserCollectionsRequest.forUsers(bob, ann)).getUserCollections().getData().getCollections().length);
        assertEquals("shoes", ok(new GetCollectionInfoRequest(bob.getProfileUrl(), bob.getTimestamp(), bob.getId(), ann.getId(), ann.getTimestamp(),
                shoes.getId(), shoes.getTimestamp())).getResponse().getData().getName());

        ok(new FollowCollectionRequest(bob.getProfileUrl(), bob.getTimestamp(), bob.getId(), shoes.getId(), ann.getId(), ann.getTimestamp(), shoes.getTimestamp()));
        assertEquals(1, ok(new GetCollectionsCountsRequest(bob.getProfileUrl(), bob.getTimestamp(), bob.getId(), ann.getId(), ann.getTimestamp(),
                shoes.getId(), shoes.getTimestamp())).getResponse().getData().getFollowedByUserCount());
        assertEquals(bob.getId(), ok(new FollowingCollectionRequest(ann.getProfileUrl(), ann.getTimestamp(), ann.getId(), shoes.getId(), ann.getId(),
                ann.getTimestamp(), shoes.getTimestamp(), null)).getFollowingCollection().getData().getFollowers()[0].getId());
        assertEquals(1, ok(new UserFavoriteCollectionsRequest(bob.getProfileUrl(), bob.getTimestamp(), bob.getId(), bob.getId(), bob.getTimestamp(), null))
                .getUserFavoriteCollections().getData().getCollections().length);
        assertEquals(1, ok(new SearchCollectionsRequest(bob, "sho")).getResponse().getData().getCollections().length);
        ok(new CancelFollowCollectionTask(bob.getProfileUrl(), bob.getTimestamp(), bob.getId(), shoes.getId(), shoes.getTimestamp(), ann.getTimestamp(), ann.getId()));
        ok(new DeleteCollectionTask(ann.getProfileUrl(), ann.getTimestamp(), ann.getId(), shoes.getId(), shoes.getTimestamp()));
        assertEquals(1, ok(UserCollectionsRequest.forUsers(ann, ann)).getUserCollections().getData().getCollections().length);
    }

    @Test
    public void favoritesSavesAndComments() throws Exception {
        MidasUser ann = signUp("ann"), bob = signUp("bob");
        MCollection shoes = new MCollection(ok(CreateCollectionTask.fromUser(ann, "shoes")).getResponse().getData());
        MCollection mine = new MCollection(ok(CreateCollectionTask.fromUser(bob, "mine")).getResponse().getData());
        MidasFavoriteItemData posted = ok(new PostFavoriteRequest(ann.getProfileUrl(), ann.getTimestamp(), ann.getId(), shoes.getIdText(), 1, "10001",
                "bags", "Canvas tote bag", 4f, "Hangzhou", "Canvas tote bag", null, shoes.getTimestamp(), "a bag", null)).getParameters().getData();
        assertEquals("10001", posted.getItemId());
        long ipid = posted.getItemProviderId();

        assertEquals("Canvas tote bag", ok(new FavoriteByIdLoader(bob.getProfileUrl(), bob.getTimestamp(), bob.getId(), ipid, "10001"))
                .getResponse().getData().getItemTitle());
        assertEquals("10001", ok(new FavoriteByUniqueIdLoader(bob.getProfileUrl(), bob.getTimestamp(), bob.getId(), posted.getItemUniqueId(), null, null))
                .getResponse().getData().getItemId());
        ok(new SendFeedbackRequest(bob.getProfileUrl(), bob.getTimestamp(), bob.getId(), "10001", (int) ipid, 1));
        assertEquals(0, ok(new RelatedFavoritesLoader(bob.getProfileUrl(), bob.getTimestamp(), bob.getId(), ipid, "10001", null, null, null))
                .getResponse().getData().getFavorites().length);

        String photo = "[{\"MediaItemOriginalUrl\":\"o.jpg\",\"MediaItemLargeUrl\":\"l.jpg\",\"MediaItemMediumUrl\":\"m.jpg\",\"MediaItemSmallUrl\":\"s.jpg\"}]";
        MidasFavoriteItemData show = ok(new PostFavoriteRequest(ann.getProfileUrl(), ann.getTimestamp(), ann.getId(), shoes.getIdText(), 5, null,
                null, "my show", 0f, null, "my show", null, shoes.getTimestamp(), "a show", photo)).getParameters().getData();
        String tag = "[{\"Tags\":[{\"Name\":\"tote\",\"Type\":3,\"PositionX\":10,\"PositionY\":20}]}]";
        assertEquals("tote", ok(new AddTagToPostRequest(ann.getProfileUrl(), ann.getTimestamp(), ann.getId(), 5, show.getItemId(), tag))
                .getAddTagToPostResult().getData().getMediaItems()[0].getTags()[0].getName());
        ok(new SaveFavoriteRequest(bob.getProfileUrl(), bob.getTimestamp(), bob.getId(), mine.getIdText(), ipid, "10001", (int) ann.getId(),
                ann.getTimestamp(), ann.getId(), mine.getTimestamp()));
        assertEquals(1, ok(new UserFavoritesRequest(ann, bob)).getUserFavorites().getData().getFavorites().length);
        assertEquals(2, ok(new UserFavoritesInCollectionRequest(ann.getProfileUrl(), ann.getTimestamp(), ann.getId(), shoes.getId(), shoes.getTimestamp(),
                ann.getId(), ann.getTimestamp(), null)).getUserFavoritesInCollection().getData().getFavorites().length);
        assertEquals(2, ok(new SearchFavoritesRequest(bob, "tote", false)).getResponse().getData().getTotalCount()
                + ok(new ShowLoader(bob.getProfileUrl(), bob.getTimestamp(), bob.getId(), null, "tote", 1)).getResponse().getData().getTrendings().length);

        ok(new PostCommentRequest(bob.getProfileUrl(), bob.getTimestamp(), bob.getId(), ipid, "10001", ann.getId(), ann.getTimestamp(), 0, "nice @ann"));
        assertEquals("nice @ann", ok(new GetCommentsRequest(ann.getProfileUrl(), ann.getTimestamp(), ann.getId(), ipid, "10001", ann.getId(),
                ann.getTimestamp(), null)).getResponse().getData().getComments()[0].getContent());
        ok(DeleteFavoriteRequest.create(bob, ipid, "10001"));
        assertEquals(0, ok(new UserFavoritesRequest(bob, bob)).getUserFavorites().getData().getFavorites().length);
    }

    @Test
    public void feedsAlertsAndConfiguration() throws Exception {
        MidasUser ann = signUp("ann"), bob = signUp("bob");
        ok(new FollowUserRequest(bob.getProfileUrl(), bob.getTimestamp(), bob.getId(), ann.getTimestamp(), ann.getId()));
        assertEquals(1, ok(new NewAlertCountLoader(ann.getProfileUrl(), ann.getTimestamp(), ann.getId())).getResponse().getData().NewAlertCount);
        MNotification alert = MNotification.fromNotificationArray(ok(new GetAlertsRequest(ann.getProfileUrl(), ann.getTimestamp(), ann.getId(), null))
                .getResponse().getData().getNotifications(), ann).get(0);
        assertEquals(bob.getId(), alert.getFromUser().getId());
        FeedItem feed = FeedItem.createFeedItems(ok(new UserFeedsRequest(bob.getProfileUrl(), bob.getTimestamp(), bob.getId(), null))
                .getFeeds().getData().getFeeds()).get(0);
        assertTrue(feed instanceof FollowUserFeedItem);
        assertEquals(ann.getId(), feed.getFollowedUser().getId());
        assertEquals(50, ok(new GetConfigurationsRequest()).getResponse().getData().getOwnedCollectionMaxCount());
        assertEquals(1, ok(new ParsingRulesLoader()).getResponse().getData().Rules.length);
    }

    @Test
    public void fileUpload() throws Exception {
        MidasUser ann = signUp("ann");
        MidasGetNewFileTokenResponseParameters.TokenInfo token = ok(new NewFileTokenLoader(ann.getProfileUrl(), ann.getTimestamp(), ann.getId(), 1))
                .getResponse().getData()[0];
        File photo = File.createTempFile("photo", ".jpg");
        Files.write(photo.toPath(), new byte[] { 1, 2, 3 });
        ok(new WebUploadTask(System.getProperty(StubServer.PROPERTY), "/upload", photo.getPath(), token.FileName, token.UploadToken));
    }

    /** The code a web page shows, once scanned, is sent to the path it names and signs that page in. */
    @Test
    public void webLoginByScannedCode() throws Exception {
        MidasUser ann = signUp("ann");
        String page = new String(new URL(System.getProperty(StubServer.PROPERTY) + "/index.php/login/web").openStream().readAllBytes(), "UTF-8");
        String scanned = page.replaceAll("(?s).*(login/code\\?c=\\w+)&amp;(rt=api).*", "$1&$2");
        ok(new WebLoginByCodeTask(ann.getProfileUrl(), ann.getTimestamp(), ann.getId(), scanned));
    }

    /** Signed requests carry the caller's token as the key; a logged-out request still reaches the server. */
    @Test
    public void signingAndLoggedOutRequests() throws Exception {
        MidasUser ann = signUp("ann");
        Result forged = run(new UserByIdRequest("not-the-token", ann.getTimestamp(), ann.getId(), ann.getId(), ann.getTimestamp()));
        assertTrue(((ServiceResponse) forged.getData()).getResponseBase().getErrorCode() != 0);
        assertEquals(1, ok(new RecommendedUsersLoader("", 0, 0, 3)).getResponse().getData().getUsers().length);
    }

    /** A list is read page by page: the reply's cursor goes out with the next page, and an empty one ends it. */
    @Test
    public void pagingFollowsTheCursor() throws Exception {
        MidasUser ann = signUp("ann");
        for (int i = 0; i < 20; i++) {
            ok(CreateCollectionTask.fromUser(ann, "c" + i));
        }
        ListResult list = new ListResult(UserCollectionsRequest.forUsers(ann, ann));
        List<Object> items = new ArrayList<Object>();
        while (list.hasMore()) {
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
            list.execute(MidasApp.getInstance().getCommandExecutor());
            waitFor(() -> page[0] != null);
            list.setResponse(page[0]);
            items.addAll(list.getItems());
        }
        assertEquals(21, items.size());
    }
}
