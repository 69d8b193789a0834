/*
 * Opens NewsDetailActivity from the home news list, the slider and a category list, and checks
 * each post type. A text post hides the player, an audio post plays and pauses, a video post hands
 * its media to a viewer, and sharing sends the post text. Robolectric only records the Intent that
 * MainActivity starts, so detail() rebuilds the activity from it and waits until the post text has
 * arrived from the test backend. Media URLs are derived from backend.baseUrl() by swapping the API
 * path for the uploads path, because the backend makes relative paths absolute on its own host.
 */
package ir.lanbero.irdevelopers;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ir.lanbero.irdevelopers.activity.NewsDetailActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.InvalidStateBehavior;
import org.robolectric.shadows.util.DataSource;

public class NewsDetailTest extends AppTest {

    /** Opens the category list of the doa term: its rows are the video, audio and text posts. */
    private static RecyclerView doaList(MainActivity activity) {
        openCategory(activity, 0);
        RecyclerView list = (RecyclerView) find(shown(activity), R.id.fragment_list_recyclerview);
        // Callers index children 0 to 2 right after this returns, so the rows check must come
        // before the list is handed back.
        rows(list, R.id.item_recycler_news_list_title);
        return list;
    }

    /** Starts the detail screen that the tap asked for, once its post text has arrived. */
    private static NewsDetailActivity detail(MainActivity activity, String title) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), intent.getComponent().getClassName());
        // setup() runs create, start and resume. The title comes straight from the Intent, but the
        // content is fetched, hence the await.
        NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get();
        assertEquals(title, text(detail, R.id.news_detail_title));
        await(() -> text(detail, R.id.news_detail_content).equals("متن کامل " + title + "."));
        return detail;
    }

    private static String text(NewsDetailActivity detail, int id) {
        return ((TextView) detail.findViewById(id)).getText().toString().trim();
    }

    @Test
    public void homeCardSlideAndListRowOpenThePost() {
        MainActivity activity = start();
        RecyclerView news = activity.findViewById(R.id.recyclerview_home_news);
        rows(news, R.id.item_recyclerview_home_news_title);
        news.getChildAt(0).performClick();
        detail(activity, "پیامک عرفه");

        ((ViewGroup) activity.findViewById(R.id.slider)).getChildAt(0).performClick();
        NewsDetailActivity slide = detail(activity, "سخنرانی کمیل");
        // The slide passes its image as the "newsImgUrl" extra, already absolute on the backend
        // host.
        assertTrue(slide.getIntent().getStringExtra("newsImgUrl").endsWith("/uploads/sokhan-107.jpg"));

        doaList(activity).getChildAt(2).performClick();
        // A text post has no media, so its player area must be GONE.
        assertEquals(View.GONE, detail(activity, "دعای کمیل").findViewById(R.id.news_detail_player).getVisibility());
    }

    @Test
    public void audioPostPlaysAndPauses() {
        MainActivity activity = start();
        doaList(activity).getChildAt(1).performClick();
        String media = backend.baseUrl().replaceAll("/wp-json.*", "/uploads/doa-102.mp3");
        // Registered before the detail screen exists so the player finds this source: a 60000 ms
        // track with no preparation delay, which is why idling 61 s later reaches its end.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(media), new ShadowMediaPlayer.MediaInfo(60000, 0));
        // as on a device, a call in a state that forbids it throws
        ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.setInvalidStateBehavior(InvalidStateBehavior.EMULATE));
        NewsDetailActivity detail = detail(activity, "دعای عاشورا");
        View play = detail.findViewById(R.id.news_detail_play_btn);
        View pause = detail.findViewById(R.id.news_detail_pause_btn);

        play.performClick();
        // Runs the queued main-looper work so the player's callbacks have swapped the buttons
        // before they are checked.
        shadowOf(getMainLooper()).idle();
        assertEquals(View.VISIBLE, pause.getVisibility());
        // at the end of the track play shows again, and starts it over
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(View.VISIBLE, play.getVisibility());
        assertEquals(View.GONE, pause.getVisibility());
        play.performClick();
        shadowOf(getMainLooper()).idle();
        pause.performClick();
        // pause_music swaps the buttons only while the player is playing
        assertEquals(View.VISIBLE, play.getVisibility());
        assertEquals(View.GONE, pause.getVisibility());
    }

    @Test
    public void videoPostOpensItsMediaInAPlayer() {
        MainActivity activity = start();
        doaList(activity).getChildAt(0).performClick();
        NewsDetailActivity detail = detail(activity, "دعای عرفه");
        detail.findViewById(R.id.news_detail_video_btn).performClick();
        // The video button starts an ACTION_VIEW Intent whose data is the post's mp4 under the
        // uploads path.
        Intent video = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, video.getAction());
        assertEquals(Uri.parse(backend.baseUrl().replaceAll("/wp-json.*", "/uploads/doa-103.mp4")), video.getData());
    }

    @Test
    public void shareButtonOpensTheChooserWithThePostText() {
        MainActivity activity = start();
        // The share button in a list row also opens the detail screen, which then starts the
        // chooser by itself.
        doaList(activity).getChildAt(2).findViewById(R.id.item_recycler_news_list_share_btn).performClick();
        NewsDetailActivity detail = detail(activity, "دعای کمیل");
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The wrapped send Intent carries the title, a blank line and the full text.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", send.getType());
        assertEquals("دعای کمیل\n\nمتن کامل دعای کمیل.", send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
