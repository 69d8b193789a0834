/*
 * Checks favourites end to end through the UI. Hearts are tapped in a category list, and then a
 * fresh MainActivity opens the favourites category to read back what was stored. Each start()
 * builds a new activity, so the stored favourites must outlive any single activity. Heart state is
 * compared through the drawable resource id each icon was created from.
 */
package ir.lanbero.irdevelopers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;

import ir.lanbero.irdevelopers.activity.FragmentNewsList;

import java.util.Arrays;

import org.junit.Test;

public class FavouritesTest extends AppTest {

    /**
     * The row position of the favourites entry in the category dialog, passed to openCategory.
     */
    private static final int FAVOURITES = 6;
    private static final int TITLE = R.id.item_recycler_news_list_title;

    private static ImageButton heart(RecyclerView list, int row) {
        return list.getChildAt(row).findViewById(R.id.item_recycler_news_list_fav_btn);
    }

    private static int icon(ImageButton heart) {
        return shadowOf(heart.getDrawable()).getCreatedFromResId();
    }

    /**
     * The call to rows waits until the list has children, so the hearts are read from a filled
     * list.
     */
    private static RecyclerView list(MainActivity activity, int category) {
        openCategory(activity, category);
        RecyclerView list = (RecyclerView) find(shown(activity), R.id.fragment_list_recyclerview);
        rows(list, TITLE);
        return list;
    }

    @Test
    public void heartsStoreTheRowsThatTheFavouritesListShowsAndATapAgainDeletes() {
        RecyclerView doa = list(start(), 0);
        heart(doa, 0).performClick();
        heart(doa, 2).performClick();
        assertEquals(R.drawable.ic_favorite, icon(heart(doa, 0)));
        assertEquals(R.drawable.ic_favorite, icon(heart(doa, 2)));
        assertEquals(R.drawable.ic_favorite_border_w_24dp, icon(heart(doa, 1)));

        RecyclerView favourites = list(start(), FAVOURITES);
        // Only the two hearted rows appear, in descending date order, as the dates in the next
        // assertion show.
        assertEquals(Arrays.asList("دعای عرفه", "دعای کمیل"), rows(favourites, TITLE));
        assertEquals(Arrays.asList("1403/09/03", "1403/09/01"), rows(favourites, R.id.item_recycler_news_list_date));

        // Unhearting in the favourites list flips the icon at once and drops the row from a list
        // opened afterwards.
        heart(favourites, 0).performClick();
        assertEquals(R.drawable.ic_favorite_border_w_24dp, icon(heart(favourites, 0)));
        assertEquals(Arrays.asList("دعای کمیل"), rows(list(start(), FAVOURITES), TITLE));
    }

    @Test
    public void emptyFavouritesShowTheEmptyMessage() {
        MainActivity activity = start();
        openCategory(activity, FAVOURITES);
        FragmentNewsList favourites = (FragmentNewsList) shown(activity);
        assertEquals(View.VISIBLE, find(favourites, R.id.fragment_news_list_empty_message).getVisibility());
        // The adapter is set even when there is nothing to show, so the count is 0 rather than the
        // adapter being null.
        assertEquals(0, ((RecyclerView) find(favourites, R.id.fragment_list_recyclerview)).getAdapter().getItemCount());
    }
}
