/*
 * Drives MainActivity under Robolectric and checks the Intents that its buttons and menu items
 * start. It covers the live streams and their store fallbacks, the mail and chat contact buttons,
 * and the rate item, plus back-press handling and two static FragmentHome helpers. Each test
 * starts a fresh activity with start() and reads launches from the shadow application's queue of
 * started activities. With checkActivities(true), a start fails unless the shadow package manager
 * resolves the Intent, so install() and installPackage decide which target the app can reach.
 */
package ir.lanbero.irdevelopers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v4.app.Fragment;

import ir.lanbero.irdevelopers.activity.FragmentHome;
import ir.lanbero.irdevelopers.activity.FragmentNewsList;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

public class IntentsTest extends AppTest {

    /**
     * The store query shared by the market and web listing URIs, so both fallbacks point at the
     * same player's details.
     */
    private static final String MX_PLAYER = "details?id=com.mxtech.videoplayer.ad";

    private static Application application() {
        return RuntimeEnvironment.getApplication();
    }

    /** Lets an app handle views of this URI. */
    private static void install(String uri) {
        // A bare ResolveInfo with a made-up package and activity is enough for the shadow package
        // manager to match a VIEW Intent with exactly this URI; other Intents stay unresolved.
        ResolveInfo handler = new ResolveInfo();
        handler.activityInfo = new ActivityInfo();
        handler.activityInfo.packageName = "handler.app";
        handler.activityInfo.name = "handler.app.ViewActivity";
        shadowOf(application().getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)), handler);
    }

    private static Uri next() {
        // Pops the oldest recorded start, so each call consumes one launch; when nothing was
        // started it returns null and getData() throws, which fails the test.
        return shadowOf(application()).getNextStartedActivity().getData();
    }

    @Test
    public void liveStreamsStartTheirRtmpUrisElseTheMarketElseTheWebListing() {
        MainActivity activity = start();
        int[] buttons = {R.id.home_fragment_live_hossein, R.id.home_fragment_live_ali,
                R.id.home_fragment_live_rezajomhoori, R.id.home_fragment_live_rezaroze};
        String[] streams = {"rtmp://live.alkafeel.net/live/alkafeel/rAa5PGot1", "rtmp://92.222.213.212/live/imam-ali/live",
                "rtmp://185.23.131.187:1935/live/flv:jomhori2", "rtmp://185.23.131.187:1935/live/flv:rozeh2"};
        shown(activity);
        // buttons[i] pairs with streams[i]; activity checking is still off (the Robolectric
        // default), so every start is recorded and each click must yield its own rtmp URI.
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            assertEquals(Uri.parse(streams[i]), next());
        }

        // From here a start with no resolver fails, and nothing resolves rtmp, so a click only
        // records a launch once a fallback target is installed.
        shadowOf(application()).checkActivities(true);
        install("https://play.google.com/store/apps/" + MX_PLAYER);
        activity.findViewById(R.id.home_fragment_live_ali).performClick();
        assertEquals(Uri.parse("https://play.google.com/store/apps/" + MX_PLAYER), next());
        // Now both fallbacks resolve, and the market URI wins, so the app tries it before the web
        // listing.
        install("market://" + MX_PLAYER);
        activity.findViewById(R.id.home_fragment_live_ali).performClick();
        assertEquals(Uri.parse("market://" + MX_PLAYER), next());
    }

    /** Mail and Telegram buttons: a toast while the apps are missing, their intents once installed; then home. */
    private void checkContactButtons(MainActivity activity, String address, String telegram) {
        // With checking on and neither app installed, both clicks must only toast, and the null
        // check below proves nothing was started.
        Fragment screen = shown(activity);
        shadowOf(application()).checkActivities(true);
        find(screen, R.id.about_fragment_email_button).performClick();
        assertEquals("برنامه Gmail برروی دستگاه شما نصب نیست", ShadowToast.getTextOfLatestToast());
        find(screen, R.id.about_fragment_telegram_button).performClick();
        assertEquals("برنامه تلگرام برروی دستگاه شما نصب نیست", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(application()).getNextStartedActivity());

        // The mail app is installed as a whole package with a compose activity, because the mail
        // Intent is asserted by that component's class name; the chat button only needs a VIEW
        // resolver for its URI.
        PackageInfo gmail = new PackageInfo();
        gmail.packageName = "com.google.android.gm";
        gmail.applicationInfo = new ApplicationInfo();
        gmail.applicationInfo.packageName = gmail.packageName;
        ActivityInfo compose = new ActivityInfo();
        compose.packageName = gmail.packageName;
        compose.name = "com.google.android.gm.ComposeActivityGmail";
        compose.applicationInfo = gmail.applicationInfo;
        gmail.activities = new ActivityInfo[]{compose};
        shadowOf(application().getPackageManager()).installPackage(gmail);
        install(telegram);
        find(screen, R.id.about_fragment_email_button).performClick();
        Intent mail = shadowOf(application()).getNextStartedActivity();
        assertEquals("com.google.android.gm.ComposeActivityGmail", mail.getComponent().getClassName());
        // The address travels as a one-element array under EXTRA_EMAIL.
        assertArrayEquals(new String[]{address}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        find(screen, R.id.about_fragment_telegram_button).performClick();
        assertEquals(Uri.parse(telegram), next());

        find(screen, R.id.about_fragment_home_button).performClick();
        assertTrue(shown(activity) instanceof FragmentHome);
    }

    @Test
    public void aboutScreenMailsTelegramsAndGoesHome() {
        MainActivity activity = start();
        shadowOf(activity).clickMenuItem(R.id.menu_about);
        // The about screen and the send screen share these button ids, so one helper checks both,
        // each with its own address and chat URI.
        checkContactButtons(activity, "support@app.example", "tg://resolve?domain=example_support");
    }

    @Test
    public void sendScreenMailsTelegramsAndGoesHome() {
        MainActivity activity = start();
        shown(activity);
        // The send screen is reached through home's all-items button and then the list's upload
        // button.
        activity.findViewById(R.id.home_all_plant_action_button).performClick();
        find(shown(activity), R.id.fragment_news_list_upload_btn).performClick();
        checkContactButtons(activity, "submit@sample-app.example", "tg://resolve?domain=SampleSubmitChannel");
    }

    @Test
    public void backOnAListShowsHomeAndTwiceOnHomeFinishes() {
        MainActivity activity = start();
        openCategory(activity, 2);
        assertTrue(shown(activity) instanceof FragmentNewsList);
        back(activity);
        assertTrue(shown(activity) instanceof FragmentHome);

        // The first back on home only shows the exit prompt toast; a second back finishes the
        // activity.
        back(activity);
        assertFalse(activity.isFinishing());
        assertEquals("اگر قصد خروج از برنامه را دارید یکبار دیگر بازگشت را کلیک کنید", ShadowToast.getTextOfLatestToast());
        back(activity);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rateOpensTheBazaarEditor() {
        MainActivity activity = start();
        shadowOf(activity).clickMenuItem(R.id.menu_rate);
        Intent rate = shadowOf(application()).getNextStartedActivity();
        // Rating is an ACTION_EDIT Intent pinned to one store package, with a details URI for the
        // app's id.
        assertEquals(Intent.ACTION_EDIT, rate.getAction());
        assertEquals("com.farsitel.bazaar", rate.getPackage());
        assertEquals(Uri.parse("bazaar://details?id=mah.hossein.ir"), rate.getData());
    }

    @Test
    public void deviceNameAndAppAvailability() {
        // Manufacturer "foo" with model "Bar 2" gives "Foo Bar 2"; with model "foo x1", which
        // starts with the manufacturer, the name is not repeated and the result is "Foo X1".
        ShadowBuild.setManufacturer("foo");
        ShadowBuild.setModel("Bar 2");
        assertEquals("Foo Bar 2", FragmentHome.getDeviceName());
        ShadowBuild.setModel("foo x1");
        assertEquals("Foo X1", FragmentHome.getDeviceName());

        // The app's own package is always known to the package manager, so this is true; the
        // made-up name is not installed, so that one is false.
        assertTrue(FragmentHome.isAppAvailable(application(), application().getPackageName()));
        assertFalse(FragmentHome.isAppAvailable(application(), "com.missing.app"));
    }
}
