/*
 * A MediaPlayer subclass that plays a list of Sound assets in turn and shows the current track in
 * an ongoing notification. currentSound indexes the list. init, next, back and onCompletion move
 * that index and load the asset, reading title, artist and cover art first so the notification's
 * RemoteViews can show them. setSounds must supply the list before init. A MusicPlayerListener
 * must be set before any track change or pause, because those methods call it with no null check.
 * The static started flag records whether playback is running: loadTrack resumes only when it is
 * true, and the nested receiver reads it to choose between stopPlay and startPlay.
 */
package com.ralberel.mult.skins.for_.minecraft.tae.mediaplayer;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RemoteViews;

import com.ralberel.mult.skins.for_.minecraft.tae.R;
import com.ralberel.mult.skins.for_.minecraft.tae.activities.MediaPlayerActivity;
import com.ralberel.mult.skins.for_.minecraft.tae.db.tables.items.Sound;
import com.ralberel.mult.skins.for_.minecraft.tae.interfaces.OnButtonsClickListener;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Serves as its own completion listener and, through OnButtonsClickListener, as the target of the
 * notification buttons.
 */
public class MusicPlayer extends MediaPlayer implements MediaPlayer.OnCompletionListener, OnButtonsClickListener {

    private MusicPlayerListener musicPlayerListener;
    private List<Sound> sounds;
    private String artist;
    private String track;
    private String name;
    private NotificationManager mNotificationManager;
    private MediaMetadataRetriever mmr;

    /**
     * Index in sounds of the track now loaded; setSounds, next and back wrap or clamp it back into
     * range.
     */
    private int currentSound = 0;

    /**
     * Holds one of NO_REPEATE, SINGLE_TRACK_REPEATE or REPEATE_ALL, set through setRepeateMode.
     */
    private int repeateMode = 0;
    public boolean shuffleEnabled = false;
    private Random r = new Random();
    public static final int NO_REPEATE = 0;
    public static final int SINGLE_TRACK_REPEATE = 1;
    public static final int REPEATE_ALL = 2;
    /**
     * Static, so it is shared by every MusicPlayer and can be read by SwitchButtonListener without
     * an instance.
     */
    private static boolean started = false;


    /**
     * Broadcast actions fired by the expanded notification's play, next, close and back buttons.
     */
    public static final String WIDGET_BUTTON = "com.ralberel.mult.skins.for_.minecraft.tae.WIDGET_BUTTON";
    public static final String WIDGET_BUTTON_NEXT = "com.ralberel.mult.skins.for_.minecraft.tae.WIDGET_BUTTON_NEXT";
    public static final String WIDGET_BUTTON_CLOSE = "com.ralberel.mult.skins.for_.minecraft.tae.WIDGET_BUTTON_CLOSE";
    public static final String WIDGET_BUTTON_BACK = "com.ralberel.mult.skins.for_.minecraft.tae.WIDGET_BUTTON_BACK";

    private RemoteViews view;

    private final Context context;
    private Notification musicNotification;
    private PendingIntent resultPendingIntent;


    public MusicPlayer(Context context) {
        super();
        this.context = context;
        mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        sounds = new ArrayList<Sound>();
        setLooping(false);
        this.setOnCompletionListener(this);
        // Points the receiver's static listener at this player.
        SwitchButtonListener switchButtonListener = new SwitchButtonListener();
        switchButtonListener.setListener(this);
        context.registerReceiver(switchButtonListener, new IntentFilter());
        // Tapping the notification opens MediaPlayerActivity with its parent stack built under it;
        // FLAG_UPDATE_CURRENT reuses the same pending intent.
        Intent resultIntent = new Intent(context, MediaPlayerActivity.class);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addParentStack(MediaPlayerActivity.class);
        stackBuilder.addNextIntent(resultIntent);
        resultPendingIntent =
                stackBuilder.getPendingIntent(
                        0,
                        PendingIntent.FLAG_UPDATE_CURRENT
                );
        // The expanded notification layout. loadTrack and init fill its cover and text, and start,
        // stop, pause, startPlay and stopPlay switch its play icon.
        view = new RemoteViews(context.getPackageName(), R.layout.player_notification);
    }


    @Override
    public void onCompletion(MediaPlayer media) {
        // With single-track repeat, setLooping(true) makes the player loop on its own, so nothing
        // changes here.
        if (repeateMode != SINGLE_TRACK_REPEATE) {
            if (shuffleEnabled) {
                // Shuffle picks any index, including the one just played, and takes precedence
                // over NO_REPEATE and REPEATE_ALL.
                currentSound = r.nextInt(sounds.size());

                try {
                    loadTrack();
                    musicPlayerListener.onTrackChanged();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                switch (repeateMode) {

                    case NO_REPEATE:
                        // Advances while tracks remain; started stays true, so loadTrack starts
                        // the next one.
                        if (currentSound < sounds.size() - 1) {
                            currentSound += 1;
                            try {
                                loadTrack();
                                musicPlayerListener.onTrackChanged();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        } else {
                            // After the last track this rewinds to the first but clears started,
                            // so loadTrack loads it without playing. With three sounds and
                            // currentSound 2, the index becomes 0 and playback stops.
                            currentSound = 0;
                            started = false;
                            try {
                                loadTrack();
                                musicPlayerListener.onTrackChanged();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        break;
                    // Same as NO_REPEATE except that started stays true, so the list wraps from
                    // the last track to the first and keeps playing.
                    case REPEATE_ALL:
                        if (currentSound < sounds.size() - 1) {
                            currentSound += 1;
                            try {
                                loadTrack();
                                musicPlayerListener.onTrackChanged();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        } else {
                            currentSound = 0;
                            try {
                                loadTrack();
                                musicPlayerListener.onTrackChanged();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        break;
                }
            }
        }
    }

    public void setSounds(List<Sound> sounds) {
        this.sounds = sounds;
        // Clamps an index past the end of the new list back to 0; with two sounds and currentSound
        // 5, it becomes 0.
        if (currentSound >= sounds.size()) {
            currentSound = 0;
        }
    }

    public boolean isEmpty() {
        return sounds.size() == 0;
    }

    /**
     * Moves currentSound to the first sound with a matching ID; an unknown ID leaves it unchanged.
     */
    private void getSound(String id) {
        for (int i = 0; i < sounds.size(); i++) {
            if (sounds.get(i).getSoundId().equals(id)) {
                currentSound = i;
                break;
            }
        }
    }

    /**
     * Loads sounds[currentSound] from the app's assets, replaces the metadata retriever and
     * prepares the player synchronously. reset must come before setDataSource because the player
     * may still hold the previous track. The notification views are updated but not posted again.
     * Posting happens in start, which runs only when started is already true, so skipping tracks
     * while paused leaves playback paused.
     */
    private void loadTrack() throws IOException {
        AssetFileDescriptor afd = context.getAssets().openFd(sounds.get(currentSound).getValue());
        // Releases the previous retriever before replacing it.
        if (mmr != null) {
            mmr.release();
        }
        mmr = new MediaMetadataRetriever();
        mmr.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
        track = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE);
        artist = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST);
        reset();
        this.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
        prepare();
        // The descriptor is closed only after prepare has used it.
        afd.close();
        // setName runs before the text views are filled, so missing tags show as the Unknown
        // placeholders.
        setName();
        byte[] artBytes = mmr.getEmbeddedPicture();
        if (artBytes != null) {
            InputStream is = new ByteArrayInputStream(mmr.getEmbeddedPicture());
            Bitmap bm = BitmapFactory.decodeStream(is);
            view.setImageViewBitmap(R.id.notificationCover, bm);
        } else {
            view.setImageViewResource(R.id.notificationCover, R.drawable.music_disk);
        }
        view.setTextViewText(R.id.notificationTitle, track);
        view.setTextViewText(R.id.notificationArtist, artist);
        if (started) {
            this.start();
        }
    }

    /**
     * Unlike loadTrack, this always starts playback, at full volume. An empty id keeps the current
     * index.
     */
    public void init(String id) throws IOException {
        if (!TextUtils.isEmpty(id)) {
            getSound(id);
        }
        AssetFileDescriptor afd = context.getAssets().openFd(sounds.get(currentSound).getValue());
        if (mmr != null) {
            mmr.release();
        }
        mmr = new MediaMetadataRetriever();
        mmr.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
        track = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE);
        artist = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST);
        setName();
        byte[] artBytes = mmr.getEmbeddedPicture();
        if (artBytes != null) {
            InputStream is = new ByteArrayInputStream(mmr.getEmbeddedPicture());
            Bitmap bm = BitmapFactory.decodeStream(is);
            view.setImageViewBitmap(R.id.notificationCover, bm);
        } else {
            view.setImageViewResource(R.id.notificationCover, R.drawable.music_disk);
        }
        view.setTextViewText(R.id.notificationTitle, track);
        view.setTextViewText(R.id.notificationArtist, artist);
        // The reset lets a later init replace the source the player already has.
        reset();
        this.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
        prepare();
        afd.close();
        this.setVolume(1.0f, 1.0f);
        this.start();
    }

    public MediaMetadataRetriever getMediaMetadataRetriever() {
        return mmr;
    }

    public void setMusicPlayerListener(MusicPlayerListener musicPlayerListener) {
        this.musicPlayerListener = musicPlayerListener;
    }

    public interface MusicPlayerListener {
        void onStateChanged(boolean stop);

        void onTrackChanged();
    }

    /**
     * Replaces an empty artist or title with a placeholder and joins them; an empty artist with
     * track "Song" gives "Unknown artist - Song".
     */
    public void setName() {
        if (TextUtils.isEmpty(artist)) {
            artist = "Unknown artist";
        }
        if (TextUtils.isEmpty(track)) {
            track = "Unknown track";
        }
        this.name = artist + " - " + track;
    }

    /**
     * Looping is on only for single-track repeat; any other value, including an unknown one, turns
     * it off. An unknown mode is still stored, and with shuffle off onCompletion then matches none
     * of its cases and leaves the track as it is.
     */
    public void setRepeateMode(int repeateMode) {
        this.repeateMode = repeateMode;
        switch (repeateMode) {
            case NO_REPEATE:
                setLooping(false);
                break;
            case SINGLE_TRACK_REPEATE:
                setLooping(true);
                break;
            case REPEATE_ALL:
                setLooping(false);
                break;
            default:
                setLooping(false);
                break;
        }
    }

    /**
     * Shuffle takes precedence over the repeat mode in next, back and onCompletion, except for
     * single-track repeat in onCompletion.
     */
    public void enableShuffleRepeate(boolean enabled) {
        shuffleEnabled = enabled;
    }

    public boolean isShuffleEnabled() {
        return shuffleEnabled;
    }

    public int getRepeateMode() {
        return repeateMode;
    }

    @Override
    public void start() {
        super.start();
        // Every start posts the notification again: the layout with buttons on API 16 and above, a
        // plain one below that.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            addNotification();
        } else {
            addNotification16();
        }
        started = true;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void addNotification16() {
        // Each button gets its own broadcast. The actions differ, so the four pending intents stay
        // distinct even though all use request code 0.
        Intent intent = new Intent(WIDGET_BUTTON);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, 0);
        view.setOnClickPendingIntent(R.id.notificationPlay, pendingIntent);
        Intent intent1 = new Intent(WIDGET_BUTTON_NEXT);
        pendingIntent = PendingIntent.getBroadcast(context, 0, intent1, 0);
        view.setOnClickPendingIntent(R.id.notificationNext, pendingIntent);
        Intent intent2 = new Intent(WIDGET_BUTTON_CLOSE);
        pendingIntent = PendingIntent.getBroadcast(context, 0, intent2, 0);
        view.setOnClickPendingIntent(R.id.notificationClose, pendingIntent);
        Intent intent3 = new Intent(WIDGET_BUTTON_BACK);
        pendingIntent = PendingIntent.getBroadcast(context, 0, intent3, 0);
        view.setOnClickPendingIntent(R.id.notificationBack, pendingIntent);
        musicNotification = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.player)
                .setContentTitle("Now playing:")
                .setTicker(name)
                .setContentText(name)
                .setContentIntent(resultPendingIntent)
                .setOngoing(true)
                .build();
        // While the track plays, the play button shows the pause image.
        view.setImageViewResource(R.id.notificationPlay, R.drawable.pause_button_bg);
        // bigContentView is the expanded layout, and it is the one that carries the buttons.
        musicNotification.bigContentView = view;
        // Every post uses ID 0, so each call replaces the earlier notification.
        mNotificationManager.notify(0, musicNotification);
    }

    /**
     * Below API 16 the notification has only text and the open intent, with no buttons.
     */
    private void addNotification() {
        mNotificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(context)
                        .setSmallIcon(R.drawable.player)
                        .setContentTitle("Now playing:")
                        .setContentText(name)
                        .setOngoing(true);
        mBuilder.setContentIntent(resultPendingIntent);
        mNotificationManager.notify(0, mBuilder.build());
    }

    @Override
    public void stop() {
        // cancelAll removes every notification this app has posted, not only ID 0.
        mNotificationManager.cancelAll();
        super.stop();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // Resets the icon so that a later start shows the correct state.
            view.setImageViewResource(R.id.notificationPlay, R.drawable.play_button_bg);
        }
        started = false;
    }

    @Override
    public void pause() {
        mNotificationManager.cancelAll();
        super.pause();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.setImageViewResource(R.id.notificationPlay, R.drawable.play_button_bg);
        }
        musicPlayerListener.onStateChanged(true);
        started = false;
    }

    @Override
    public void next() {
        // Wraps from the last track to the first, so index 2 of 3 becomes 0. The listener is told
        // even if loading failed.
        if (shuffleEnabled) {
            currentSound = r.nextInt(sounds.size());
        } else {
            if (currentSound < sounds.size() - 1) {
                currentSound += 1;
            } else {
                currentSound = 0;
            }
        }
        try {
            loadTrack();
        } catch (IOException e) {
            e.printStackTrace();
        }
        musicPlayerListener.onTrackChanged();
    }

    @Override
    public void back() {
        if (shuffleEnabled) {
            currentSound = r.nextInt(sounds.size());
        } else {
            // Wraps from the first track to the last, so index 0 of 3 becomes 2.
            if (currentSound > 0) {
                currentSound -= 1;
            } else {
                currentSound = sounds.size() - 1;
            }
        }
        try {
            loadTrack();
        } catch (IOException e) {
            e.printStackTrace();
        }
        musicPlayerListener.onTrackChanged();
    }

    @Override
    public void startPlay() {
        super.start();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.setImageViewResource(R.id.notificationPlay, R.drawable.pause_button_bg);
            mNotificationManager.notify(0, musicNotification);
        }
        musicPlayerListener.onStateChanged(false);
        started = true;
    }

    @Override
    public void stopPlay() {
        super.pause();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.setImageViewResource(R.id.notificationPlay, R.drawable.play_button_bg);
            mNotificationManager.notify(0, musicNotification);
        }
        musicPlayerListener.onStateChanged(true);
        started = false;
    }

    /**
     * Passes notification button broadcasts to the player given to setListener.
     */
    public static class SwitchButtonListener extends BroadcastReceiver {

        /**
         * Static, so every receiver instance passes actions to the player registered last.
         */
        private static OnButtonsClickListener clickListener;

        private static void setListener(OnButtonsClickListener onButtonsClickListener) {
            clickListener = onButtonsClickListener;
        }


        @Override
        public void onReceive(Context context, Intent intent) {
            // The play button toggles: when started is true it pauses through stopPlay, otherwise
            // it resumes through startPlay.
            if (intent.getAction().equals(WIDGET_BUTTON)) {
                if (started) {
                    if (clickListener != null) {
                        clickListener.stopPlay();
                    }
                } else {
                    if (clickListener != null) {
                        clickListener.startPlay();
                    }
                }
            } else if (intent.getAction().equals(WIDGET_BUTTON_NEXT)) {
                if (clickListener != null) {
                    clickListener.next();
                }
            } else if (intent.getAction().equals(WIDGET_BUTTON_BACK)) {
                if (clickListener != null) {
                    clickListener.back();
                }
            } else if (intent.getAction().equals(WIDGET_BUTTON_CLOSE)) {
                if (clickListener != null) {
                    clickListener.pause();
                }
            }
            Log.d("BUTTON_INTENT", intent.getAction());
        }
    }

}
