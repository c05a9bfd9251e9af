/*
 * Closes the delivery-orders screen's loading dialog after a failed orders request; the null and
 * isShowing checks make a second run do nothing.
 */
package app.delivery;

/***
 *
 * 请求失败时关闭加载对话框
 * */
public final class DismissProgressTask implements Runnable {
    public final OrdersResponseCallback holder;

    public DismissProgressTask(OrdersResponseCallback holder) {
        this.holder = holder;
    }

    public final void run() {
        OrdersResponseCallback holder = this.holder;
        if (holder.activity.loadingDialog != null && holder.activity.loadingDialog.isShowing()) {
            holder.activity.loadingDialog.dismiss();
        }
    }
}
