/*
 * Opens a collection holding one shop product and checks the grid row that shows it: the first
 * cell is visible and tagged with the Product, and the second cell is INVISIBLE. The collection is
 * made for ann, the product is posted into it, and CollectionActivity is built from the Intent
 * that CollectionActivity.start passed to a bare caller activity.
 */
package com.seldedex.android.adapter;

import static com.seldedex.android.AppSession.collection;
import static com.seldedex.android.AppSession.logIn;
import static com.seldedex.android.AppSession.postShopProduct;
import static com.seldedex.android.AppSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.seldedex.R;
import com.seldedex.android.AppSession;
import com.seldedex.android.StartRunner;
import com.seldedex.android.activity.CollectionActivity;
import com.seldedex.android.model.MCollection;
import com.seldedex.android.model.MidasUser;
import com.seldedex.android.model.Product;
import com.seldedex.android.ui.widget.AutoScaleGridRow;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** A collection's products page into grid rows: one cell per product, the rest of the row hidden. */
@RunWith(StartRunner.class)
public class CollectionGridTest {

    @Rule
    public final AppSession session = new AppSession();

    /**
     * Returns the first laid-out child that is an AutoScaleGridRow, or null while none is shown;
     * children of other types are passed over.
     */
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
        MidasUser ann = logIn("ann");
        MCollection bags = collection(ann, "bags");
        postShopProduct(ann, bags);

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        CollectionActivity.start(caller, bags);
        CollectionActivity activity = Robolectric.buildActivity(CollectionActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        final ListView list = (ListView) activity.findViewById(android.R.id.list);
        // The products arrive after setup returns, so the test waits until a grid row is on
        // screen.
        waitFor(() -> gridRow(list) != null);

        ViewGroup row = gridRow(list);
        assertEquals(View.VISIBLE, row.getChildAt(0).getVisibility());
        // The cell's R.id.product_tag tag is the Product it shows, and its title must be the one
        // the posted product carries.
        assertEquals("Canvas tote bag", ((Product) row.getChildAt(0).getTag(R.id.product_tag)).getTitle());
        // INVISIBLE rather than GONE keeps the empty cell's space, so one product still takes only
        // its share of the row width.
        assertEquals(View.INVISIBLE, row.getChildAt(1).getVisibility());
    }
}
