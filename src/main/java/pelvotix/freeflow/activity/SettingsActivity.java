/*
 * Shows the settings screen. Three check boxes write the sound, theme-music and auto-path flags to
 * GameSettings as they change. Four shape boxes act as one exclusive choice, saved as an index
 * from 0 to 3. Each box is set from the stored value before its listener is attached, so that
 * first setChecked writes nothing back. While this screen is in front, theme music plays through
 * MainActivity's static helpers, and only when the theme setting is on.
 */
package pelvotix.freeflow.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import pelvotix.freeflow.R;
import pelvotix.freeflow.ui.CustomButton;
import pelvotix.freeflow.ui.GameSettings;

public class SettingsActivity extends Activity {

    private CustomButton backBtn;
    private CheckBox sound;
    private CheckBox themeSound;
    private CheckBox autoPath;
    private CheckBox circle;
    private CheckBox star;
    private CheckBox hexagon;
    private CheckBox triangle;
    private LinearLayout shapePicker;

    @Override
    public void onCreate(Bundle savedBundle) {
        // requestFeature has to come before setContentView, which is why the window flags are set
        // before any content.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedBundle);
        setContentView(R.layout.settings_activity);
        backBtn = (CustomButton) findViewById(R.id.go_back);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SettingsActivity.this.finish();
            }
        });

        sound = (CheckBox) findViewById(R.id.sound_on);
        sound.setChecked(GameSettings.getBooleanOrDeffault(GameSettings.SOUND_KEY, true));
        sound.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                GameSettings.writeBoolean(GameSettings.SOUND_KEY, isChecked);
            }
        });

        themeSound = (CheckBox) findViewById(R.id.theme_sound);
        themeSound.setChecked(GameSettings.getBooleanOrDeffault(GameSettings.THEMESOUND_KEY, true));
        themeSound.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                GameSettings.writeBoolean(GameSettings.THEMESOUND_KEY, isChecked);
                // playPause flips the music by whether it is playing now; it does not read
                // isChecked.
                MainActivity.playPause();
            }
        });

        autoPath = (CheckBox) findViewById(R.id.auto_path);
        // Auto-path is read with getBoolean, while sound and theme use the defaulting reader with
        // true.
        autoPath.setChecked(GameSettings.getBoolean(GameSettings.AUTOPATH_KEY));
        autoPath.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                GameSettings.writeBoolean(GameSettings.AUTOPATH_KEY, isChecked);
            }
        });

        shapePicker = (LinearLayout) findViewById(R.id.shape_picker);
        circle = (CheckBox) findViewById(R.id.shape_circle);
        star = (CheckBox) findViewById(R.id.shape_star);
        hexagon = (CheckBox) findViewById(R.id.shape_hexagon);
        triangle = (CheckBox) findViewById(R.id.shape_triangle);
        initCheckShapes();
        // Shape boxes use click listeners rather than change listeners. By the time onClick runs,
        // the tap has already toggled the box, so clearing all four and then rechecking the tapped
        // one always leaves exactly one checked, even when the tapped box was already on. The
        // indices are circle 0, star 1, hexagon 2 and triangle 3.
        circle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                unCheckShapes();
                GameSettings.saveShapeType(0);
                ((CheckBox) v).setChecked(true);
            }
        });
        star.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                unCheckShapes();
                GameSettings.saveShapeType(1);
                ((CheckBox) v).setChecked(true);
            }
        });
        hexagon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                unCheckShapes();
                GameSettings.saveShapeType(2);
                ((CheckBox) v).setChecked(true);
            }
        });
        triangle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                unCheckShapes();
                GameSettings.saveShapeType(3);
                ((CheckBox) v).setChecked(true);
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();

        // Music starts only if the theme setting is on; playThemeSound checks that setting.
        MainActivity.playThemeSound();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Leaving the screen pauses the music under the same theme-setting check, so with the
        // setting off it is left as it is.
        MainActivity.stopThemeSound();
    }


    /**
     * The same order as the indices saved by the click listeners.
     */
    private void unCheckShapes() {
        CheckBox[] checks = new CheckBox[]{
                circle,
                star,
                hexagon,
                triangle};
        for (CheckBox c : checks) {
            c.setChecked(false);
        }
    }

    /**
     * Checks the box at the stored index, so type 1 checks the star. An index of 4 or more leaves
     * every box unchecked.
     */
    private void initCheckShapes() {
        unCheckShapes();
        int type = GameSettings.getShapeType();
        CheckBox[] checks = new CheckBox[]{
                circle,
                star,
                hexagon,
                triangle};
        if (type < checks.length)
            checks[type].setChecked(true);
    }
}
