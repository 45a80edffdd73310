/*
 * Checks that the main menu shows over the invisible game screen at start and again after a
 * recreation.
 */
package pelvotix.freeflow;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;

import pelvotix.freeflow.activity.MainActivity;

public class MainMenuTest extends AppTest {

	@Test
	public void startShowsTheMainMenu() throws Exception {
		assertEquals(R.id.main_menu, MainActivity.getFromBack(0));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.main_menu).getVisibility());
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.game_screen).getVisibility());
		// recreated, as on rotation, the activity shows the menu again on a stack of one
		controller.recreate();
		awaitMenu();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.main_menu).getVisibility());
		// Reading the stack from the front and from the back gives the same screen.
		assertEquals(R.id.main_menu, MainActivity.getFromFront(0));
		assertEquals(R.id.main_menu, MainActivity.getFromBack(0));
	}
}
