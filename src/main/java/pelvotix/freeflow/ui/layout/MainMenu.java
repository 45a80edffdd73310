/*
 * Main menu view. It inflates the menu layout, wires four buttons, then calls reset(false). Two
 * buttons set the static GamePreferences.gameType before leaving the menu: 1 before pushing the
 * level-pack screen on MainActivity's stack, and 2 before starting the TimePicker activity.
 * Settings starts its own activity, and About builds a dialog on the spot.
 */
package pelvotix.freeflow.ui.layout;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import pelvotix.freeflow.GamePreferences;
import pelvotix.freeflow.R;
import pelvotix.freeflow.Reset;
import pelvotix.freeflow.activity.MainActivity;
import pelvotix.freeflow.activity.SettingsActivity;
import pelvotix.freeflow.activity.TimePicker;
import pelvotix.freeflow.ui.CustomButton;
import pelvotix.freeflow.ui.MyProgressDialog;

public class MainMenu extends LinearLayout implements Reset {

	private TextView mMainTitle;
	private CustomButton chooseFlow, timeFlow, settingsButton, aboutButton;

	/**
	 * Both constructors run the same initView, so a menu built in code and one inflated from XML
	 * get identical wiring.
	 */
	public MainMenu(Context context) {
		super(context);
		initView();
	}

	public MainMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	private void initView() {
		LayoutInflater.from(getContext()).inflate(R.layout.main_menu_layout,
				this);
		chooseFlow = (CustomButton) findViewById(R.id.feel_flow_button);
		chooseFlow.setOnClickListener(feelFlowClickListener);
		timeFlow = (CustomButton) findViewById(R.id.time_flow_button);
		timeFlow.setOnClickListener(timeFlowClickListener);
		settingsButton = (CustomButton) findViewById(R.id.settings_button_s);
		settingsButton.setOnClickListener(settingsClickListener);
		aboutButton = (CustomButton) findViewById(R.id.about_btn);
		aboutButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// A new layout and dialog are built on every click and no field keeps them, so
				// each press shows a fresh dialog.
				final LinearLayout aboutLayout = (LinearLayout) ((LayoutInflater) getContext()
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
						.inflate(R.layout.about_dialog, null);
				final MyProgressDialog aboutDialog = new MyProgressDialog(
						getContext());
				// Android requires the title feature to be requested before setContentView. The
				// transparent background and fullscreen flag let the inflated layout fill the
				// dialog window.
				aboutDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				aboutDialog.setContentView(aboutLayout);
				aboutDialog.getWindow().setBackgroundDrawableResource(
						R.color.transparent);
				aboutDialog.getWindow().addFlags(
						WindowManager.LayoutParams.FLAG_FULLSCREEN);
				Button back = (Button) aboutLayout.findViewById(R.id.back);
				back.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						aboutDialog.cancel();
					}
				});
				aboutDialog.show();
			}
		});
		mMainTitle = (TextView) findViewById(R.id.main_title);
		// This call must stay last, because reset uses chooseFlow, timeFlow and settingsButton,
		// which are null until assigned above.
		reset(false);
	}

	private View.OnClickListener feelFlowClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			GamePreferences.gameType = 1;
			MainActivity.pushStack(R.id.level_pack, true, true);
		}
	};

	private View.OnClickListener timeFlowClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			GamePreferences.gameType = 2;
			Intent intent = new Intent(getContext(), TimePicker.class);
			getContext().startActivity(intent);
		}
	};

	private View.OnClickListener settingsClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			Intent intent = new Intent(getContext(), SettingsActivity.class);
			getContext().startActivity(intent);
		}
	};

	@Override
	public void reset(boolean isLoad) {
		chooseFlow.reset(isLoad);
		timeFlow.reset(isLoad);
		settingsButton.reset(isLoad);
	}
}
