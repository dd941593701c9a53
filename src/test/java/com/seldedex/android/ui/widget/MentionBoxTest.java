package com.seldedex.android.ui.widget;

import static com.seldedex.android.AppSession.collection;
import static com.seldedex.android.AppSession.logIn;
import static com.seldedex.android.AppSession.postShopProduct;
import static com.seldedex.android.AppSession.waitFor;
import static org.junit.Assert.assertEquals;

import com.seldedex.R;
import com.seldedex.android.AppSession;
import com.seldedex.android.StartRunner;
import com.seldedex.android.activity.ProductActivity;
import com.seldedex.android.model.MidasUser;
import com.seldedex.android.model.Product;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The comment box of a product page offers the poster for an @mention and completes it as a word of its own. */
@RunWith(StartRunner.class)
public class MentionBoxTest {

    @Rule
    public final AppSession session = new AppSession();

    /** Types the text and completes its last word with the box's first offer, as a pick from the drop-down does. */
    private static String complete(MidasMultiAutoCompleteTextView box, String typed) {
        box.setText(typed);
        box.setSelection(typed.length());
        box.replaceText(box.getAdapter().getItem(0).toString());
        return box.getText().toString();
    }

    @Test
    public void thePickedUserIsMentionedAfterTheTypedWords() throws Exception {
        MidasUser ann = logIn("ann");
        Product posted = postShopProduct(ann, collection(ann, "bags"));
        logIn("bob");
        ProductActivity screen = Robolectric.buildActivity(ProductActivity.class,
                ProductActivity.createIntent(RuntimeEnvironment.getApplication(), posted, -1, false)).setup().get();
        MidasMultiAutoCompleteTextView box = (MidasMultiAutoCompleteTextView) screen.findViewById(R.id.comment_edit_box);
        waitFor(() -> box.getAdapter() != null && box.getAdapter().getCount() > 0);

        assertEquals("nice @ann ", complete(box, "nice @"));
        assertEquals("nice @ann ", complete(box, "nice @a"));
        assertEquals("@ann ", complete(box, "@a"));
    }
}
