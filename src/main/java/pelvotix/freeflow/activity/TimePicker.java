/*
 * Lets the player pick a board size and a time limit, and stores both in GamePreferences static
 * fields. The size radio group writes gameTableSize each time its checked button changes. Each of
 * the four time buttons, when clicked, records its seconds, sets the level to 0, closes this
 * activity, starts the countdown and pushes the game screen onto MainActivity's stack. The
 * level-enter sound then plays.
 */
package pelvotix.freeflow.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioGroup;

import java.util.ArrayList;

import pelvotix.freeflow.GamePreferences;
import pelvotix.freeflow.R;
import pelvotix.freeflow.ui.CustomButton;
import pelvotix.freeflow.ui.GameScreen2;

public class TimePicker extends Activity {
    private CustomButton mGoBack;

    private RadioGroup size_picker;
    private ArrayList<CustomButton> timeButtons = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedBundle) {
        super.onCreate(savedBundle);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.time_picker_activity);
        mGoBack = (CustomButton) this.findViewById(R.id.go_back);
        mGoBack.setOnClickListener(goBackClickListener);
        size_picker = (RadioGroup) findViewById(R.id.size_picker);
        size_picker.setOnCheckedChangeListener(size_checked);
        // The listener is already attached, so checking size5 here writes a size of 5 at once,
        // before the player chooses anything.
        size_picker.check(R.id.size5);
        timeButtons.add((CustomButton) findViewById(R.id.time30s));
        timeButtons.add((CustomButton) findViewById(R.id.time1m));
        timeButtons.add((CustomButton) findViewById(R.id.time2m));
        timeButtons.add((CustomButton) findViewById(R.id.time4m));
        // seconds doubles after each button: the four buttons get 30, 60, 120 and 240 in order.
        int seconds = 30;
        for (int i = 0; i < timeButtons.size(); i++) {
            // fSeconds holds the value from before the doubling, so each listener keeps its own
            // duration.
            final int fSeconds = seconds;
            seconds *= 2;
            timeButtons.get(i).setIndex(fSeconds);
            timeButtons.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GamePreferences.timeToPlay = fSeconds;
                    GamePreferences.level = 0;
                    TimePicker.this.finish();
                    GameScreen2.startCountDown(fSeconds);
                    // hideFather hides the screen under the game. withSound is false, so
                    // level_enter plays instead of the "in" sound.
                    MainActivity.pushStack(R.id.game_screen2, true, false);
                    MainActivity.playSound(R.raw.level_enter);
                }
            });
        }
        reset(false);

    }

    private RadioGroup.OnCheckedChangeListener size_checked = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            switch (checkedId) {
                case R.id.size9:
                    GamePreferences.gameTableSize = 9;
                    break;
                case R.id.size8:
                    GamePreferences.gameTableSize = 8;
                    break;
                case R.id.size7:
                    GamePreferences.gameTableSize = 7;
                    break;
                case R.id.size6:
                    GamePreferences.gameTableSize = 6;
                    break;
                case R.id.size5:
                    GamePreferences.gameTableSize = 5;
                default:
                    break;
            }
            // reset reads the checked button again and writes the same size, so the result matches
            // the switch above.
            reset(false);
        }
    };

    /**
     * Derives gameTableSize from the checked radio button. An id outside the five cases, including
     * -1 for nothing checked, leaves the stored size unchanged.
     */
    public void reset(boolean isLoad) {
        int checked = size_picker.getCheckedRadioButtonId();
        switch (checked) {
            case R.id.size9:
                GamePreferences.gameTableSize = 9;
                break;
            case R.id.size8:
                GamePreferences.gameTableSize = 8;
                break;
            case R.id.size7:
                GamePreferences.gameTableSize = 7;
                break;
            case R.id.size6:
                GamePreferences.gameTableSize = 6;
                break;
            case R.id.size5:
                GamePreferences.gameTableSize = 5;
            default:
                break;
        }

    }

    /**
     * Closing returns to the screen below without starting a game; the chosen size stays stored.
     */
    private View.OnClickListener goBackClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            TimePicker.this.finish();
        }
    };
}
