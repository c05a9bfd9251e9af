package app.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.bmobile.order.R;

/**
 * 展示信息工具类
 * */
public final class MessageHelper {

    /**
     * Set by PositiveClickListener and NegativeClickListener and read after a blocking dialog
     * returns. It is one shared static, so only one confirm dialog should be pending at a time.
     */
    public static boolean confirmed;

    /***
     * 展示Toast信息
     * */
	public static void showToast(Context context, String message) {
		// The toast uses a custom layout, so the message goes into reportstxtToast instead of a
		// plain text toast.
		View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).
				inflate(R.layout.reportscustomtoast, null);
		((TextView) view.findViewById(R.id.reportstxtToast)).setText(message);
		Toast toast = new Toast(context);
		toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setView(view);
		toast.show();
	}
	
	/**
	 * Displays a message box. When wait is set, the calling thread is blocked
	 * until the user dismisses the message box.
	 */
	@SuppressWarnings("deprecation")
	public static void showDialog(final Context context, String title, String message, 
			final boolean wait) {		
		AlertDialog dlg = new AlertDialog.Builder(context).create();
		dlg.setTitle(title);
		dlg.setMessage(message);
		dlg.setButton(AlertDialog.BUTTON_NEUTRAL, "OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		// The dismiss listener handles every way the dialog closes, not just the OK button, so a
		// blocked caller is always released.
		dlg.setOnDismissListener(new DialogInterface.OnDismissListener() {
			public void onDismiss(DialogInterface dialog) {
				// The handler is created on the thread that runs onDismiss, so its message goes
				// into the same loop that showDialog entered.
				Handler handler = new LoopExitHandler();
				if (wait) {
					Message msg = handler.obtainMessage();
					handler.sendMessage(msg);
				}
			}
		});
		dlg.show();
		
		// With wait set, a nested Looper.loop() keeps processing UI events, which lets the dialog
		// respond while this call is held here.
		if (wait) {
			/*
	    	 * Blocking the thread until the dialog box is dismissed:
	    	 * the handler throws a RuntimeException to leave the loop, which is caught here.
	    	 */
	    	try {
	    		Looper.loop();
	    	} 
	    	catch (Exception e) {}
		}
	}


    /***
     * 抛出异常以退出Looper.loop()
     * */
    public static final class LoopExitHandler extends Handler {
	    /**
	     * The exception is the only way out of the nested Looper.loop(); showDialog catches it.
	     */
	    @Override
	    public final void handleMessage(Message msg) {
	        throw new RuntimeException();
	    }
	}
	
	
}
