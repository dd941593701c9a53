/*
 * Exercises the home screen and the screens it opens against StubServer, one scenario per test.
 * The AppSession rule gives each test a fresh server and an empty event bus, and its helpers sign
 * users up, log in, create collections and post the shop's product 10001 through the app's own
 * requests. Each test then builds activities with Robolectric, drives clicks, pastes, scan results
 * and web view callbacks directly, and reads the started intents from the shadows. Two tests
 * restart StubServer with upgrade properties set and clear them right afterwards, so later tests
 * see the default server.
 */
package com.seldedex.android.activity;

import static com.seldedex.android.AppSession.collection;
import static com.seldedex.android.AppSession.logIn;
import static com.seldedex.android.AppSession.ok;
import static com.seldedex.android.AppSession.postShopProduct;
import static com.seldedex.android.AppSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.seldedex.R;
import com.seldedex.android.AppSession;
import com.seldedex.android.StartRunner;
import com.seldedex.android.MidasApp;
import com.seldedex.android.activity.onboarding.OnBoardingActivity;
import com.seldedex.android.manager.TutorialPrefs;
import com.seldedex.android.model.MCollection;
import com.seldedex.android.model.MidasUser;
import com.seldedex.android.model.Product;
import com.seldedex.android.model.SharePlatform;
import com.seldedex.android.request.AppInternalSignUpTask;
import com.seldedex.android.request.PostFavoriteRequest;
import com.seldedex.android.request.LoginRequest;
import com.seldedex.android.util.codescan.CaptureActivity;
import com.seldedex.stub.StubServer;
import com.zenrobex.android.common.utility.AppUpgrader;
import com.google.gson.Gson;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.nio.file.Files;
import java.util.ArrayList;

/**
 * The home screen and the screens it opens, run against the stand-in server.
 */
@RunWith(StartRunner.class)
public class HomeScreensTest {

    @Rule
    public final AppSession session = new AppSession();

    /**
     * Runs every task already due on the main looper without moving its clock, unlike
     * AppSession.tick; this covers work posted by a click, but not delayed posts or server
     * replies.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void mainSwitchesListsAndOpensProductPages() {
        // setup takes the activity through create, start and resume, so the trending fragment must
        // already be in its container when setup returns.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.VISIBLE, main.findViewById(R.id.trending_container).getVisibility());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.trending_container) instanceof TrendingFragment);

        // The switch swaps which container is shown; idle lets the fragment transaction it commits
        // run before the containers are read.
        main.findViewById(R.id.menuMainSwitch).performClick();
        idle();
        assertEquals(View.GONE, main.findViewById(R.id.trending_container).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.feed_container).getVisibility());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.feed_container) instanceof FeedFragment);

        // The sample tile starts the browse screen directly, passing its product address in
        // extra_product_url.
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
        // The keyboard's go action alone opens the typed address, with no button pressed.
        url.onEditorAction(EditorInfo.IME_ACTION_GO);
        Intent typed = shadowOf(main).getNextStartedActivity();
        assertNotNull(typed);
        assertEquals("http://" + page, typed.getStringExtra("extra_product_url"));

        // A scanned product address opens too; other scanned text lands in the address field.
        main.findViewById(R.id.btn_add_product).performClick();
        // A plain click starts the scanner for a result; receiveResult then delivers the scanner's
        // reply as onActivityResult would.
        ShadowActivity.IntentForResult scan = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), scan.intent.getComponent().getClassName());
        shadowOf(main).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "http://" + page));
        assertEquals("http://" + page, shadowOf(main).getNextStartedActivity().getStringExtra("extra_product_url"));
        // Scanned text that is not an address starts nothing and only fills the address field, so
        // the next started activity is not checked.
        shadowOf(main).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "6901234567892"));
        assertEquals("6901234567892", url.getText().toString());
    }

    @Test
    public void aPastedTextKeepsOnlyItsLink() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        EditText url = (EditText) main.findViewById(R.id.edit_product_url);
        ((ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText(null, "快来看 http://item.example/item.htm?id=7，很便宜"));
        // The paste goes through the edit field's own paste handling, which must cut the text down
        // to the link; idle lets any rewrite it posts run.
        url.onTextContextMenuItem(android.R.id.paste);
        idle();
        assertEquals("http://item.example/item.htm?id=7", url.getText().toString());

        // The nearest end wins: the comma after the link, not a space further on.
        ((ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText(null, "快来看 http://item.example/item.htm?id=8，很便宜 快抢"));
        // Both a full-width comma and a later space follow the link here; the result ending at
        // id=8 shows that the cut is made at the first end character after the link.
        url.onTextContextMenuItem(android.R.id.paste);
        idle();
        assertEquals("http://item.example/item.htm?id=8", url.getText().toString());
    }

    @Test
    public void theFirstHelpSlideLeadsToTheRightDrawerAndTheSecond() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View mask = main.findViewById(R.id.layoutHelpMask);
        View slides = main.findViewById(R.id.help_slides);
        // The help slides only appear after a delay, so the looper clock is moved on two seconds
        // before they are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.VISIBLE, slides.getVisibility());
        // Dismissing the first slide hides the whole mask at once; the mask comes back on its own
        // once the drawer has opened.
        main.findViewById(R.id.btn_help_dismiss).performClick();
        assertEquals(View.GONE, mask.getVisibility());

        // The right drawer opens and scrolls to its web stores, then the second slide explains it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.VISIBLE, mask.getVisibility());
        assertEquals(View.VISIBLE, slides.getVisibility());

        // The drawer's WeChat entry shows its help panel instead.
        main.onClickHelpWeChat(null);
        // The drawer entry's handler, called directly with a null view, switches the mask from the
        // slides to that entry's own help panel.
        assertEquals(View.GONE, slides.getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.help_wechat).getVisibility());
    }

    @Test
    public void aSignedInStartOpensOnboardingThenTheTutorialThenTheHomeScreen() throws Exception {
        // Logging in stores a main user, which is what makes the landing screen finish and move on
        // instead of showing its buttons.
        logIn("returning");
        LandingActivity landing = Robolectric.buildActivity(LandingActivity.class).setup().get();
        assertTrue(landing.isFinishing());
        assertEquals(OnBoardingActivity.class.getName(), shadowOf(landing).getNextStartedActivity().getComponent().getClassName());

        // Each step marks one more thing as seen and builds a new landing screen: with onboarding
        // unseen it opens onboarding, with onboarding seen it opens the splash with
        // extra_show_main set, and with the tutorial seen as well it opens the home screen.
        landing.appPreferences.setSeenOnboarding(true);
        landing = Robolectric.buildActivity(LandingActivity.class).setup().get();
        Intent splash = shadowOf(landing).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        assertTrue(splash.getBooleanExtra("extra_show_main", false));

        // Storing tutorial version 5 as seen is what makes the third landing screen skip the
        // splash.
        new TutorialPrefs(MidasApp.getInstance()).setSeenTutorialVersion(5);
        landing = Robolectric.buildActivity(LandingActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), shadowOf(landing).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theScanShortcutGoesThroughTheLandingToTheScanner() throws Exception {
        // The shortcut forwards to the landing screen, and the same intent is used for both
        // landing builds so that only the sign-in state differs between them.
        ShortcutActivity shortcut = Robolectric.buildActivity(ShortcutActivity.class).setup().get();
        Intent toLanding = shadowOf(shortcut).getNextStartedActivity();
        assertEquals(LandingActivity.class.getName(), toLanding.getComponent().getClassName());
        LandingActivity landing = Robolectric.buildActivity(LandingActivity.class, toLanding).setup().get();
        assertFalse(landing.isFinishing()); // signed out: the landing's buttons

        // Once a user is signed in, the landing screen itself starts the scanner for a result, and
        // after a scan it opens the home screen and finishes.
        logIn("scanner");
        landing = Robolectric.buildActivity(LandingActivity.class, toLanding).setup().get();
        ShadowActivity.IntentForResult scan = shadowOf(landing).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), scan.intent.getComponent().getClassName());
        shadowOf(landing).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "6901234567892"));
        Intent main = shadowOf(landing).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(landing.isFinishing());
    }

    @Test
    public void browseFindsTheProductOfThePageAndOffersToSaveIt() throws Exception {
        logIn("browser");
        String url = System.getProperty(StubServer.PROPERTY) + "/shop/item.htm?id=10001";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrowseProductActivity.class)
                .putExtra("extra_product_url", url);
        BrowseProductActivity browse = Robolectric.buildActivity(BrowseProductActivity.class, intent).setup().get();
        idle();
        WebView web = browse.webView;
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        // The browse screen loads the page with a Referer built from the item id 10001 in the URL.
        assertEquals("http://s.etao.com/detail/10001.html", shadowOf(web).getLastAdditionalHttpHeaders().get("Referer"));

        // The page loads: the parsing rule of the stand-in shop is run in it.
        WebViewClient client = shadowOf(web).getWebViewClient();
        // Robolectric's web view does not run pages, so the client's page callbacks are called by
        // hand; the screen injects its parsing script once the page has finished.
        client.onPageStarted(web, url, null);
        client.onPageFinished(web, url);
        // The script arrives as a javascript: load that calls the apphost bridge; waitFor allows
        // for the injection needing more looper turns or a server reply first.
        waitFor(() -> shadowOf(web).getLastLoadedUrl().startsWith("javascript:"));
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("apphost.postInfo"));
        shadowOf(web).pushEntryToHistory(url); // a javascript: load leaves a real web view on its page

        // The rule reports the product; the add button appears, and a tap leads to saving it.
        browse.new JavaScriptInterface(browse).postInfo("{\"ipid\":\"1\",\"ieid\":\"10001\",\"itl\":\"Canvas tote bag\","
                + "\"ip\":\"59.00\",\"iu\":\"" + System.getProperty(StubServer.PROPERTY) + "/shop/img/10001.png\",\"icy\":\"bags\"}");
        // postInfo is called as the page's script would call it, with a JSON product for id 10001
        // whose image sits on StubServer; idle lets the screen show its add button.
        idle();
        View add = browse.findViewById(R.id.button);
        assertEquals(View.VISIBLE, add.getVisibility());
        add.performClick();
        // The click leads to SaveProductActivity only after asynchronous work, so the test waits
        // for a started-for-result intent to appear.
        waitFor(() -> shadowOf(browse).peekNextStartedActivityForResult() != null);
        Intent save = shadowOf(browse).getNextStartedActivityForResult().intent;
        assertEquals(SaveProductActivity.class.getName(), save.getComponent().getClassName());
        browse.finish();
    }

    /** The user's new collection "bags", holding the stand-in shop's product 10001. */
    static MCollection bagsWithProduct(MidasUser user) throws Exception {
        // The product is posted into the new collection on the server, and setOwner fills in the
        // owner on the returned object, which the collection screen later receives through
        // bags.getOwner().
        MCollection bags = collection(user, "bags");
        postShopProduct(user, bags);
        bags.setOwner(user);
        return bags;
    }

    /** The first product cell the list shows, or null. */
    static View productCell(ListView list) {
        // Rows are built fresh with getView(i, null, list); a product is recognised by its
        // product_tag, either on the row itself or on one of the row's direct children when a row
        // holds several cells.
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            if (row.getTag(R.id.product_tag) != null) return row;
            if (row instanceof ViewGroup) {
                for (int c = 0; c < ((ViewGroup) row).getChildCount(); c++) {
                    View cell = ((ViewGroup) row).getChildAt(c);
                    if (cell.getTag(R.id.product_tag) != null) return cell;
                }
            }
        }
        return null;
    }

    @Test
    public void collectionShowsItsProductsAndCanBeFollowed() throws Exception {
        // The owner creates the collection, then a second user logs in, so the screen is seen by
        // someone who can follow it.
        MCollection bags = bagsWithProduct(logIn("owner"));
        logIn("visitor");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CollectionActivity.class)
                .putExtra("user", bags.getOwner()).putExtra("collection", bags);
        CollectionActivity activity = Robolectric.buildActivity(CollectionActivity.class, intent).setup().get();
        ListView list = (ListView) activity.findViewById(android.R.id.list);
        waitFor(() -> productCell(list) != null);
        assertEquals("Canvas tote bag", ((Product) productCell(list).getTag(R.id.product_tag)).getTitle());

        TextView followers = (TextView) list.findViewById(R.id.followers);
        assertEquals("bags", ((TextView) list.findViewById(R.id.collection_name)).getText().toString());
        View follow = activity.getRootView().findViewById(R.id.follow);
        // The follow button appears once the screen has loaded the follow state; the follower
        // count must start at 0, reach 1 after the click, and leave the button selected.
        waitFor(() -> follow.getVisibility() == View.VISIBLE && followers.getText().toString().startsWith("0"));
        follow.performClick();
        waitFor(() -> followers.getText().toString().startsWith("1"));
        assertTrue(follow.isSelected());
    }

    @Test
    public void chooseProductReturnsTheTappedProduct() throws Exception {
        MCollection bags = bagsWithProduct(logIn("chooser"));
        ChooseProductActivity activity = Robolectric.buildActivity(ChooseProductActivity.class).setup().get();
        // With no collection chosen yet, the collection picker opens first.
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SelectCollectionActivity.class.getName(), picker.intent.getComponent().getClassName());
        // The picker's answer carries the collection in extra_collection_selected, and the screen
        // then loads that collection's products into its list.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra("extra_collection_selected", bags));
        ListView list = (ListView) activity.findViewById(android.R.id.list);
        waitFor(() -> productCell(list) != null);
        // Tapping the cell must end the screen with RESULT_OK and the tapped product in
        // extra_product.
        productCell(list).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Product picked = shadowOf(activity).getResultIntent().getParcelableExtra("extra_product");
        assertEquals("Canvas tote bag", picked.getTitle());
    }

    /** Whether one of the list's rows shows the text. */
    static boolean shows(ListView list, String text) {
        // Each row is built fresh and searched with findViewsWithText, which matches views whose
        // text contains the given text, ignoring case.
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            ArrayList<View> found = new ArrayList<View>();
            adapter.getView(i, null, list).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty()) return true;
        }
        return false;
    }

    @Test
    public void discoverPeopleListsTopUsersByGender() throws Exception {
        // The last sign-up argument, 2 for lily and 1 for sam, is what puts each on a different
        // tab; tom then logs in as the viewer.
        ok(new AppInternalSignUpTask("lily", "lily@example.com", "secret1", 2));
        ok(new AppInternalSignUpTask("sam", "sam@example.com", "secret1", 1));
        logIn("tom");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The handler, called with a null view, starts the generic FragmentActivity host, which is
        // then built from that intent.
        main.onClickDiscoverPeople(null);
        Intent intent = shadowOf(main).getNextStartedActivity();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class, intent).setup().get();
        ListView list = (ListView) activity.findViewById(android.R.id.list);

        // The default tab lists lily but not sam, and the male tab reverses that.
        waitFor(() -> shows(list, "lily"));
        assertTrue(!shows(list, "sam"));
        list.findViewById(R.id.male_tab).performClick();
        waitFor(() -> shows(list, "sam"));
        assertTrue(!shows(list, "lily"));
    }

    @Test
    public void alertsListWhatOthersDidAndOpenTheProduct() throws Exception {
        // maker's collection holds product 10001; fan then saves the same product into their own
        // collection, which is what gives maker an alert.
        bagsWithProduct(logIn("maker"));
        MidasUser fan = logIn("fan");
        MCollection wishes = collection(fan, "wishes");
        ok(new PostFavoriteRequest(fan.getProfileUrl(), fan.getTimestamp(), fan.getId(), wishes.getIdText(), 1,
                "10001", "bags", "Canvas tote bag", 4f, null, "Canvas tote bag", null, wishes.getTimestamp(), null, null));
        // Logging back in as maker makes them the main user again, so the home screen fetches
        // maker's alerts.
        ok(new LoginRequest("maker@example.com", "secret1"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View badge = main.findViewById(R.id.image_tips);
        waitFor(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, main.findViewById(R.id.alerts_prompt_layout).getVisibility());

        // Opening the alerts marks them read, which clears the home screen's badge.
        AlertsActivity activity = Robolectric.buildActivity(AlertsActivity.class).setup().get();
        // Building the alerts screen marks the alerts read; idle lets the home screen hide its
        // badge, which it hides as INVISIBLE rather than GONE.
        idle();
        assertEquals(View.INVISIBLE, badge.getVisibility());
        ListView list = (ListView) activity.findViewById(R.id.listView);
        waitFor(() -> shows(list, "fan"));
        // Clicking the freshly built first row must open the product of that alert.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void listsNeedASignedInUser() {
        // LandingActivity.launching is static, so it may still hold a value from an earlier test
        // in the same process; it is reset to false before the screen is built.
        LandingActivity.launching = false;
        // With no user signed in, the list screen built from this intent must finish and start the
        // landing screen.
        Intent intent = FragmentActivity.createIntent(RuntimeEnvironment.getApplication(), null);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class, intent).setup().get();
        assertTrue(activity.isFinishing());
        assertEquals(LandingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void fedAuthSignsInWithTheUserTheLoginPageHandsOver() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        FedAuthActivity.launch(caller, 6, SharePlatform.qq);
        // launch starts the sign-in screen for a result from the caller; the intent is taken from
        // the caller's shadow and used to build the real activity.
        Intent intent = shadowOf(caller).getNextStartedActivityForResult().intent;
        FedAuthActivity activity = Robolectric.buildActivity(FedAuthActivity.class, intent).setup().get();
        // The screen must load StubServer's login page for the chosen platform, with rt=api.
        String page = System.getProperty(StubServer.PROPERTY) + "/index.php/login/qq?rt=api";
        WebView web = (WebView) activity.findViewById(R.id.webView);
        assertEquals(page, shadowOf(web).getLastLoadedUrl());

        // What the page does once the user signs in there: it hands the result to apphost.onSucceeded.
        HttpURLConnection post = (HttpURLConnection) new URL(page).openConnection();
        // The test posts the form itself in place of the user signing in on the page, and reads
        // the HTML that the server returns.
        post.setDoOutput(true);
        post.getOutputStream().write("name=qqfan".getBytes("UTF-8"));
        String html = new String(post.getInputStream().readAllBytes(), "UTF-8");
        // The argument of onSucceeded starts 12 characters after its index, the length of
        // "onSucceeded(", and ends before the last ");</script>"; it is a JSON string literal,
        // which Gson decodes to the plain result string.
        String literal = html.substring(html.indexOf("onSucceeded(") + 12, html.lastIndexOf(");</script>"));
        String result = new Gson().fromJson(literal, String.class);
        // A page of another site that the sign-in page led to gets no answer from the bridge.
        shadowOf(web).getWebViewClient().onPageStarted(web, "https://elsewhere.example/login", null);
        // While the current page is on another host the bridge must ignore the result; 50 ticks
        // (500 ms of looper clock) give a wrongly accepted result time to finish the activity.
        new JavaScriptInterface(activity, activity).onSucceeded(result);
        for (int i = 0; i < 50; i++) {
            AppSession.tick();
        }
        assertFalse(activity.isFinishing());
        // Once the client sees the login page start again, the same result is accepted: the screen
        // finishes with RESULT_OK and the name posted in the form becomes the main user's display
        // name.
        shadowOf(web).getWebViewClient().onPageStarted(web, page, null);
        new JavaScriptInterface(activity, activity).onSucceeded(result);

        waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("qqfan", MidasApp.getInstance().getMainUserManager().getCurrentUser().getDisplayName());
    }

    @Test
    public void feedShowsWhatTheUserPostedAndWhoseProductASaveWas() throws Exception {
        // poster posts product 10001 into "bags"; the feed is opened with the same switch as in
        // the first test.
        bagsWithProduct(logIn("poster"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.menuMainSwitch).performClick();
        idle();
        ListView feed = (ListView) main.findViewById(R.id.feed_list);
        // The expected row is the app's wording for poster's post into bags; shows matches it as
        // part of a row's text, ignoring case.
        waitFor(() -> shows(feed, "@poster 发布了1 件宝贝，并放到了 bags"));

        // Another user saves it: their save row names the original poster.
        MidasUser fan = logIn("fan");
        MCollection wishes = collection(fan, "wishes");
        // fan saves the same product into wishes, so fan's feed must hold both fan's save row and
        // a mention of @poster as the product's original poster.
        ok(new PostFavoriteRequest(fan.getProfileUrl(), fan.getTimestamp(), fan.getId(), wishes.getIdText(), 1,
                "10001", "bags", "Canvas tote bag", 4f, null, "Canvas tote bag", null, wishes.getTimestamp(), null, null));
        MainActivity fans = Robolectric.buildActivity(MainActivity.class).setup().get();
        fans.findViewById(R.id.menuMainSwitch).performClick();
        idle();
        ListView fansFeed = (ListView) fans.findViewById(R.id.feed_list);
        waitFor(() -> shows(fansFeed, "@fan 收藏了1 件宝贝，并放到了 wishes") && shows(fansFeed, "@poster"));
    }

    /** The operator publishes version 2 of the app, and the least version still allowed to run (null: none). */
    private static void publishVersion2(String least) throws Exception {
        // The file only needs to exist so that the server can serve it; the download itself is
        // never run.
        File published = new File(RuntimeEnvironment.getApplication().getCacheDir(), "seldedex-2.apk");
        Files.write(published.toPath(), "the new package".getBytes("UTF-8"));
        // StubServer reads these properties when it starts, so they are set just before the
        // restart and cleared right after it, even when it fails.
        System.setProperty(StubServer.PROPERTY + ".upgrade", published.getPath());
        System.setProperty(StubServer.PROPERTY + ".upgrade.version", "2");
        System.setProperty(StubServer.PROPERTY + ".upgrade.changes", "更快的首页");
        // Leaving the least version unset keeps the offer optional; the mandatory-upgrade test
        // passes "2", the published version itself.
        if (least != null) System.setProperty(StubServer.PROPERTY + ".upgrade.least", least);
        try {
            StubServer.start(0);
        } finally {
            for (String key : new String[] { ".upgrade", ".upgrade.version", ".upgrade.changes", ".upgrade.least" }) System.clearProperty(StubServer.PROPERTY + key);
        }
    }

    @Test
    public void aNewerVersionOnTheServerIsOfferedAndDownloaded() throws Exception {
        publishVersion2(null);
        // Mounted external storage and the write permission are set up before the screen starts,
        // for the download that the OK button asks for.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The offer appears only after the server's reply arrives, hence waitFor; an optional
        // offer shows the change notes and a cancel button.
        waitFor(() -> main.findViewById(R.id.layoutUpgrade).getVisibility() == View.VISIBLE);
        assertEquals("更快的首页", ((TextView) main.findViewById(R.id.textDialogSubtitle)).getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.btnDialogCancel).getVisibility());
        main.findViewById(R.id.btnDialogOK).performClick();
        idle();

        // The download manager is asked for the package the server serves.
        ShadowDownloadManager.ShadowRequest download = shadowOf(shadowOf(AppUpgrader.getDownloadManager(main)).getRequest(AppUpgrader.getDownloadId(main)));
        // AppUpgrader keeps the download id, and the request the shadow download manager recorded
        // must point at the server's /files/ path for the published file's name.
        assertEquals(System.getProperty(StubServer.PROPERTY) + "/files/seldedex-2.apk", download.getUri().toString());
    }

    @Test
    public void aVersionTheServerRequiresIsAMandatoryUpgradeAndTheAppExpires() throws Exception {
        // With the least version set to 2, the dialog opens already titled as downloading, without
        // a cancel button, and the app reports itself expired.
        publishVersion2("2");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> main.findViewById(R.id.layoutUpgrade).getVisibility() == View.VISIBLE);
        assertEquals(main.getString(R.string.dialog_upgrade_title_downloading), ((TextView) main.findViewById(R.id.textDialogTitle)).getText().toString());
        assertEquals(View.GONE, main.findViewById(R.id.btnDialogCancel).getVisibility());
        assertTrue(main.isAppExpired());
    }
}
