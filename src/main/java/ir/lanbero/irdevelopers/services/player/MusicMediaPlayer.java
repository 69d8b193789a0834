package ir.lanbero.irdevelopers.services.player;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.wang.avi.AVLoadingIndicatorView;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

/**
 * Drives one MediaPlayer for one URL through the given views. LoadAudio must run before playMusic,
 * pause_music or stop, because it creates the player.
 */
public class MusicMediaPlayer {
    private View btn_Play;
    private View btn_Pause;
    private SeekBar sk_Load;
    private TextView txt_FullDur;
    private TextView txt_CurrDur;
    private MediaPlayer mMediaplayer;
    /**
     * True until the first pause or the end of the track. While it is true, play sets the data
     * source and prepares; once it is false, play only resumes.
     */
    Boolean fTime = true;
    Handler mHandler = new Handler();
    private String url;

    private Context context;

    private AVLoadingIndicatorView avi;

    /**
     * Reposts itself every 100 ms. Any exception skips the repost, so the polling loop ends
     * silently, for example after the player is released.
     */
    private Runnable mUpdateTimeTask = new Runnable() {
        @Override
        public void run() {
            try {
                long totalDuration = mMediaplayer.getDuration();
                long currentDuration = mMediaplayer.getCurrentPosition();
                txt_FullDur.setText(convertToMins(totalDuration));
                txt_CurrDur.setText(convertToMins(currentDuration));
                // Progress is in milliseconds, matching setMax(getDuration()) in the buffering
                // listener.
                sk_Load.setProgress((int) currentDuration);
                mHandler.postDelayed(this, 100);
            } catch (Exception e) {

            }
        }
    };

    public MusicMediaPlayer(String _url, View _play, View _pause,
                            final SeekBar _Load, final TextView txt_FulDur,
                            final TextView txt_CurrDur, Context context, AVLoadingIndicatorView avi) {

        url = _url;

        btn_Play = _play;
        btn_Pause = _pause;
        sk_Load = _Load;
        txt_FullDur = txt_FulDur;
        this.txt_CurrDur = txt_CurrDur;
        this.context = context ;
        this.avi = avi ;
    }

    public void LoadAudio() {


        // The loading indicator starts hidden. playMusic shows it, and the buffering listener
        // hides it again.
        avi.hide();
        btn_Pause.setVisibility(View.GONE);
        txt_CurrDur.setVisibility(View.GONE);
        txt_FullDur.setVisibility(View.GONE);
        txt_FullDur.setText("0:0");
        txt_CurrDur.setText("0:0");
        mMediaplayer = new MediaPlayer();
        mMediaplayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mMediaplayer.setScreenOnWhilePlaying(true);

        btn_Play.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    playMusic();
                } catch (IllegalArgumentException | IllegalStateException e) {
                    e.printStackTrace();
                }
            }
        });
        btn_Pause.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                pause_music();
            }
        });
        mMediaplayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

            /**
             * Called to indicate the completion of an asynchronous operation.
             * <p>
             * This method is called when data is available for inspection, or an action is ready to be made.
             *
             * @param mp The MediaPlayer that is ready for playback.
             */
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();

            }
        });

        // At the end of the track play shows again. start() then plays it over from the start.
        mMediaplayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                btn_Play.setVisibility(View.VISIBLE);
                btn_Pause.setVisibility(View.GONE);
                fTime = false;
            }
        });

        mMediaplayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {

            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent) {
                int mDur = mp.getDuration();
                sk_Load.setMax(mDur);
                // Divide first, then scale. For example, 200000 ms at 25% gives 2000 * 25 = 50000
                // ms. Durations under 100 ms give 0, so the indicator stays up.
                if ((mDur / 100) * percent > 1) {
                    avi.hide();
                    txt_CurrDur.setVisibility(View.VISIBLE);
                    txt_FullDur.setVisibility(View.VISIBLE);
                }
                sk_Load.setSecondaryProgress((mDur / 100) * percent);

            }

        });

        sk_Load.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            /**
             * Notification that the progress level has changed. Clients can use the fromUser parameter
             * to distinguish user-initiated changes from those that occurred programmatically.
             *
             * @param seekBar  The SeekBar whose progress has changed
             * @param progress The current progress level. This will be in the range 0..max where max
             *                 was set by {@link ProgressBar#setMax(int)}. (The default value for max is 100.)
             * @param fromUser True if the progress change was initiated by the user.
             */
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            /**
             * Notification that the user has started a touch gesture. Clients may want to use this
             * to disable advancing the seekbar.
             *
             * @param seekBar The SeekBar in which the touch gesture began
             */
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            /**
             * Notification that the user has finished a touch gesture. Clients may want to use this
             * to re-enable advancing the seekbar.
             *
             * @param seekBar The SeekBar in which the touch gesture began
             */
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seek only when the drag ends, not on every progress change. The progress is
                // already in milliseconds.
                mMediaplayer.seekTo(seekBar.getProgress());

            }
        });
    }

    public void pause_music() {
        if (mMediaplayer.isPlaying()) {
            btn_Play.setVisibility(View.VISIBLE);
            btn_Pause.setVisibility(View.GONE);
            // Mark that playback has started once, so the next play resumes instead of setting the
            // data source again.
            fTime = false;

            mMediaplayer.pause();
        }

    }

    public void updateProgressBar() {
        mHandler.postDelayed(mUpdateTimeTask, 100);

    }

    /**
     * Example: 125000 ms gives 2 minutes and 125 - 120 = 5 seconds, shown as "2:5". Seconds are
     * not zero-padded.
     */
    private String convertToMins(long duration) {
        return String.format("%d:%d",
                TimeUnit.MILLISECONDS.toMinutes(duration),
                TimeUnit.MILLISECONDS.toSeconds(duration) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(duration)));
    }

    public void stop() {
        // Stop the polling before release, so the update task does not query a released player.
        // After release a new LoadAudio is needed.
        mHandler.removeCallbacks(mUpdateTimeTask);
        mMediaplayer.release();
    }

    public void playMusic() {


        avi.show();
        btn_Play.setVisibility(View.GONE);
        btn_Pause.setVisibility(View.VISIBLE);
        if (!fTime) {
            mMediaplayer.start();

        } else {
            try {
                mMediaplayer.setDataSource(url);
            } catch (IOException e) {
                // Nothing to prepare: play shows again, for another try.
                e.printStackTrace();
                avi.hide();
                btn_Play.setVisibility(View.VISIBLE);
                btn_Pause.setVisibility(View.GONE);
                return;
            }
            // Preparation is asynchronous. onPrepared starts playback, while progress polling
            // begins right away.
            mMediaplayer.prepareAsync();
            updateProgressBar();


        }


    }
}
