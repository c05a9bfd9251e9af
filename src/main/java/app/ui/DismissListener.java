/*
 * On dialog dismiss, posts a message to a new handler whose handleMessage throws RuntimeException.
 * A caller blocked in Looper.loop() on that thread leaves the loop by catching that exception, as
 * MessageHelper.showDialog does.
 */
package app.ui;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;

/***
 *对话框关闭时通过handler结束消息循环
 * */
public final class DismissListener implements DialogInterface.OnDismissListener {
    public final void onDismiss(DialogInterface dialog) {
        Handler handler = new DismissHandler();
        Message msg = handler.obtainMessage();
        handler.sendMessage(msg);
    }


    /***
     * 抛出异常以结束消息循环
     * */
    public static final class DismissHandler extends Handler {
        public final void handleMessage(Message msg) {
            throw new RuntimeException();
        }
    }
}
