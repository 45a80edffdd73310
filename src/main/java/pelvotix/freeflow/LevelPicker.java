/*
 * Shows the level-selection screen for the pack stored in GamePreferences. The constructor
 * inflates nothing; reset builds the view lazily and rebuilds it only when the selected pack
 * differs from lastPackId. A HorizontalPager and a RadioGroup of page buttons are kept in step in
 * both directions. Checking a radio button moves the pager to that screen, and a pager switch
 * checks the matching button. lastPackId is static, so its value is shared by every instance.
 */
package pelvotix.freeflow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import pelvotix.freeflow.activity.MainActivity;
import pelvotix.freeflow.ui.CustomButton;
import pelvotix.freeflow.ui.HorizontalPager;

public class LevelPicker extends LinearLayout implements Reset {
	private HorizontalPager mPager;
	private CustomButton mGoBack;
	private RadioGroup mScreenPicker;
	private TextView mTitle;
	public static String lastPackId;
	
	public LevelPicker(Context context, AttributeSet attrs) {
		super(context, attrs);		
	}
	
	private void initView() {
		Context context = getContext();
		// Each pack has its own layout named after the numeric part of the pack id
		int packLayout = context.getResources().getIdentifier("zpack_"+GamePreferences.packId.split("_")[0], "layout", context.getPackageName());
		LayoutInflater mInflater = LayoutInflater.from(context);
		mInflater.inflate(packLayout, this);
		mGoBack = (CustomButton) findViewById(R.id.go_back);
		mGoBack.setOnClickListener(goback_clicked);
		
		mTitle = (TextView) findViewById(R.id.level_picker_title);
		
		mPager = (HorizontalPager) findViewById(R.id.horizontal_pager);
		mPager.setOnScreenSwitchListener(onScreenSwitchListener);
		
		mScreenPicker = (RadioGroup) findViewById(R.id.screen_picker);
		mScreenPicker.setOnCheckedChangeListener(screenCheckedChangeListener);
	}
	
	@Override
	public void reset(boolean forward) {
		// lastPackId is static and can already match from another instance, so the mTitle == null
		// test makes sure this instance's views exist before they are used below. removeAllViews
		// clears the previous pack's layout before inflating again.
		if (lastPackId == null || lastPackId.compareTo(GamePreferences.packId) != 0 || mTitle == null) {
			removeAllViews();
			initView();
			lastPackId = GamePreferences.packId;
		}
		// The title color and the pager reset run on every entry, whether or not the layout was
		// rebuilt.
		mTitle.setTextColor(GamePreferences.packColor);
		mPager.reset(forward);
	}
	
	private OnClickListener goback_clicked = new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			MainActivity.popStack(true);
		}
	};
	
	private RadioGroup.OnCheckedChangeListener screenCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
		
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			// Radio ids map to screens 0 through 4, and any other id is ignored.
			switch(checkedId) {
			case R.id.radio_s_0:
				mPager.setCurrentScreen(0, true);
				break;
			case R.id.radio_s_1:
				mPager.setCurrentScreen(1, true);
				break;
			case R.id.radio_s_2:
				mPager.setCurrentScreen(2, true);
				break;
			case R.id.radio_s_3:
				mPager.setCurrentScreen(3, true);
				break;
			case R.id.radio_s_4:
				mPager.setCurrentScreen(4, true);
				break;
			default:;
			}
		}
	};
	
	private final HorizontalPager.OnScreenSwitchListener onScreenSwitchListener = new HorizontalPager.OnScreenSwitchListener() {
		@Override
		public void onScreenSwitched(final int screen) {
			// This is the reverse mapping. A screen above 4 leaves the radio selection unchanged.
			switch(screen) {
			case 0:
				mScreenPicker.check(R.id.radio_s_0);
				break;
			case 1:
				mScreenPicker.check(R.id.radio_s_1);
				break;
			case 2:
				mScreenPicker.check(R.id.radio_s_2);
				break;
			case 3:
				mScreenPicker.check(R.id.radio_s_3);
				break;
			case 4:
				mScreenPicker.check(R.id.radio_s_4);
				break;
			default:;
			}
		}
	};
}
