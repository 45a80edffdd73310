package pelvotix.freeflow.ui;

import android.app.Dialog;
import android.content.Context;

public class MyProgressDialog extends Dialog {

	public MyProgressDialog(Context context) {
		// The app's full-screen theme, which the content layout set by the caller fills.
		super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		
	}

}
