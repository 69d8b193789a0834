/*
 * Drives the feed screens against the backend that AppTest starts, which serves version 1 unless a
 * test restarts it with another version. Tests wait on visible results such as rows, dialogs and
 * drawables, because every answer comes back through the main looper. Failures are produced by
 * stopping the backend, or by pointing the base URL property at a local server that answers every
 * request with status 500. Dialog counts include the terms dialog that the first start in each
 * test shows.
 */
package ir.lanbero.irdevelopers;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.daimajia.slider.library.SliderLayout;
import com.sun.net.httpserver.HttpServer;

import ir.lanbero.irdevelopers.activity.FragmentHome;
import ir.lanbero.irdevelopers.activity.FragmentNewsList;
import ir.lanbero.irdevelopers.activity.FragmentSearch;
import ir.lanbero.irdevelopers.activity.FragmentSend;
import ir.lanbero.irdevelopers.activity.NewsDetailActivity;
import ir.lanbero.irdevelopers.services.api.RetroClient;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class FeedsTest extends AppTest {

    private static final int NEWS_TITLE = R.id.item_recyclerview_home_news_title;
    private static final int ROW_TITLE = R.id.item_recycler_news_list_title;

    @Test
    public void homeFillsTheNewsAndGalleryRowsAndTheSlider() {
        MainActivity activity = start();
        RecyclerView news = activity.findViewById(R.id.recyclerview_home_news);
        RecyclerView gallery = activity.findViewById(R.id.recyclerview_home_gallery);
        assertEquals("پیامک عرفه", rows(news, NEWS_TITLE).get(0));
        // The count comes from the adapter, so it covers rows that are not laid out on screen.
        assertEquals(10, news.getAdapter().getItemCount());
        assertEquals(Arrays.asList("تصویر عرفه", "تصویر عاشورا", "تصویر کمیل"), rows(gallery, NEWS_TITLE));

        // four slider posts, one without an image: three slides, then the first again
        SliderLayout slider = activity.findViewById(R.id.slider);
        List<String> slides = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            // Keeping only the text after the last slash makes the check independent of the host
            // and port, which change with each backend start.
            slides.add(slider.getCurrentSlider().getUrl().replaceAll(".*/", ""));
            // Advancing the looper clock by 4000 ms lets the slider's scheduled switch run once
            // per step without real waiting.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(4000));
        }
        assertEquals(Arrays.asList("sokhan-107.jpg", "ziarat-104.jpg", "doa-101.jpg", "sokhan-107.jpg"), slides);
    }

    @Test
    public void categoryDialogOpensTheListOfTheTappedTermAndCancels() {
        MainActivity activity = start();
        openCategory(activity, 1);
        FragmentNewsList list = (FragmentNewsList) shown(activity);
        assertEquals(Arrays.asList("زیارت عرفه", "زیارت عاشورا", "زیارت کمیل"),
                rows((RecyclerView) find(list, R.id.fragment_list_recyclerview), ROW_TITLE));
        ImageView banner = (ImageView) find(list, R.id.fragment_news_list_image);
        // The banner loads asynchronously, so the test waits for a drawable instead of checking at
        // once.
        await(() -> banner.getDrawable() != null);
        // Category lists hide the upload button; the gallery list shows it, as the next test
        // checks.
        assertEquals(View.GONE, find(list, R.id.fragment_news_list_upload_btn).getVisibility());
    }

    @Test
    public void categoryDialogCancelKeepsHome() {
        // Seven terms are offered; the one at position 6 is the favourites entry that
        // FavouritesTest uses.
        assertEquals(7, categories(start()).getAdapter().getItemCount());
        Dialog categories = ShadowDialog.getLatestDialog();
        // The positive button dismisses the category dialog without opening any list.
        press(Dialog.BUTTON_POSITIVE);
        assertFalse(categories.isShowing());
    }

    @Test
    public void galleryButtonOpensTheGalleryListAndItsUploadButtonFragmentSend() {
        MainActivity activity = start();
        shown(activity);
        activity.findViewById(R.id.home_all_plant_action_button).performClick();
        FragmentNewsList list = (FragmentNewsList) shown(activity);
        RecyclerView rows = (RecyclerView) find(list, R.id.fragment_list_recyclerview);
        assertEquals("تصویر عرفه", rows(rows, ROW_TITLE).get(0));
        assertEquals(3, rows.getAdapter().getItemCount());
        find(list, R.id.fragment_news_list_upload_btn).performClick();
        assertTrue(shown(activity) instanceof FragmentSend);
    }

    @Test
    public void searchByButtonKeyboardActionAndPasteThenEmptyWhenTheBackendIsDown() {
        MainActivity activity = start();
        shadowOf(activity).clickMenuItem(R.id.menu_search);
        FragmentSearch search = (FragmentSearch) shown(activity);
        EditText box = (EditText) find(search, R.id.fragment_search_searchBox);
        RecyclerView list = (RecyclerView) find(search, R.id.fragment_search_recyclerview);

        box.setText("عر");
        find(search, R.id.fragment_search_btn).performClick();
        awaitTitles(list, "عرفه");
        box.setText("شو");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        awaitTitles(list, "عاشورا");
        // No button press or keyboard action follows, so setting the text alone, as a paste does,
        // must start the search.
        box.setText("کمیل");
        awaitTitles(list, "کمیل");

        // With the backend stopped, the same search fails, and the fragment swaps the list for the
        // empty message.
        backend.stop();
        find(search, R.id.fragment_search_btn).performClick();
        View empty = find(search, R.id.fragment_search_empty_message);
        await(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.getVisibility());
    }

    /** Waits for the search answer: six posts, each with the word in its title. */
    private static void awaitTitles(RecyclerView list, String word) {
        await(() -> {
            List<String> titles = rows(list, ROW_TITLE);
            // The check retries until both the count and every title match, since the previous
            // query's rows can still be shown while the new answer is pending.
            return list.getAdapter().getItemCount() == 6 && titles.stream().allMatch(t -> t.contains(word));
        });
    }

    @Test
    public void newerServedVersionShowsTheUpdateDialog() throws Exception {
        // The restart happens before the activity exists, so the check in onCreate already sees
        // version 2 against the installed 1.
        startBackend(2);
        MainActivity activity = start();
        // Two dialogs are expected: the first-start terms dialog and the update dialog.
        await(() -> ShadowDialog.getShownDialogs().size() == 2);
        press(Dialog.BUTTON_POSITIVE);
        Intent bazaar = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.farsitel.bazaar", bazaar.getPackage());
        // Accepting the update also finishes the main activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void sameServedVersionShowsNoUpdateDialog() {
        MainActivity activity = start();
        await(() -> ((RecyclerView) activity.findViewById(R.id.recyclerview_home_news)).getAdapter() != null);
        // settle gives a late version answer time to arrive, so a count of 1 (the terms dialog
        // alone) is not just an early reading.
        settle();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void offlineListReloadsOnceTheBackendIsBack() throws Exception {
        MainActivity activity = start();
        rows((RecyclerView) activity.findViewById(R.id.recyclerview_home_news), NEWS_TITLE);
        backend.stop();
        openCategory(activity, 0);
        // Three dialogs are expected: terms, categories, and the offline dialog from the failed
        // list request.
        await(() -> ShadowDialog.getShownDialogs().size() == 3);
        // The backend comes back before the reload is pressed, so the retried request reaches it.
        startBackend(1);
        press(Dialog.BUTTON_POSITIVE);
        FragmentNewsList list = (FragmentNewsList) shown(activity);
        assertEquals("دعای عرفه", rows((RecyclerView) find(list, R.id.fragment_list_recyclerview), ROW_TITLE).get(0));
    }

    @Test
    public void errorStatusesShowAsFailures() throws Exception {
        MainActivity activity = start();
        RecyclerView news = activity.findViewById(R.id.recyclerview_home_news);
        rows(news, NEWS_TITLE);
        news.getChildAt(0).performClick();
        Intent post = shadowOf(activity).getNextStartedActivity();

        // Port 0 lets the system pick a free port. The handler answers every path with 500 and no
        // body, where -1 means no response length.
        HttpServer errors = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        errors.createContext("/", exchange -> {
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        errors.start();
        // getApiService reads the property on each call, so every request from here on goes to the
        // error server; stopBackend clears the property after the test.
        System.setProperty(RetroClient.BASE_URL_PROPERTY, "http://127.0.0.1:" + errors.getAddress().getPort() + "/");
        try {
            // the post screen keeps its extras without the text; the start keeps home
            NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class, post).setup().get();
            settle();
            // An empty content view shows that the 500 reached onFailure instead of setText being
            // given a null body.
            assertEquals("", ((TextView) detail.findViewById(R.id.news_detail_content)).getText().toString());
            // This is not the test's first start, so no terms dialog is added.
            activity = start();
            settle();
            assertTrue(shown(activity) instanceof FragmentHome);

            // a list offers the reload, a search shows the empty message
            openCategory(activity, 0);
            Dialog categories = ShadowDialog.getLatestDialog();
            // The test waits for a dialog newer than the category one, which is the reload offer
            // for the failed list.
            await(() -> ShadowDialog.getLatestDialog() != categories);
            assertEquals(activity.getString(R.string.reload_action_btn_name),
                    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).getText());
            shadowOf(activity).clickMenuItem(R.id.menu_search);
            Fragment search = shown(activity);
            find(search, R.id.fragment_search_btn).performClick();
            await(() -> find(search, R.id.fragment_search_empty_message).getVisibility() == View.VISIBLE);
        } finally {
            // stop(0) closes the server without delay, and because it sits in finally it runs even
            // when an assertion fails.
            errors.stop(0);
        }
    }

    @Test
    public void answersForAScreenAlreadyLeftShowNothing() throws Exception {
        // a list is left for search before its failure arrives: no offline dialog
        MainActivity activity = start();
        rows((RecyclerView) activity.findViewById(R.id.recyclerview_home_news), NEWS_TITLE);
        // With the backend down, the list request for category 0 fails after a delay.
        backend.stop();
        openCategory(activity, 0);
        Dialog categories = ShadowDialog.getLatestDialog();
        shadowOf(activity).clickMenuItem(R.id.menu_search);
        assertTrue(shown(activity) instanceof FragmentSearch);
        settle();
        // The category dialog is still the latest, so the failure that arrived after leaving the
        // list opened no dialog.
        assertSame(categories, ShadowDialog.getLatestDialog());

        // home, opened by back on a list, is left for search before its feed arrives
        startBackend(1);
        activity = start();
        openCategory(activity, 2);
        shown(activity);
        back(activity);
        shadowOf(activity).clickMenuItem(R.id.menu_search);
        assertTrue(shown(activity) instanceof FragmentSearch);
        // No assertion follows: the test passes if handling the late feed answer throws nothing
        // while search is shown.
        settle();
    }
}
