package pelvotix.freeflow;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;

import pelvotix.freeflow.activity.MainActivity;

public class MainMenuTest extends AppTest {

	@Test
	public void startShowsTheMainMenu() {
		assertEquals(R.id.main_menu, MainActivity.getFromBack(0));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.main_menu).getVisibility());
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.game_screen).getVisibility());
	}
}
