/*
 * Shows a full-screen dialog behind the CCPay login, with an optional logo drawable as the window
 * background and one "点击进入" button in the center. It closes when the button is tapped or when its
 * handler gets any message, which CCPaySDKPlugin sends after a verified login.
 */
package com.zenvoza.usdk.plugin;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.zenvoza.usdk.bridge.AbsSDKPlugin;

public class LoginSelectDialog extends Dialog {
	Activity activity;

	public LoginSelectDialog(Activity context) {
		super(context);
		this.activity=context;
		// The window is stretched to match its parent before content is set, so the backdrop
		// covers the whole screen.
		WindowManager.LayoutParams lpParams = this.getWindow().getAttributes();
		lpParams.width = WindowManager.LayoutParams.MATCH_PARENT;
		lpParams.height = WindowManager.LayoutParams.MATCH_PARENT;
		this.getWindow().setAttributes(lpParams);

		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.HORIZONTAL);
		layout.setGravity(Gravity.CENTER);

		int resid = AbsSDKPlugin.getResId("cgx_game_logo", "drawable", context);
		Log.e("cgxsdk", "resid=" + resid);
		// A zero id means the logo drawable was not found, so the window keeps its default
		// background.
		if (resid != 0) {
			this.getWindow().setBackgroundDrawableResource(resid);
		}

		Button kaishiyouxi = new Button(context);
		kaishiyouxi.setBackgroundResource(AbsSDKPlugin.getResId("kaishiyouxi",
				"drawable", context));
		kaishiyouxi.setText("点击进入");
		kaishiyouxi.setTextSize(25);

		kaishiyouxi.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Log.i("cgxsdk", "onClick");
				dissmiss();
			}
		});


		LinearLayout.LayoutParams bparams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		bparams.rightMargin = 30;
		layout.addView(kaishiyouxi, bparams);
		int[] screens = getScreenSize(context);

		// The content size is the display's pixel width and height, taken from the application
		// context.
		this.setContentView(layout, new ViewGroup.LayoutParams(screens[0],
				screens[1]));
	}
	
	private void dissmiss(){
		dismiss();
	}

	/**
	 * The no-argument Handler binds to the looper of the thread that builds the dialog, so its
	 * messages are handled there; msg.what is logged but does not change the outcome.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			Log.i("egsdk", "msg = " + msg.what);
			dissmiss();
		};
	};
	
	public Handler getmHandler() {
		return mHandler;
	}

	/**
	 * Replaces the handler that getmHandler returns; the plugin only sends to whatever handler is
	 * current.
	 */
	public void setmHandler(Handler mHandler) {
		this.mHandler = mHandler;
	}

	private int[] getScreenSize(Context context) {
		DisplayMetrics dm = context.getApplicationContext().getResources().getDisplayMetrics();
		int[] data = new int[2];
		data[0] = dm.widthPixels;
		data[1] = dm.heightPixels;
		return data;
	}

}
