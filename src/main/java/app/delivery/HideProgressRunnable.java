package app.delivery;

/***
 * 隐藏进度条，显示内容
 *
 * */
public final class HideProgressRunnable implements Runnable {
    public final OrdersResponseCallback holder;

    public HideProgressRunnable(OrdersResponseCallback holder) {
        this.holder = holder;
    }

    /**
     * Refreshes the adapter after orderItems was filled from the response, then closes the loading
     * dialog if it is showing.
     */
    public final void run() {
        this.holder.activity.adapter.notifyDataSetChanged();
        System.out.println("Progress UI");
        if (this.holder.activity.loadingDialog != null && this.holder.activity.loadingDialog.isShowing()) {
            System.out.println("progress dismissed");
            this.holder.activity.loadingDialog.dismiss();
        }
    }
}
