package com.seldedex.android.activity;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.seldedex.R;
import com.seldedex.android.StartRunner;
import com.seldedex.android.model.MidasUser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

@RunWith(StartRunner.class)
public class ProfileFragmentTest {

    private AppSession session;

    @Before
    public void setUp() throws Exception {
        session = new AppSession();
    }

    @After
    public void tearDown() {
        session.close();
    }

    @Test
    public void showsAnotherUsersProfileWithTheirCounts() throws Exception {
        MidasUser ann = session.logIn("ann");
        session.postShopProduct(ann);
        session.logIn("bob");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class,
                FragmentActivity.createIntent(RuntimeEnvironment.getApplication(), ann)).setup().get();
        ProfileFragment profile = (ProfileFragment) host.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        AppSession.waitFor(() -> profile.isCountsGot);

        assertEquals("@ann", ((TextView) profile.headerView.findViewById(R.id.name)).getText().toString());
        assertEquals("1", ((TextView) profile.headerView.findViewById(R.id.product_count)).getText().toString());
    }
}
