/*
 * Runs the game as one activity whose screens are all children of one RelativeLayout. Screens are
 * shown and hidden through a static stack of view ids, and other classes push screens, pop screens
 * and play sounds through the static methods. onCreate shows a splash, loads the settings and
 * creates the sound and music players. When the splash task finishes, onCreateDone swaps in the
 * main layout and pushes the main menu. Back pops one screen, and popping the last one asks
 * whether to exit. The static methods depend on onCreate and onCreateDone having already run.
 */
package pelvotix.freeflow.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

import java.util.ArrayList;

import pelvotix.freeflow.GamePreferences;
import pelvotix.freeflow.R;
import pelvotix.freeflow.Reset;
import pelvotix.freeflow.SoundPlayer;
import pelvotix.freeflow.ui.GameScreen2;
import pelvotix.freeflow.ui.GameSettings;

public class MainActivity extends Activity {

    /**
     * These fields are static, so they outlive an activity instance; onCreate releases the old
     * players before it makes new ones.
     */
    private static SoundPlayer soundPlayer;
    private static MediaPlayer backgroundMusic;

    private static RelativeLayout root;
    private static Activity THIS;
    /**
     * Screen view ids in push order: the last entry is the visible top screen and the first is the
     * main menu.
     */
    private static ArrayList<Integer> viewStack = new ArrayList<>();

    /**
     * The background step does nothing, so the splash stays up only until onPostExecute runs on
     * the UI thread and calls onCreateDone.
     */
    private AsyncTask<Activity, Void, Void> splashTask = new AsyncTask<Activity, Void, Void>() {

        @Override
        protected Void doInBackground(Activity... params) {
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    onCreateDone();
                }
            });
        }

    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // requestFeature must run before setContentView, or the framework throws.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.splash);
        // THIS is the context later used to build the exit dialog, which Back can open on the
        // splash too.
        THIS = this;
        loadSharedPreferences();
        GamePreferences.setUp(this);
        splashTask.execute(this);
        // A recreated activity releases the players of the one before.
        if (soundPlayer != null) {
            soundPlayer.release();
            backgroundMusic.release();
        }
        soundPlayer = new SoundPlayer(this);
        backgroundMusic = MediaPlayer.create(this, R.raw.theme_sound);
        // The theme loops, so it keeps going until it is paused; it starts only through
        // playThemeSound or playPause.
        backgroundMusic.setLooping(true);
    }

    private void loadSharedPreferences() {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = settings.edit();
        GameSettings.setUp(settings, editor);
    }


    /**
     * Replaces the splash with the main layout, loads the banner ad and sets root, which every
     * static stack method reads. For this instance, root is not set until this runs.
     */
    public void onCreateDone() {
        setContentView(R.layout.activity_main);
        AdView adView = (AdView) this.findViewById(R.id.adView);
        adView.loadAd(new AdRequest());
        adView.bringToFront();
        root = (RelativeLayout) findViewById(R.id.root_layout);

        configureStack();
    }

    /**
     * Hides every screen and empties the stack, which a recreated activity finds still filled, so
     * only screens pushed on the stack become visible.
     */
    private static void configureStack() {
        for (int i = 0; i < root.getChildCount(); i++) {
            root.getChildAt(i).setVisibility(View.INVISIBLE);
        }
        viewStack.clear();
        // With the stack just cleared, hideFather has nothing to hide; withSound is false, so the
        // menu appears silently.
        pushStack(R.id.main_menu, !GameSettings.getBooleanOrDeffault(GameSettings.DBACKGROUND_KEY, true), false);
    }

    /**
     * Pushing the id that is already on top does nothing. Otherwise the method may hide the old
     * top, then resets the new screen with true and brings it to the front, visible. The "in"
     * sound plays only when the stack then holds more than two entries. For example, with [menu,
     * A], pushing B makes the size 3 and plays it, while pushing A onto [menu] does not.
     */
    public static void pushStack(int resid, boolean hideFather, boolean withSound) {
        // The Integer from the list is unboxed against the int, so ids are compared by value.
        if (viewStack.size() > 0 && viewStack.get(viewStack.size() - 1) == resid) {
            return;
        }
        if (hideFather && viewStack.size() >= 1) {
            root.findViewById(viewStack.get(viewStack.size() - 1)).setVisibility(View.INVISIBLE);
        }
        ((Reset) root.findViewById(resid)).reset(true);
        root.findViewById(resid).bringToFront();
        root.findViewById(resid).setVisibility(View.VISIBLE);
        viewStack.add(resid);
        if (withSound && viewStack.size() > 2)
            playSound(R.raw.in);
    }

    public static void playSound(int id) {
        if (GameSettings.getBooleanOrDeffault(GameSettings.SOUND_KEY, true))
            soundPlayer.playShortResource(id);
    }

    public static void playPause() {
        if (backgroundMusic.isPlaying()) {
            backgroundMusic.pause();
        } else {
            backgroundMusic.start();
        }
    }

    public static void playThemeSound() {
        if (GameSettings.getBooleanOrDeffault(GameSettings.THEMESOUND_KEY, true))
            backgroundMusic.start();
    }

    public static void stopThemeSound() {
        if (GameSettings.getBooleanOrDeffault(GameSettings.THEMESOUND_KEY, true))
            backgroundMusic.pause();
    }


    /**
     * With one screen or none left, the method asks to exit instead of popping. Otherwise it hides
     * and removes the top, then shows the new top.
     */
    public static void popStack(boolean withSound) {
        if (viewStack.size() <= 1) {
            exitGame();
        } else {
            root.findViewById(viewStack.get(viewStack.size() - 1)).setVisibility(View.INVISIBLE);
            viewStack.remove(viewStack.size() - 1);
            // The screen is reset with false only if it was hidden, that is, if the popped screen
            // was pushed with hideFather. A screen left visible underneath keeps its state.
            if (root.findViewById(viewStack.get(viewStack.size() - 1)).getVisibility() != View.VISIBLE) {
                ((Reset) root.findViewById(viewStack.get(viewStack.size() - 1))).reset(false);
            }
            root.findViewById(viewStack.get(viewStack.size() - 1)).setVisibility(View.VISIBLE);
            if (withSound)
                playSound(R.raw.out);
        }
    }


    public static void setVisibility(int id, int visibility) {
        root.findViewById(id).setVisibility(visibility);
    }

    /**
     * which counts down from the top, and 0 is returned when out of range. With [menu, A], 0 gives
     * A, 1 gives menu, and 2 gives 0.
     */
    public static int getFromBack(int which) {
        if (viewStack.size() - which > 0) {
            return viewStack.get(viewStack.size() - which - 1);
        } else {
            return 0;
        }
    }

    /**
     * which counts up from the bottom, where 0 is the main menu; the result is 0 when which is not
     * below the stack size.
     */
    public static int getFromFront(int which) {
        if (viewStack.size() > which) {
            return viewStack.get(which);
        } else {
            return 0;
        }
    }


    // function to show alert to exit the game
    private static void exitGame() {
        // Declare the AlertDialog
        final AlertDialog alertDialog = new AlertDialog.Builder(THIS).create();
        // Initialize the components
        alertDialog.setTitle("Confirm Exit");
        // set the content message
        alertDialog.setMessage("Are you sure you want to exit Flow?");

        // click Yes and the app exits
        alertDialog.setButton2("Yes",
                new DialogInterface.OnClickListener() {

                    public void onClick(
                            DialogInterface dialog,
                            int which) {
                        // Kill the process
                        android.os.Process.killProcess(android.os.Process.myPid());
                    }
                });

        // click No and the dialog disappears
        alertDialog.setButton3("No", new DialogInterface
                .OnClickListener() {
            public void onClick(DialogInterface dialog,
                                int which) {
                // Just dismiss the AlertDialog
                alertDialog.dismiss();
            }
        });

        alertDialog.show();
    }

    @Override
    public void onPause() {
        super.onPause();

        // This lookup is null until onCreateDone has set the main layout, so on the splash the
        // countdown is left alone.
        GameScreen2 g2 = (GameScreen2) findViewById(R.id.game_screen2);
        if (g2 != null) {
            GameScreen2.pauseCountDown();
        }

        if (backgroundMusic != null) {
            // Pause the music
            backgroundMusic.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        GameScreen2 g2 = (GameScreen2) findViewById(R.id.game_screen2);
        if (g2 != null) {
            GameScreen2.resumeCountDown();
        }

        // playThemeSound restarts the music only when the theme setting is on.
        if (backgroundMusic != null) {
            // Resume the music
            playThemeSound();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = true;
        // Only the first Back event pops a screen, and that event is consumed. Repeats from a held
        // Back, and all other keys, get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            popStack(true);
        } else {
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }
}
