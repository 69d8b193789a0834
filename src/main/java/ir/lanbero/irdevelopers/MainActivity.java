/*
 * Sets up the main screen in a fixed order on each creation. It adds the home fragment only when
 * there is no saved state, since a restored activity gets its fragments back from the
 * FragmentManager. It then reads a one-time flag in the private "settings" preferences and clears
 * it before the terms dialog is shown. Last, it starts an asynchronous version check, whose answer
 * arrives on the main thread through RetroClient's callback executor. Menu choices also go through
 * OpenFragment, so each one replaces whatever fragment is in the container.
 */
package ir.lanbero.irdevelopers;

import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

import ir.lanbero.irdevelopers.activity.FragmentAbout;
import ir.lanbero.irdevelopers.activity.FragmentHome;
import ir.lanbero.irdevelopers.activity.FragmentSearch;
import ir.lanbero.irdevelopers.services.FragmentManager.OpenFragment;
import ir.lanbero.irdevelopers.services.api.RetroClient;
import ir.lanbero.irdevelopers.services.dialogs.ShowDialogs;
import ir.lanbero.irdevelopers.services.response.AppVerModelResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * The start: shows FragmentHome in its container, the terms on the first start only, and the
 * update dialog when a newer version is served. Its menu opens search and about, and rates the app.
 */
public class MainActivity extends AppCompatActivity {

    private static final String PREFERENCES = "settings";
    private static final String FIRST_START = "firstStart";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        if (savedInstanceState == null) {
            OpenFragment.showFragment(new FragmentHome(), getSupportFragmentManager().beginTransaction());
        }

        SharedPreferences preferences = getSharedPreferences(PREFERENCES, MODE_PRIVATE);
        if (preferences.getBoolean(FIRST_START, true)) {
            // The flag is written before the dialog appears, so the terms dialog comes up only on
            // the first start, even if the app is closed without answering it.
            preferences.edit().putBoolean(FIRST_START, false).apply();
            ShowDialogs.firstAccept(this, this);
        }

        checkVersion();
    }

    private void checkVersion() {
        RetroClient.getApiService().getAppVerModelResponse().enqueue(new Callback<AppVerModelResponse>() {
            @Override
            public void onResponse(Call<AppVerModelResponse> call, Response<AppVerModelResponse> response) {
                // An error status has no body: it is shown as a failure.
                if (response.body() == null) {
                    // Routing the error into onFailure keeps one failure path, and that path
                    // leaves the screen as it is, with no update dialog.
                    onFailure(call, new HttpException(response));
                    return;
                }
                try {
                    // The installed build's integer versionCode; a NameNotFoundException from this
                    // lookup is caught below and simply skips the dialog.
                    int versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
                    // The comparison is strictly greater. A served ver of 2 against an installed 1
                    // shows the update dialog, while 1 against 1 shows nothing.
                    if (response.body().getAppVerModelResponse().getVer() > versionCode) {
                        ShowDialogs.updateApp(MainActivity.this, MainActivity.this);
                    }
                } catch (PackageManager.NameNotFoundException ignored) {
                }
            }

            @Override
            public void onFailure(Call<AppVerModelResponse> call, Throwable t) {
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menu_search) {
            OpenFragment.showFragment(new FragmentSearch(), getSupportFragmentManager().beginTransaction());
        } else if (id == R.id.menu_about) {
            OpenFragment.showFragment(new FragmentAbout(), getSupportFragmentManager().beginTransaction());
        } else if (id == R.id.menu_rate) {
            ShowDialogs.commentApp(this);
        } else {
            // Unknown items fall back to the default handling and return its result. The three
            // handled items return true to mark the selection consumed.
            return super.onOptionsItemSelected(item);
        }
        return true;
    }
}
