/*
 * Applies the advanced search. It reads the criteria held on the activity and in the dialog,
 * narrows allOrders through a fixed chain of stages, and shows the result in displayedOrders. Each
 * stage takes the previous stage's list and passes it through unchanged when its criterion is
 * empty. The final list is deduplicated and ordered by ProductComparator before the adapter is
 * notified and the dialog is dismissed.
 */
package com.example.arcomdriver.InventoryWMS.PurchaseOrder;

import android.view.View;
import android.widget.Toast;

import app.host.ProductComparator;
import app.model.PoItem;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TreeSet;

public final class ApplySearchClick implements View.OnClickListener
{
    public final AdvancedSearchClick searchClick;

    public ApplySearchClick(AdvancedSearchClick searchClick)
    {
        this.searchClick = searchClick;
    }

    @Override
    public void onClick(View v)
    {
        // When no criterion is set, a toast asks for one and the dialog stays open. "MM/DD/YYYY"
        // is the text of a date field with nothing picked. filterVendor "All" passes this check
        // but is treated as empty below, so choosing only "All" shows every order.
        if (searchClick.activity.filterVendor.equals("") && searchClick.activity.filterNumber.equals("") && searchClick.activity.filterSalesRep.equals("") && searchClick.activity.filterFromDate.getText().toString().equals("MM/DD/YYYY") && searchClick.activity.filterToDate.getText().toString().equals("MM/DD/YYYY") &&
                (searchClick.activity.poNumberInput.getText().toString().equals("")))
        {
            Toast.makeText(searchClick.activity, "Select options to search!!", Toast.LENGTH_SHORT).show();
        }
        else
        {
            String filterFromDate, filterToDate, filterVendor;
            if (searchClick.activity.filterFromDate.getText().toString().equals("MM/DD/YYYY"))
            {
                filterFromDate = "";
            }
            else
            {
                filterFromDate = searchClick.activity.filterFromDate.getText().toString();
            }

            if (searchClick.activity.filterToDate.getText().toString().equals("MM/DD/YYYY"))
            {
                filterToDate = "";
            }
            else
            {
                filterToDate = searchClick.activity.filterToDate.getText().toString();
            }

            if (searchClick.activity.filterVendor.equals("All"))
            {
                filterVendor = "";
            }
            else
            {
                filterVendor = searchClick.activity.filterVendor;
            }

            final String filterNumber = searchClick.activity.filterNumber;
            final String filterSalesRep = searchClick.activity.filterSalesRep;

            final String filterPoNumber = searchClick.activity.poNumberInput.getText().toString().trim();

            System.gc();
            searchClick.activity.displayedOrders.clear();

            ArrayList<PoItem> filterlistStatus = new ArrayList<>();
            // Stages run in this order: filterVendor is compared with orderStatus, filterNumber
            // with vendorName, and filterSalesRep with salesRep. All three use exact,
            // case-sensitive equality.
            if (filterVendor.equals(""))
            {
                filterlistStatus.addAll(searchClick.activity.allOrders);
            }
            else
            {
                for (int i = 0; i < searchClick.activity.allOrders.size(); i++)
                {
                    if (searchClick.activity.allOrders.get(i).orderStatus.equals(filterVendor))
                    {
                        filterlistStatus.add(searchClick.activity.allOrders.get(i));
                    }
                }
            }

            ArrayList<PoItem> filterlistVendor = new ArrayList<>();
            if (filterNumber.equals(""))
            {
                filterlistVendor.addAll(filterlistStatus);
            }
            else
            {
                for (int i = 0; i < filterlistStatus.size(); i++)
                {
                    if (filterlistStatus.get(i).vendorName.equals(filterNumber))
                    {
                        filterlistVendor.add(filterlistStatus.get(i));
                    }
                }
            }

            ArrayList<PoItem> filterlistOrder = new ArrayList<>();
            if (filterSalesRep.equals(""))
            {
                filterlistOrder.addAll(filterlistVendor);
            }
            else
            {
                for (int i = 0; i < filterlistVendor.size(); i++)
                {
                    System.out.println("FilterlistOrder2:" + filterlistVendor.get(i).createdByName);
                    System.out.println("FilterlistOrder2:" + filterSalesRep);
                    if (filterlistVendor.get(i).salesRep.equals(filterSalesRep))
                    {
                        filterlistOrder.add(filterlistVendor.get(i));
                    }
                }
            }

            ArrayList<PoItem> filterlistFromDate = new ArrayList<>();
            String ForMattedDate = "";
            // Dates match a single day, not a range. The from-date is compared with submitDate and
            // the to-date with dateFulfilled, each converted from yyyy-MM-dd'T'HH:mm:ss to
            // MM/dd/yyyy. parse ignores any text after the seconds, such as milliseconds.
            if (filterFromDate.equals(""))
            {
                filterlistFromDate.addAll(filterlistOrder);
            }
            else
            {
                // Filter orders by submit date
                for (int i = 0; i < filterlistOrder.size(); i++)
                {
                    try
                    {
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                        // A submitDate that does not parse leaves ForMattedDate empty, so that
                        // order never equals a picked date. The same holds for dateFulfilled in
                        // the next stage.
                        Date date = sdf.parse(filterlistOrder.get(i).submitDate);

                        SimpleDateFormat myFormat = new SimpleDateFormat("MM/dd/yyyy");
                        ForMattedDate = myFormat.format(date);
                    }
                    catch (ParseException e)
                    {
                        e.printStackTrace();
                        ForMattedDate = "";
                    }

                    if (ForMattedDate.equals(filterFromDate))
                    {
                        filterlistFromDate.add(filterlistOrder.get(i));
                    }
                }
            }

            ArrayList<PoItem> filterlistToDate = new ArrayList<>();
            String ForMattedDuedate = "";
            if (filterToDate.equals(""))
            {
                filterlistToDate.addAll(filterlistFromDate);
            }
            else
            {
                // Filter orders by fulfilled date
                for (int i = 0; i < filterlistFromDate.size(); i++)
                {
                    try
                    {
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                        Date date = sdf.parse(filterlistFromDate.get(i).dateFulfilled);

                        SimpleDateFormat myFormat = new SimpleDateFormat("MM/dd/yyyy");
                        ForMattedDuedate = myFormat.format(date);
                    }
                    catch (ParseException e)
                    {
                        e.printStackTrace();
                        ForMattedDuedate = "";
                    }

                    if (ForMattedDuedate.equals(filterToDate))
                    {
                        filterlistToDate.add(filterlistFromDate.get(i));
                    }
                }
            }

            ArrayList<PoItem> filterlistOrdernumber = new ArrayList<>();
            // The PO number is matched as a case-sensitive substring, so the contains check also
            // covers exact equality. Input "12" keeps both PO-120 and PO-312.
            if (filterPoNumber.equals(""))
            {
                filterlistOrdernumber.addAll(filterlistToDate);
            }
            else
            {
                for (int i = 0; i < filterlistToDate.size(); i++)
                {
                    if (filterlistToDate.get(i).orderNumber.equals(filterPoNumber) || filterlistToDate.get(i).orderNumber.contains(filterPoNumber))
                    {
                        filterlistOrdernumber.add(filterlistToDate.get(i));
                    }
                }
            }

            searchClick.activity.displayedOrders.clear();

            System.out.println("FilterlistOrder6:" + filterlistOrdernumber.size());

            // The TreeSet drops orders that ProductComparator ranks equal and returns the rest in
            // the comparator's order.
            final TreeSet<PoItem> treeset = new TreeSet<>(new ProductComparator());

            treeset.addAll(filterlistOrdernumber);
            final ArrayList<PoItem> newList = new ArrayList<>(treeset);

            final ArrayList<PoItem> items = new ArrayList<>();
            for (int i = 0; i < newList.size(); i++)
            {
                System.out.println("newList.get(i).getOrdernumber():" + newList.get(i).id);
                items.add(newList.get(i));
            }
            System.out.println("SOMEBACKUP:" + items.size());
            searchClick.activity.displayedOrders.addAll(newList);
            searchClick.activity.orderAdapter.notifyDataSetChanged();

            // An empty result swaps the list for the no-record animation and text.
            if (searchClick.activity.displayedOrders.size() == 0)
            {
                searchClick.activity.noInvoiceAnim.setVisibility(View.VISIBLE);
                searchClick.activity.recyclerView.setVisibility(View.GONE);
                searchClick.activity.noRecordText.setVisibility(View.VISIBLE);
            }
            else
            {
                searchClick.activity.noInvoiceAnim.setVisibility(View.GONE);
                searchClick.activity.recyclerView.setVisibility(View.VISIBLE);
                searchClick.activity.noRecordText.setVisibility(View.GONE);
            }
            // The dialog closes only after a search that passed the empty-criteria check.
            searchClick.activity.advSearchDialog.dismiss();
        }
    }
}
