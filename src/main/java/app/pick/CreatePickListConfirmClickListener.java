/*
 * Confirms the order choice in the create-pick dialog. It collects the ids of checked orders into
 * a fresh JSONArray stored as selectedOrderIds, closes the dialog when at least one order is
 * checked, and writes a summary into summaryView. filteredOrders decides the source: when it is
 * empty, orderItems is read; otherwise only filtered entries count. With nothing checked, a short
 * toast appears and the dialog stays open, but selectedOrderIds is still replaced by an empty
 * array.
 */
package app.pick;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;

import com.example.arcomdriver.InventoryWMS.Pick.CreatePickList;

import java.io.PrintStream;

import org.json.JSONArray;


public final class CreatePickListConfirmClickListener implements View.OnClickListener {
    public final CreatePickList createPickList;
    public final Dialog dialog;
    public final AppCompatTextView summaryView;

    public CreatePickListConfirmClickListener(CreatePickList createPickList, Dialog dialog, AppCompatTextView summaryView) {
        this.createPickList = createPickList;
        this.dialog = dialog;
        this.summaryView = summaryView;
    }

    @Override
    public final void onClick(View view) {
        int i;
        CreatePickList pickList = this.createPickList;
        // The array is replaced on every confirm, so ids from an earlier confirm never carry over.
        JSONArray selectedIds = new JSONArray();
        pickList.selectedOrderIds = selectedIds;

        int checkedCount;
        int filteredCheckedCount;
        String overallLabel;
        PrintStream out;
        StringBuilder builder;
        if (pickList.filteredOrders.size() == 0) {
            checkedCount = 0;
            for(i =0; i<pickList.orderItems.size(); ++i) {
                if (pickList.orderItems.get(i).selected) {
                    checkedCount = checkedCount + 1;
                    pickList.selectedOrderIds.put(pickList.orderItems.get(i).id);
                }
            }

            PrintStream printStream = System.out;
            String countForChecked = "Countforchecked:";
            androidx.activity.ScreenUtils.printLabeled(countForChecked, checkedCount, printStream);
            // With zero checked, the summary step below still runs and sets summaryView to an
            // empty string.
            if (checkedCount == 0) {
                String addItems = "Add Items";
                Toast toast = Toast.makeText(pickList.activityContext, addItems, Toast.LENGTH_SHORT);
                toast.show();
            } else {
                this.dialog.dismiss();
                // Clearing the filter here means the next confirm reads orderItems; the filtered
                // branch below does not clear it.
                pickList.filteredOrders.clear();
            }

            // Fewer than three checked orders are shown by name, otherwise only the count
            if(checkedCount<3) {
                String summary = "";
                for(i = 0; i<pickList.orderItems.size(); ++i) {
                    if (pickList.orderItems.get(i).selected) {
                        // The first checked name becomes the whole summary, so the joined text
                        // never starts with the separator.
                        if (summary.length() == 0){
                            summary = pickList.orderItems.get(i).name;
                        } else summary = androidx.activity.ScreenUtils.builderOf(summary, ",").append(pickList.orderItems.get(i).name).toString();
                    }
                }
                this.summaryView.setText(summary);
            } else {
                // For example, five checked orders show "5 Selected" and no names.
                this.summaryView.setText(checkedCount + " Selected");
            }

            out = System.out;
            overallLabel = "overall selected:";
            builder = new StringBuilder(overallLabel);
            androidx.emoji2.text.WidgetUtils.printAppended(builder, checkedCount, out);
        } else {
            // Only filtered entries are counted, so a checked order outside the current filter
            // adds no id and no name to the summary.
            filteredCheckedCount = 0;
            for (i = 0; i<pickList.filteredOrders.size(); ++i) {
                if (pickList.filteredOrders.get(i).selected) {
                    filteredCheckedCount = filteredCheckedCount + 1;
                    pickList.selectedOrderIds.put(pickList.filteredOrders.get(i).id);
                }
            }

            PrintStream printStream = System.out;
            String countForChecked = "Countforchecked:";
            androidx.activity.ScreenUtils.printLabeled(countForChecked, filteredCheckedCount, printStream);
            // As in the branch above, an empty selection shows the toast and leaves the dialog
            // open; only a non-empty one closes it.
            if (filteredCheckedCount == 0) {
                String addItems = "Add Items";
                Toast toast = Toast.makeText(pickList.activityContext, addItems, Toast.LENGTH_SHORT);
                toast.show();
            } else {
                this.dialog.dismiss();
            }

            if(filteredCheckedCount<3) {
                String summary = "";
                for(i = 0; i<pickList.filteredOrders.size(); ++i) {
                    if (pickList.filteredOrders.get(i).selected) {
                        if (summary.length() == 0){
                            summary = pickList.filteredOrders.get(i).name;
                        } else summary = androidx.activity.ScreenUtils.builderOf(summary, ",").append(pickList.filteredOrders.get(i).name).toString();
                    }
                }
                this.summaryView.setText(summary);
            } else {
                this.summaryView.setText(filteredCheckedCount + " Selected");
            }

            out = System.out;
            overallLabel = "overall selected:";
            builder = new StringBuilder(overallLabel);
            androidx.emoji2.text.WidgetUtils.printAppended(builder, filteredCheckedCount, out);
        }
    }
}
