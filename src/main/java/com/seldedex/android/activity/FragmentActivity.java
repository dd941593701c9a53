/*
 * Hosts a single fragment chosen at launch. Every launcher puts the fragment's class name under
 * "fragment_class_name" in an arguments bundle stored as the "extra_args" extra. onCreate
 * instantiates that class with the bundle as its arguments. Without a signed-in user, the screen
 * is sent to LandingActivity both at creation and on each resume.
 */
package com.seldedex.android.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.seldedex.R;
import com.seldedex.android.activity.base.BaseActivity;
import com.seldedex.android.adapter.discover.ListFactoryType;
import com.seldedex.android.model.CategoryFilter;
import com.seldedex.android.model.MidasUser;

/**
 * Extremely generic Fragment based Activity
 */
public class FragmentActivity extends BaseActivity {

    /**
     * The hosted fragment. After recreation it is looked up in the container, since the fragment
     * manager has already restored it.
     */
    private Fragment fragment;

    /**
     * Copies the profile arguments into a new bundle and adds the class name; startProfile starts
     * this intent.
     */
    public static Intent createIntent(Context context, MidasUser user) {
        final Bundle bundle = new Bundle(ProfileFragment.newArguments(user, true));
        bundle.putString("fragment_class_name", ProfileFragment.class.getName());

        final Intent intent = new Intent(context, FragmentActivity.class);
        intent.putExtra("extra_args", bundle);
        return intent;
    }

    public static void launchSettings(Context context) {
        final Bundle bundle = new Bundle();
        bundle.putString("fragment_class_name", UserSettingsFragment.class.getName());
        launch(context, bundle);
    }

    public static void launch(Context context, Bundle bundle) {
        start(context, bundle);
    }

    /**
     * Wraps one list in one-element arrays with no filter, index 0 and current position 0.
     */
    public static boolean launchList(Context context, ListFactoryType typeId, Parcelable parcelable) {
        return launchList(context, typeId, null, parcelable, 0);
    }

    private static boolean launchList(Context context, ListFactoryType typeId, CategoryFilter filter, Parcelable parcelable, int index) {
        return launchLists(context, new ListFactoryType[]{typeId},
                new CategoryFilter[]{filter},
                new Parcelable[]{parcelable},
                new int[]{index}, 0);
    }

    public static boolean launchLists(Context context, ListFactoryType[] factories,
                                      CategoryFilter[] filters, Parcelable[] parcelables, int[] indexes, int currentListPos) {
        // With null or empty factories nothing launches and false is returned; otherwise the list
        // screen starts and true is returned.
        if (factories == null || factories.length == 0) {
            return false;
        }

        final Bundle bundle = new Bundle(FollowableListFragment.newInstance(factories, filters, parcelables, indexes, currentListPos));
        bundle.putString("fragment_class_name", FollowableListFragment.class.getName());
        launch(context, bundle);
        return true;
    }

    public static void start(Context context, Bundle bundle) {
        final Intent intent = new Intent(context, FragmentActivity.class);
        intent.putExtra("extra_args", bundle);
        context.startActivity(intent);
    }

    public static void launchDiscoverPeople(Context context, MidasUser user) {
        final Bundle bundle = new Bundle(DiscoverPeopleFragment.createArguments(user));
        bundle.putString("fragment_class_name", DiscoverPeopleFragment.class.getName());
        launch(context, bundle);
    }

    public static void startProfile(Context context, MidasUser user) {
        context.startActivity(createIntent(context, user));
    }

    @Override
    public void applyTitle(String title, boolean showBack, boolean showSave, int additionMenu) {
        super.applyTitle(title, showBack, showSave, additionMenu);
    }

    /**
     * Only a hosted ProfileFragment supplies the user; any other fragment falls back to the base
     * activity.
     */
    @Override
    protected MidasUser getCurrentUser() {
        if (fragment instanceof ProfileFragment) {
            final ProfileFragment frag = (ProfileFragment) fragment;
            return frag.getUser();
        }

        return super.getCurrentUser();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a signed-in user, no content is set and the activity closes after starting the
        // landing.
        if (getMainUserManager().getCurrentUser() == null) {
            LandingActivity.launch(this);
            finish();
        } else {
            setContentView(R.layout.activity_fragment_handler);
            // Only a fresh start adds the fragment; on recreation, adding it again would put a
            // second copy into the container.
            if (savedInstanceState == null) {
                final Bundle args = getIntent().getBundleExtra("extra_args");
                fragment = Fragment.instantiate(this, args.getString("fragment_class_name"), args);
                final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.add(R.id.fragment_container, fragment);
                transaction.commit();
            } else {
                if (fragment == null) {
                    fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked again on each resume, so losing the user while away also leads back to the
        // landing.
        if (getMainUserManager().getCurrentUser() == null) {
            LandingActivity.launch(this);
            finish();
        }
    }
}
