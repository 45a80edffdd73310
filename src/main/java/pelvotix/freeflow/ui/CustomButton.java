package pelvotix.freeflow.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.ScaleAnimation;
import android.widget.Button;

import pelvotix.freeflow.GamePreferences;
import pelvotix.freeflow.Reset;

/**
 * The button of every screen. A pack row keeps its pack id, and a time button its index.
 */
public class CustomButton extends Button implements Reset {

	private String pack;
	private int index;

	public CustomButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setPack(String pack) {
		this.pack = pack;
	}

	public String getPack() {
		return pack;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	/**
	 * Gives the button its pack colour, which LevelPack reads back from the text colour.
	 */
	public void initialize() {
		setTextColor(GamePreferences.getRandomColor());
	}

	@Override
	public void reset(boolean isLoad) {
		// scale animation
		ScaleAnimation anim = new ScaleAnimation(0f, 1f, 1f, 1f,
				ScaleAnimation.RELATIVE_TO_SELF, .5f,
				ScaleAnimation.RELATIVE_TO_SELF, .5f);
		anim.setDuration(300);
		startAnimation(anim);
	}
}
