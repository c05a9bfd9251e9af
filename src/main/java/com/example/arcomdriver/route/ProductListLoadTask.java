/*
 * Opens a non-cancelable dialog listing the products of one order and keeps the order's load state
 * in step with it. run builds the dialog and its RecyclerView and shows a loading spinner. It then
 * refills the shared loadedProducts and addedNames lists from the orderNames entries whose size
 * matches status. Closing the dialog counts the loaded products and writes the resulting state and
 * count into records at position.
 */
package com.example.arcomdriver.route;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.OrderProductLoadAdapter;
import app.model.OrderProduct;
import recycler.ItemSpacingDecoration;
import recycler.RecyclerItemClickListener;

import com.bmobile.order.R;

import java.util.ArrayList;

public final class ProductListLoadTask implements Runnable
{public final Activity_RouteLoadingWMS activity; public final String position; public final String status;
    /**
     * position is the row in records, given as text, and status is compared with the size of each
     * orderNames entry to pick the products.
     */
    public ProductListLoadTask(Activity_RouteLoadingWMS activity, String position, String status)
    {
        this.activity = activity;
        this.position = position;
        this.status = status;
    }
    @SuppressLint({"Range", "MissingInflatedId"})
    @Override public final void run()
    {
        Activity_RouteLoadingWMS activity=this.activity;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View inflate = activity.getLayoutInflater().inflate(R.layout.activity_order_products_list,null);
        AlertDialog.Builder alertParams = builder;
        alertParams.setView(inflate);
        alertParams.setCancelable(false);
        AlertDialog dialog = androidx.activity.ScreenUtils.showDialog(builder,false);
        // Loading indicator shown while the product list is filled
        AlertDialog.Builder productBuilder = new AlertDialog.Builder(activity,R.style.LoadingStyle);
        productBuilder.setCancelable(false);
        productBuilder.setView(activity.getLayoutInflater().inflate(R.layout.layout_avi,null));
        // The spinner stays up until the first list update runs on the UI thread, or until the
        // empty check at the end.
        AlertDialog loadingDialog=productBuilder.create();
        loadingDialog.show();
        AppCompatImageView appCompatImageView = (AppCompatImageView)inflate.findViewById(R.id.close_img);
        activity.orderRecycler = (RecyclerView)inflate.findViewById(R.id.rc_orderProducts);

        // The adapter gets activity.loadedProducts itself, which is filled below and announced
        // with notifyDataSetChanged.
        activity.productAdapter=new OrderProductLoadAdapter(activity.loadedProducts);
        LinearLayoutManager linearLayoutManager= new LinearLayoutManager(activity);
        activity.orderRecycler.setLayoutManager(linearLayoutManager);
        androidx.emoji2.text.WidgetUtils.setDefaultAnimator(activity.orderRecycler);
        activity.orderRecycler.addItemDecoration(new ItemSpacingDecoration(activity));
        activity.orderRecycler.setAdapter(activity.productAdapter);
        RecyclerView recyclerView=activity.orderRecycler;
        // Row taps go through ProductListItemCallback, which wires each row's refresh image.
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(activity, recyclerView, new ProductListItemCallback(this)));
        appCompatImageView.setOnClickListener(new View.OnClickListener()
        {
            @SuppressLint("NotifyDataSetChanged") @Override public void onClick(View view)
            {
                dialog.dismiss();
                // State follows the counts: none loaded gives "NotLoaded", all loaded gives
                // "Loaded", and anything else gives "Partially Loaded". For example, 3 products
                // with 2 loaded give "Partially Loaded" and status "2".
                if (activity.addedNames.size()>0)
                {
                    if (activity.loadedProducts.size()==activity.addedNames.size())
                    {
                        // position has to parse as an int and be a valid index into records,
                        // otherwise the click throws.
                        activity.records.get(Integer.parseInt(position)).state = "Loaded";
                    }
                    else
                    {activity.records.get(Integer.parseInt(position)).state = "Partially Loaded";
                    }
                }
                else
                {activity.records.get(Integer.parseInt(position)).state = "NotLoaded";
                }

                activity.statusAdapter.notifyItemChanged(Integer.parseInt(position));
                // status holds the loaded count as text, so the row is refreshed again after it
                // changes.
                activity.records.get(Integer.parseInt(position)).status= String.valueOf(activity.addedNames.size());
                activity.statusAdapter.notifyItemChanged(Integer.parseInt(position));
                System.out.println("---EyeList.size--" + activity.loadedProducts.size());
                System.out.println("---AddedList.size--" + activity.addedNames.size());
            }
        });
        // Both lists are shared with the activity and the adapter, so they are emptied before the
        // refill to avoid keeping a previous order's products.
        ArrayList<OrderProduct> arrayList=activity.loadedProducts;
        if (arrayList.size()>0)
        {
            arrayList.clear();
        }
        ArrayList<String> arrayList1=activity.addedNames;
        if (arrayList1.size()>0)
        {
            arrayList1.clear();
        }
        for (int i = 0; i<activity.orderNames.size(); i++)
        {
            if (activity.orderNames.get(i).size.equals(status))
            {
                arrayList.add(new OrderProduct(activity.orderNames.get(i).id,activity.orderNames.get(i).name,activity.orderNames.get(i).kind, activity.orderNames.get(i).status,activity.orderNames.get(i).uri,activity.orderNames.get(i).size,activity.orderNames.get(i).path));
                if (activity.orderNames.get(i).status.equals("Loaded"))
                {
                    // Only the count of addedNames is used, so the list stores the status text
                    // itself.
                    arrayList1.add(activity.orderNames.get(i).status);
                }

            }
            // This update is posted once per orderNames entry, whether it matches or not, so the
            // spinner closes even when nothing matches.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.productAdapter.notifyDataSetChanged();
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                }
            });
        }
        // With no entries the loop posts nothing, so the spinner is dismissed here instead.
        if (activity.orderNames.isEmpty())
        {
            loadingDialog.dismiss();
        }
    }


}
