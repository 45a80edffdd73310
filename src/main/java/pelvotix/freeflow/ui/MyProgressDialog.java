package pelvotix.freeflow.ui;

import android.app.Dialog;
import android.content.Context;

import pelvotix.freeflow.R;

public class MyProgressDialog extends Dialog {

	public MyProgressDialog(Context context) {
		// The int passed to super is Dialog's theme argument.
		super(context, R.layout.about_dialog);
		
	}

}
