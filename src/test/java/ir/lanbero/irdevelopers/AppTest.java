package ir.lanbero.irdevelopers;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import ir.lanbero.irdevelopers.services.api.RetroClient;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import newsbackend.NewsBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the backend stand-in for each test and points the app at it; helpers to wait for the
 * app's network answers and to read its screens.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected NewsBackend backend;

    @Before
    public void startBackend() throws Exception {
        startBackend(1);
    }

    /** Serves the data again, on a new port, with this version for the version check. */
    protected void startBackend(int servedVersion) throws Exception {
        if (backend != null) {
            backend.stop();
        }
        backend = new NewsBackend(0, "stubs/backend/posts.json", servedVersion);
        System.setProperty(RetroClient.BASE_URL_PROPERTY, backend.baseUrl());
    }

    @After
    public void stopBackend() {
        backend.stop();
        System.clearProperty(RetroClient.BASE_URL_PROPERTY);
    }

    protected static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Runs the main looper until the condition holds, as the app's network answers arrive. */
    protected static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(getMainLooper()).idle();
        }
        shadowOf(getMainLooper()).idle();
    }

    /** Runs the main looper for half a second, so that any late network answer is handled. */
    protected static void settle() {
        long settled = System.currentTimeMillis() + 500;
        await(() -> System.currentTimeMillis() > settled);
    }

    protected static Fragment shown(MainActivity activity) {
        shadowOf(getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    /** Waits for the list to fill, then gives the text of each row's view with the given id. */
    protected static List<String> rows(final RecyclerView list, int textId) {
        await(() -> list.getAdapter() != null && list.getChildCount() > 0);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
        }
        return texts;
    }

    /** Opens the category dialog from the home screen and gives its list of terms. */
    protected static RecyclerView categories(MainActivity activity) {
        shown(activity);
        activity.findViewById(R.id.fragment_home_category_btn).performClick();
        shadowOf(getMainLooper()).idle();
        return ShadowDialog.getLatestDialog().findViewById(R.id.dialog_filter_plant_category_type_recyclerview);
    }

    /** Opens the category dialog and taps the row at that position. */
    protected static void openCategory(MainActivity activity, int position) {
        RecyclerView terms = categories(activity);
        terms.scrollToPosition(position);
        shadowOf(getMainLooper()).idle();
        View row = terms.findViewHolderForAdapterPosition(position).itemView;
        float x = row.getX() + row.getWidth() / 2f;
        float y = row.getY() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        terms.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        terms.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Taps a button of the dialog shown last; its listener runs through the main looper. */
    protected static void press(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(getMainLooper()).idle();
    }

    protected static void back(MainActivity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    protected static View find(Fragment fragment, int id) {
        return fragment.getView().findViewById(id);
    }
}
