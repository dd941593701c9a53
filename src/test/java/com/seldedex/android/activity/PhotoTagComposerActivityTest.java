/*
 * Tests the tag composer opened for a brand tag. Typing a name fills the suggestion list from the
 * server, and picking a suggestion returns it as a Tag in the activity result. The pick is kept
 * for later composers. A second test checks how the search icon and the clear and cancel buttons
 * swap visibility as the field is filled and cleared.
 */
package com.seldedex.android.activity;

import static com.seldedex.android.AppSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.seldedex.R;
import com.seldedex.android.AppSession;
import com.seldedex.android.StartRunner;
import com.seldedex.android.model.Tag;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(StartRunner.class)
public class PhotoTagComposerActivityTest {

    @Rule
    public final AppSession session = new AppSession();

    /**
     * Every test uses the brand type under "extra_tag_type". The composer is built and set up
     * before it is returned.
     */
    private static PhotoTagComposerActivity brandComposer() {
        Intent intent = new Intent().putExtra("extra_tag_type", Tag.ITEM_TAG_TYPE_BRAND);
        return Robolectric.buildActivity(PhotoTagComposerActivity.class, intent).setup().get();
    }

    @Test
    public void aTypedNameIsCompletedByTheShopSuggestionAndReturnedAsTheTag() throws Exception {
        PhotoTagComposerActivity composer = brandComposer();
        ListView suggestions = (ListView) composer.findViewById(R.id.suggestion_list);
        composer.searchInput.setText("tote");
        // Suggestions arrive asynchronously, and "tote" is expected to match exactly two of them.
        waitFor(() -> suggestions.getAdapter().getCount() == 2);

        // Clicks the second entry, position 1, with a row view built by the adapter itself.
        suggestions.performItemClick(suggestions.getAdapter().getView(1, null, suggestions), 1, 1);
        assertEquals(Activity.RESULT_OK, shadowOf(composer).getResultCode());
        Tag tag = shadowOf(composer).getResultIntent().getParcelableExtra("extra_tag");
        assertEquals("Canvas tote bag", tag.getName());
        // The returned tag carries the shop item's id as well as its name.
        assertEquals("10001", tag.id);
        // A freshly built composer lists the picked tag first, so the pick outlives the instance
        // that made it.
        assertEquals("Canvas tote bag", brandComposer().tags.get(0).getName());
    }

    @Test
    public void clearingTheFieldBringsBackTheSearchIcon() {
        PhotoTagComposerActivity composer = brandComposer();
        // setText runs the text listener at once, so the icon is already hidden without any wait.
        composer.searchInput.setText("tote");
        assertEquals(View.GONE, composer.searchIcon.getVisibility());
        composer.clearButton.performClick();
        assertEquals(View.VISIBLE, composer.searchIcon.getVisibility());
        assertEquals(View.GONE, composer.clearButton.getVisibility());
        assertEquals(View.GONE, composer.cancelButton.getVisibility());
    }
}
