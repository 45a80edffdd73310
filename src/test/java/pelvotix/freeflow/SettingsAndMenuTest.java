/*
 * Drives the settings screen, the about and exit dialogs and the theme music from the main menu.
 * Settings are changed by clicking views in a SettingsActivity started from the menu's intent.
 * Their effects are then checked in the game: no sound, no auto path and the chosen endpoint
 * shape. Music and sounds are read through AppTest's reflection on MainActivity's static players.
 */
package pelvotix.freeflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.CheckBox;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

import pelvotix.freeflow.activity.MainActivity;
import pelvotix.freeflow.activity.SettingsActivity;
import pelvotix.freeflow.ui.GameSettings;
import pelvotix.freeflow.ui.GameTable;

/**
 * Native graphics mode makes Canvas draw real pixels, so the bitmaps compared below differ when
 * the shape does.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsAndMenuTest extends AppTest {

	private static boolean checked(SettingsActivity s, int id) {
		return ((CheckBox) s.findViewById(id)).isChecked();
	}

	private static MediaPlayer music() throws Exception {
		return (MediaPlayer) staticField(MainActivity.class, "backgroundMusic");
	}

	@Test
	public void settingsShowAndSaveEachValueAndTheGameFollowsThem() throws Exception {
		// This is saved before Settings opens, so the auto path checkbox must show the stored
		// value.
		GameSettings.writeBoolean(GameSettings.AUTOPATH_KEY, true);
		SettingsActivity s = startFromMenu(R.id.settings_button_s, SettingsActivity.class);
		assertTrue(checked(s, R.id.sound_on));
		assertTrue(checked(s, R.id.theme_sound));
		assertTrue(checked(s, R.id.auto_path));
		assertTrue(checked(s, R.id.shape_circle));
		assertTrue(music().isPlaying());

		s.findViewById(R.id.sound_on).performClick();
		s.findViewById(R.id.theme_sound).performClick();
		assertFalse(music().isPlaying());
		s.findViewById(R.id.theme_sound).performClick();
		assertTrue(music().isPlaying());
		// The third click turns the theme off for good.
		s.findViewById(R.id.theme_sound).performClick();
		s.findViewById(R.id.auto_path).performClick();
		s.findViewById(R.id.shape_triangle).performClick();
		// A second click leaves the triangle checked, as a radio button does; 3 is its index in
		// TableItem's shape order.
		s.findViewById(R.id.shape_triangle).performClick();
		assertTrue(checked(s, R.id.shape_triangle));
		assertFalse(checked(s, R.id.shape_circle));
		assertEquals(3, GameSettings.getShapeType());
		assertFalse(GameSettings.getBooleanOrDeffault(GameSettings.SOUND_KEY, true));
		s.findViewById(R.id.go_back).performClick();
		assertTrue(s.isFinishing());
		// Resuming the menu after Settings closes must not restart the music turned off there.
		controller.resume();
		assertFalse(music().isPlaying());

		GameTable table = openFirstLevel();
		// Sound is off, so entering a level plays nothing.
		assertFalse(soundPlayed(R.raw.level_enter));
		// without auto path a jump across the board draws nothing
		drag(table, cells(0, 0, 2, 2));
		assertEquals(1, table.level.solution.paths[3].size());
		// the endpoint at (0,0) is drawn in the shape that Settings holds when the board is drawn
		Bitmap triangle = redraw(table);
		GameSettings.saveShapeType(0);
		assertFalse(triangle.sameAs(redraw(table)));
		GameSettings.saveShapeType(3);
		assertTrue(triangle.sameAs(redraw(table)));
	}

	private Bitmap redraw(GameTable table) {
		// The test relies on refresh re-running each cell's reset, which reads the shape from
		// GameSettings again, so each bitmap shows the shape saved just before.
		top().findViewById(R.id.refresh_level).performClick();
		View view = table.getChildAt(table.level.nrPoints);
		Bitmap b = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(b));
		return b;
	}

	@Test
	public void theAboutDialogOpensFromTheMenuAndItsBackButtonClosesIt() {
		click(R.id.about_btn);
		Dialog about = ShadowDialog.getLatestDialog();
		assertTrue(about.isShowing());
		about.findViewById(R.id.back).performClick();
		assertFalse(about.isShowing());
	}

	@Test
	public void backReturnsToTheScreenBeforeAndOnTheMenuAsksToExit() throws Exception {
		openFirstPack();
		assertTrue(soundPlayed(R.raw.in));
		back();
		assertEquals(R.id.level_pack, MainActivity.getFromBack(0));
		assertTrue(soundPlayed(R.raw.out));
		back();
		assertEquals(R.id.main_menu, MainActivity.getFromBack(0));

		back();
		AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Confirm Exit", shadowOf(exit).getTitle().toString());
		// The neutral button only dismisses the dialog and the process lives; the negative one
		// below kills it.
		exit.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		idle(0);
		assertFalse(exit.isShowing());
		assertFalse(ShadowProcess.wasKilled(android.os.Process.myPid()));
		back();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle(0);
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}

	@Test
	public void theThemeMusicPlaysWhileTheAppIsInFront() throws Exception {
		assertTrue(music().isPlaying());
		// Pausing stops the music, and resuming starts it again.
		controller.pause();
		assertFalse(music().isPlaying());
		controller.resume();
		assertTrue(music().isPlaying());
	}
}
