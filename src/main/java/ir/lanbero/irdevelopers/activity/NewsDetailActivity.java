/*
 * Fills the post screen from Intent extras before any network call is made. The title is rendered
 * as HTML, the date and source as plain text, and the image is loaded by Picasso or its view
 * hidden. The type extra picks the widgets: only "audio" builds a MusicMediaPlayer, kept in a
 * field so onDestroy can stop it, and only "video" wires the external-player button. Every other
 * type hides both. The text then comes from singlePost asynchronously, and the optional share
 * waits for that answer so the shared text includes the body.
 */
package ir.lanbero.irdevelopers.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;

import ir.lanbero.irdevelopers.R;
import ir.lanbero.irdevelopers.model.NewsPostSendModel;
import ir.lanbero.irdevelopers.services.api.RetroClient;
import ir.lanbero.irdevelopers.services.player.MusicMediaPlayer;
import ir.lanbero.irdevelopers.services.response.NewsPostModelResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Shows one post from the extras its callers send (all strings), and its text from singlePost.
 * An audio post gets the player, a video post a button that opens the media in a player, and
 * newsIsShare "true" opens a share chooser once the text has arrived.
 */
public class NewsDetailActivity extends AppCompatActivity {

    /**
     * Non-null only for audio posts, which is why onDestroy checks for null before stopping it.
     */
    private MusicMediaPlayer musicMediaPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detail);

        Intent intent = getIntent();
        // title and media are final because the click listener and the network callback read them
        // after onCreate has returned.
        final String title = intent.getStringExtra("newsTitle");
        final String media = intent.getStringExtra("newsMedia");
        String type = intent.getStringExtra("newsType");
        String imgUrl = intent.getStringExtra("newsImgUrl");

        ((TextView) findViewById(R.id.news_detail_title)).setText(Html.fromHtml(title));
        ((TextView) findViewById(R.id.news_detail_date)).setText(intent.getStringExtra("newsDate"));
        ((TextView) findViewById(R.id.news_detail_source)).setText(intent.getStringExtra("newsSource"));

        ImageView image = findViewById(R.id.news_detail_image);
        // An empty URL hides the image view entirely. A non-empty one is handed to Picasso, which
        // loads it into the view asynchronously.
        if (imgUrl.isEmpty()) {
            image.setVisibility(View.GONE);
        } else {
            Picasso.with(this).load(imgUrl).into(image);
        }

        if ("audio".equals(type)) {
            musicMediaPlayer = new MusicMediaPlayer(media, findViewById(R.id.news_detail_play_btn),
                    findViewById(R.id.news_detail_pause_btn), findViewById(R.id.news_detail_seekbar),
                    findViewById(R.id.news_detail_full_dur), findViewById(R.id.news_detail_curr_dur),
                    this, findViewById(R.id.news_detail_loading));
            musicMediaPlayer.LoadAudio();
        } else {
            findViewById(R.id.news_detail_player).setVisibility(View.GONE);
        }

        View videoButton = findViewById(R.id.news_detail_video_btn);
        if ("video".equals(type)) {
            videoButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Intent video = new Intent(Intent.ACTION_VIEW);
                        // The media string is set as the data with a generic video MIME type, so
                        // any installed app that plays video can take it.
                        video.setDataAndType(Uri.parse(media), "video/*");
                        startActivity(video);
                    } catch (Exception e) {
                        Toast.makeText(NewsDetailActivity.this, R.string.detail_no_player, Toast.LENGTH_LONG).show();
                    }
                }
            });
        } else {
            videoButton.setVisibility(View.GONE);
        }

        // newsPostId arrives as a string and must parse as an int, or onCreate throws. Share is
        // true only for the exact string "true", so a missing extra means no share.
        showPost(Integer.parseInt(intent.getStringExtra("newsPostId")), title, "true".equals(intent.getStringExtra("newsIsShare")));
    }

    private void showPost(int postId, final String title, final boolean share) {
        RetroClient.getApiService().getNewsPostModelResponse(new NewsPostSendModel(postId, null)).enqueue(new Callback<NewsPostModelResponse>() {
            @Override
            public void onResponse(Call<NewsPostModelResponse> call, Response<NewsPostModelResponse> response) {
                // An error status has no body: it is shown as a failure.
                if (response.body() == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                TextView content = findViewById(R.id.news_detail_content);
                // Html.fromHtml turns the HTML body into styled text, so the view shows formatting
                // rather than raw tags.
                content.setText(Html.fromHtml(response.body().getNewsPostModelResponse()));
                if (share) {
                    Intent send = new Intent(Intent.ACTION_SEND);
                    send.setType("text/plain");
                    // The share text is read back from the view rather than taken from the raw
                    // response, so tags are already stripped and the result is trimmed. For
                    // example, title "A" and body "<p>B</p>" give "A\n\nB".
                    send.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(title) + "\n\n" + content.getText().toString().trim());
                    // The chooser is started from inside the callback, so a share request fires
                    // only after a successful answer; a failure opens no chooser.
                    startActivity(Intent.createChooser(send, getString(R.string.share_title)));
                }
            }

            @Override
            public void onFailure(Call<NewsPostModelResponse> call, Throwable t) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Stopping here ends playback when the screen goes away. The null check covers posts that
        // are not audio.
        if (musicMediaPlayer != null) {
            musicMediaPlayer.stop();
        }
        super.onDestroy();
    }
}
