package ir.lanbero.irdevelopers.services.api;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.GsonBuilder;

import ir.lanbero.irdevelopers.model.helper.Constants;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the APIService. The base URL is the system property "irdevelopers.base_url" when it is
 * set, else Constants.HTTP.BASE_URL. Only @Expose fields are sent and read.
 */
public class RetroClient {

    public static final String BASE_URL_PROPERTY = "irdevelopers.base_url";

    /**
     * Callbacks run on the main thread, as the screens that enqueue calls expect.
     */
    private static final Executor MAIN_THREAD = new Executor() {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable runnable) {
            handler.post(runnable);
        }
    };

    public static APIService getApiService() {
        return new Retrofit.Builder()
                .baseUrl(System.getProperty(BASE_URL_PROPERTY, Constants.HTTP.BASE_URL))
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create()))
                .callbackExecutor(MAIN_THREAD)
                .build()
                .create(APIService.class);
    }
}
