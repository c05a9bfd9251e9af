/*
 * Defines and owns the app's local SQLite schema: thirty tables for users, customers, orders,
 * invoices, products, shipments and lookup lists. The platform helper calls onCreate once, when a
 * database file is first opened on a device. It calls onUpgrade when the file's stored schema
 * version is lower than the one given to the constructor. onUpgrade migrates nothing: it drops
 * every table and runs onCreate again, so both methods must name the same set of tables. Every
 * column except the integer primary keys is TEXT NOT NULL, so numbers, flags and dates are stored
 * as strings and each insert must supply every column.
 */
package app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The inherited getWritableDatabase and getReadableDatabase open the file lazily, and onCreate or
 * onUpgrade runs inside that first open call, not in the constructor.
 */
public final class DatabaseHelper extends SQLiteOpenHelper {


    public DatabaseHelper(Context context) {
        // Names the database file "DSD", keeps the default cursor factory (null) and sets schema
        // version 70. Raising the 70 is what makes existing installs run onUpgrade, and because
        // onUpgrade drops every table, any raise wipes every locally stored row.
        super(context, "DSD", null, 70);
    }

    /**
     * Runs inside a transaction that the helper opens. If any statement here throws, no table is
     * kept, the version stays unset and the next open tries again. No statement refers to another
     * table, so their order carries no meaning.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // user_primary_id is the local AUTOINCREMENT key, so SQLite never reuses a value, even
        // after deletes. user_id is a separate TEXT column, and nothing here makes it unique, so
        // storing the same user twice gives two rows; the same holds for the id columns of the
        // other keyed tables.
        db.execSQL("create table user(user_primary_id INTEGER PRIMARY KEY AUTOINCREMENT,user_id TEXT NOT NULL,user_name TEXT NOT NULL,token TEXT NOT NULL,Email TEXT NOT NULL,SignID TEXT NOT NULL,Userimage TEXT NOT NULL,syncStatus TEXT NOT NULL);");
        // Flags and dates such as isactive, isdeleted and createdon are TEXT, so a filter must
        // match the exact stored string. Since every column is NOT NULL, an insert that leaves any
        // of them out is rejected with a constraint error.
        db.execSQL("create table customer(customer_primary_id INTEGER PRIMARY KEY AUTOINCREMENT,Id TEXT NOT NULL,customername TEXT NOT NULL,customertypeid TEXT NOT NULL,status TEXT NOT NULL,businessname TEXT NOT NULL,vatnumber TEXT NOT NULL,gstnumber TEXT NOT NULL,pannumber TEXT NOT NULL,customerurl TEXT NOT NULL,vendorid TEXT NOT NULL,taxisapplicable TEXT NOT NULL,billingaddressid TEXT NOT NULL,shippingaddressid TEXT NOT NULL,deliveryaddressid TEXT NOT NULL,isactive TEXT NOT NULL,uuid TEXT NOT NULL,isdisabled TEXT NOT NULL,disabledby TEXT NOT NULL,disabledbehalfof TEXT NOT NULL,isdeleted TEXT NOT NULL,deletedby TEXT NOT NULL,deletedbehalfof TEXT NOT NULL,deletedon TEXT NOT NULL,createdby TEXT NOT NULL,createdbehalfof TEXT NOT NULL,createdon TEXT NOT NULL,modifiedby TEXT NOT NULL,modifiedbehalfof TEXT NOT NULL,modifiedon TEXT NOT NULL,agent TEXT NOT NULL,datafromtypeid TEXT NOT NULL,datafromid TEXT NOT NULL,tenantid TEXT NOT NULL,website TEXT NOT NULL,industry TEXT NOT NULL,isprimaryaddress TEXT NOT NULL,sid TEXT NOT NULL,customernumber TEXT NOT NULL,externalid TEXT NOT NULL,externalupdated TEXT NOT NULL,istaxable TEXT NOT NULL,taxID TEXT NOT NULL,netTermsID TEXT NOT NULL,isonlyallowsale TEXT NOT NULL);");
        // Amounts like totalamount and discountpercentage are TEXT, so ORDER BY or > on them
        // compares strings: "9.50" sorts after "10.00". The creation time column here is spelled
        // creratedon, unlike createdon in customer and invoices, and queries on this table must
        // use that exact name.
        db.execSQL("create table orders(order_primary_id INTEGER PRIMARY KEY AUTOINCREMENT,order_id TEXT NOT NULL,order_name TEXT NOT NULL,billtoaddressid TEXT NOT NULL,customerid TEXT NOT NULL,customeridtype TEXT NOT NULL,datefulfilled TEXT NOT NULL,description TEXT NOT NULL,discountamount TEXT NOT NULL,timestamp TEXT NOT NULL,transactioncurrencyid TEXT NOT NULL,exchangerate TEXT NOT NULL,discountamountbase TEXT NOT NULL,discountpercentage TEXT NOT NULL,freightamount TEXT NOT NULL,freightamountbase TEXT NOT NULL,freighttermscode TEXT NOT NULL,ispricelocked TEXT NOT NULL,lastbackofficesubmit TEXT NOT NULL,opportunityid TEXT NOT NULL,ordernumber TEXT NOT NULL,paymenttermscode TEXT NOT NULL,paymenttermscode_display TEXT NOT NULL,pricelevelid TEXT NOT NULL,pricingerrorcode TEXT NOT NULL,prioritycode TEXT NOT NULL,quoteid TEXT NOT NULL,requestdeliveryby TEXT NOT NULL,shippingmethodcode TEXT NOT NULL,shippingmethodcode_display TEXT NOT NULL,shiptoaddressid TEXT NOT NULL,statecode TEXT NOT NULL,submitdate TEXT NOT NULL,submitstatus TEXT NOT NULL,submitstatusdescription TEXT NOT NULL,totalamount TEXT NOT NULL,totalamountbase TEXT NOT NULL,totalamountlessfreight TEXT NOT NULL,totalamountlessfreightbase TEXT NOT NULL,totaldiscountamount TEXT NOT NULL,totaldiscountamountbase TEXT NOT NULL,totallineitemamount TEXT NOT NULL,totallineitemamountbase TEXT NOT NULL,totallineitemdiscountamount TEXT NOT NULL,totallineitemdiscountamountbase TEXT NOT NULL,totaltax TEXT NOT NULL,totaltaxbase TEXT NOT NULL,willcall TEXT NOT NULL,isdisabled TEXT NOT NULL,disabledby TEXT NOT NULL,disabledbehalfof TEXT NOT NULL,isdeleted TEXT NOT NULL,deletedby TEXT NOT NULL,deletedbehalfof TEXT NOT NULL,deletedon TEXT NOT NULL,createdby TEXT NOT NULL,createdbehalfof TEXT NOT NULL,creratedon TEXT NOT NULL,modifiedby TEXT NOT NULL,modifiedbehalfof TEXT NOT NULL,modifiedon TEXT NOT NULL,agent TEXT NOT NULL,salesrepid TEXT NOT NULL,pricingdate TEXT NOT NULL,datafromtypeid TEXT NOT NULL,datafromid TEXT NOT NULL,tenantid TEXT NOT NULL,isactive TEXT NOT NULL,deliverynote TEXT NOT NULL,shipnote TEXT NOT NULL,termsconditions TEXT NOT NULL,memo TEXT NOT NULL,cancellationreason TEXT NOT NULL,comments TEXT NOT NULL,cancellationDate TEXT NOT NULL,poreferencenum TEXT NOT NULL,confirmedby TEXT NOT NULL,confirmeddate TEXT NOT NULL,notes TEXT NOT NULL,warehouseid TEXT NOT NULL,customeristaxable TEXT NOT NULL,netStatus TEXT NOT NULL,SyncStatus TEXT NOT NULL,lastsyncon TEXT NOT NULL,draftnumber TEXT NOT NULL,shipmenttypeid TEXT NOT NULL,or_taxId TEXT NOT NULL,or_termsId TEXT NOT NULL,or_dueDate TEXT NOT NULL,or_discountid TEXT NOT NULL,deductionamount TEXT NOT NULL,additionalamount TEXT NOT NULL);");
        // orderid links a shipment to an order by value only; no foreign key is declared, so
        // deleting an order leaves its shipment rows in place.
        db.execSQL("create table shipment(ship_primary_id INTEGER PRIMARY KEY AUTOINCREMENT,shipment_id TEXT NOT NULL,orderid TEXT NOT NULL,shipmentnumber TEXT NOT NULL,shipmentdate TEXT NOT NULL,shipstatus TEXT NOT NULL,shipmethod TEXT NOT NULL,delivereddatetime TEXT NOT NULL,deliveredby TEXT NOT NULL,deliverynotes TEXT NOT NULL,warehouseid TEXT NOT NULL,datafromtypeid TEXT NOT NULL,datafromid TEXT NOT NULL);");
        db.execSQL("create table orderstatus(orderstatus_primary_id INTEGER PRIMARY KEY AUTOINCREMENT,orderstatus_id TEXT NOT NULL,orderstatus_name TEXT NOT NULL);");
        db.execSQL("create table cancelreason(cancelreason_primary_id INTEGER PRIMARY KEY AUTOINCREMENT,cancelreason_id TEXT NOT NULL,cancelreason_name TEXT NOT NULL);");
        // The image and file columns are NOT NULL like the rest, so an asset lacking one has to be
        // stored with some string rather than left empty of a value.
        db.execSQL("create table Productsassets(Products_assets_primary_id INTEGER PRIMARY KEY AUTOINCREMENT,Products_assets_id TEXT NOT NULL,Products_assets_name TEXT NOT NULL,Products_assets_productid TEXT NOT NULL,Products_assets_image TEXT NOT NULL,Products_assets_file TEXT NOT NULL,Products_assets_type TEXT NOT NULL,Products_assets_default TEXT NOT NULL,Products_assets_active TEXT NOT NULL);");
        db.execSQL("create table salesrep(salesrep_primary_id INTEGER PRIMARY KEY AUTOINCREMENT,salesrep_id TEXT NOT NULL,salesrep_name TEXT NOT NULL);");
        db.execSQL("create table deliveryrep(delivery_rep_primary_id INTEGER PRIMARY KEY AUTOINCREMENT,delivery_rep_id TEXT NOT NULL,delivery_rep_name TEXT NOT NULL,delivery_rep_email TEXT NOT NULL);");
        // The column named _id is an ordinary TEXT value, not the row key; wh_primary_id is the
        // INTEGER key that aliases SQLite's rowid. wh_onhand is TEXT, so stock counts need parsing
        // before arithmetic.
        db.execSQL("create table Wh_Product(wh_primary_id INTEGER PRIMARY KEY AUTOINCREMENT,_id TEXT NOT NULL,wh_pid TEXT NOT NULL,wh_id TEXT NOT NULL,wh_location TEXT NOT NULL,wh_onhand TEXT NOT NULL);");
        // config_value is stored as TEXT whatever it represents, so any numeric or boolean setting
        // read from it has to be converted by the reader.
        db.execSQL("create table config(config_primary_id INTEGER PRIMARY KEY AUTOINCREMENT,config_id TEXT NOT NULL,config_name TEXT NOT NULL,config_value TEXT NOT NULL,config_type TEXT NOT NULL);");
        db.execSQL("create table fulfillment(fulfillment_primary_id INTEGER PRIMARY KEY AUTOINCREMENT,fulfillment_id TEXT NOT NULL,fulfillment_name TEXT NOT NULL,Full_isdefault TEXT NOT NULL);");
        db.execSQL("create table warehouse(warehouse_primary_id INTEGER PRIMARY KEY AUTOINCREMENT,warehouse_id TEXT NOT NULL,warehouse_name TEXT NOT NULL,isprimarywarehouse TEXT NOT NULL);");
        // all_product_price and all_available are TEXT, so price or availability arithmetic needs
        // parsing first, and sorting on them is by string.
        db.execSQL("create table all_product(all_product_primary_id INTEGER PRIMARY KEY AUTOINCREMENT,all_product_id TEXT NOT NULL,all_product_number TEXT NOT NULL,all_product_name TEXT NOT NULL,all_product_price TEXT NOT NULL,all_product_status TEXT NOT NULL,all_product_img TEXT NOT NULL,all_upsc TEXT NOT NULL,all_istax TEXT NOT NULL,all_description TEXT NOT NULL,all_available TEXT NOT NULL);");
        db.execSQL("create table address(address_primary_id INTEGER PRIMARY KEY AUTOINCREMENT,address_id TEXT NOT NULL,line1 TEXT NOT NULL,line2 TEXT NOT NULL,line3 TEXT NOT NULL,stateorprovince TEXT NOT NULL,addresstypecode TEXT NOT NULL,country TEXT NOT NULL,city TEXT NOT NULL,postalcode TEXT NOT NULL,postofficebox TEXT NOT NULL,name TEXT NOT NULL,isprimaryaddress TEXT NOT NULL,isactive TEXT NOT NULL,domainEvents TEXT NOT NULL);");
        // Line rows point to their order through orderid by value; pid is a TEXT column separate
        // from the integer key Orderproducts_primary_id.
        db.execSQL("create table Orderproducts(Orderproducts_primary_id INTEGER PRIMARY KEY AUTOINCREMENT,pid TEXT NOT NULL,orderid TEXT NOT NULL,productid TEXT NOT NULL,priceperunit TEXT NOT NULL,baseamount TEXT NOT NULL,quantity TEXT NOT NULL,productname TEXT NOT NULL,itemistaxable TEXT NOT NULL,warehouseid TEXT NOT NULL,customerpriceid TEXT NOT NULL);");
        // Unlike the tables above, Customerguide and the five tables after it declare no primary
        // key. Each row gets only SQLite's hidden rowid, so identical rows can sit side by side;
        // the TEXT id column does not prevent that.
        db.execSQL("create table Customerguide(customerid TEXT NOT NULL,productid TEXT NOT NULL,useoninvoice TEXT NOT NULL,quantity TEXT NOT NULL,statusid TEXT NOT NULL,id TEXT NOT NULL,isactive TEXT NOT NULL,uuid TEXT NOT NULL,createdon TEXT NOT NULL,modifiedon TEXT NOT NULL);");
        // One row carries productid, customerid, groupid and zoneid together, and since all are
        // NOT NULL, each row must hold a string in every one of them.
        db.execSQL("create table Productexclude(productid TEXT NOT NULL,customerid TEXT NOT NULL,groupid TEXT NOT NULL,zoneid TEXT NOT NULL,id TEXT NOT NULL,isactive TEXT NOT NULL,uuid TEXT NOT NULL,isdisabled TEXT NOT NULL,disabledby TEXT NOT NULL,disabledbehalfof TEXT NOT NULL,isdeleted TEXT NOT NULL,deletedby TEXT NOT NULL,deletedbehalfof TEXT NOT NULL,deletedon TEXT NOT NULL,createdby TEXT NOT NULL,createdbehalfof TEXT NOT NULL,createdon TEXT NOT NULL,modifiedby TEXT NOT NULL,modifiedbehalfof TEXT NOT NULL,modifiedon TEXT NOT NULL,agent TEXT NOT NULL,datafromtypeid TEXT NOT NULL,datafromid TEXT NOT NULL,tenantid TEXT NOT NULL,domainEvents TEXT NOT NULL);");
        // Groupp and Zone share the same column set apart from their name column. Customergroup
        // and Customerzone link customers to them through groupid and zoneid stored as text.
        db.execSQL("create table Groupp(groupname TEXT NOT NULL,description TEXT NOT NULL,id TEXT NOT NULL,isactive TEXT NOT NULL,uuid TEXT NOT NULL,isdisabled TEXT NOT NULL,disabledby TEXT NOT NULL,disabledbehalfof TEXT NOT NULL,isdeleted TEXT NOT NULL,deletedby TEXT NOT NULL,deletedbehalfof TEXT NOT NULL,deletedon TEXT NOT NULL,createdby TEXT NOT NULL,createdbehalfof TEXT NOT NULL,createdon TEXT NOT NULL,modifiedby TEXT NOT NULL,modifiedbehalfof TEXT NOT NULL,modifiedon TEXT NOT NULL,agent TEXT NOT NULL,datafromtypeid TEXT NOT NULL,datafromid TEXT NOT NULL,tenantid TEXT NOT NULL,domainEvents TEXT NOT NULL);");
        db.execSQL("create table Zone(zonename TEXT NOT NULL,description TEXT NOT NULL,id TEXT NOT NULL,isactive TEXT NOT NULL,uuid TEXT NOT NULL,isdisabled TEXT NOT NULL,disabledby TEXT NOT NULL,disabledbehalfof TEXT NOT NULL,isdeleted TEXT NOT NULL,deletedby TEXT NOT NULL,deletedbehalfof TEXT NOT NULL,deletedon TEXT NOT NULL,createdby TEXT NOT NULL,createdbehalfof TEXT NOT NULL,createdon TEXT NOT NULL,modifiedby TEXT NOT NULL,modifiedbehalfof TEXT NOT NULL,modifiedon TEXT NOT NULL,agent TEXT NOT NULL,datafromtypeid TEXT NOT NULL,datafromid TEXT NOT NULL,tenantid TEXT NOT NULL,domainEvents TEXT NOT NULL);");
        db.execSQL("create table Customergroup(customerid TEXT NOT NULL,groupid TEXT NOT NULL,id TEXT NOT NULL,isactive TEXT NOT NULL,uuid TEXT NOT NULL,isdisabled TEXT NOT NULL,disabledby TEXT NOT NULL,disabledbehalfof TEXT NOT NULL,isdeleted TEXT NOT NULL,deletedby TEXT NOT NULL,deletedbehalfof TEXT NOT NULL,deletedon TEXT NOT NULL,createdby TEXT NOT NULL,createdbehalfof TEXT NOT NULL,createdon TEXT NOT NULL,modifiedby TEXT NOT NULL,modifiedbehalfof TEXT NOT NULL,modifiedon TEXT NOT NULL,agent TEXT NOT NULL,datafromtypeid TEXT NOT NULL,datafromid TEXT NOT NULL,tenantid TEXT NOT NULL,domainEvents TEXT NOT NULL);");
        db.execSQL("create table Customerzone(zoneid TEXT NOT NULL,customerid TEXT NOT NULL,id TEXT NOT NULL,isactive TEXT NOT NULL,uuid TEXT NOT NULL,isdisabled TEXT NOT NULL,disabledby TEXT NOT NULL,disabledbehalfof TEXT NOT NULL,isdeleted TEXT NOT NULL,deletedby TEXT NOT NULL,deletedbehalfof TEXT NOT NULL,deletedon TEXT NOT NULL,createdby TEXT NOT NULL,createdbehalfof TEXT NOT NULL,createdon TEXT NOT NULL,modifiedby TEXT NOT NULL,modifiedbehalfof TEXT NOT NULL,modifiedon TEXT NOT NULL,agent TEXT NOT NULL,datafromtypeid TEXT NOT NULL,datafromid TEXT NOT NULL,tenantid TEXT NOT NULL,domainEvents TEXT NOT NULL);");

        db.execSQL("create table invoiceformat(invoice_primary_id INTEGER PRIMARY KEY AUTOINCREMENT,invoice_id TEXT NOT NULL,invoice_name TEXT NOT NULL,invoice_value TEXT NOT NULL);");
        db.execSQL("create table currency(currency_primary_id INTEGER PRIMARY KEY AUTOINCREMENT,currency_id TEXT NOT NULL,currency_name TEXT NOT NULL,currency_symbol TEXT NOT NULL,currency_code TEXT NOT NULL);");
        // cs_tax_percent is TEXT, so a rate has to be parsed before it is applied to any amount.
        db.execSQL("create table cs_tax(cs_tax_primary_id INTEGER PRIMARY KEY AUTOINCREMENT,cs_tax_id TEXT NOT NULL,cs_tax_percent TEXT NOT NULL,cs_tax_stateis TEXT NOT NULL,cs_tax_name TEXT NOT NULL,cs_tax_code TEXT NOT NULL);");
        db.execSQL("create table terms(terms_primary_id INTEGER PRIMARY KEY AUTOINCREMENT,terms_id TEXT NOT NULL,terms_name TEXT NOT NULL,terms_days TEXT NOT NULL);");
        // discount_startdate and discount_enddate are TEXT, so a range check compares strings. It
        // orders dates correctly only when both sides use one fixed-width format such as
        // yyyy-MM-dd.
        db.execSQL("create table discount(discount_primary_id INTEGER PRIMARY KEY AUTOINCREMENT,discount_id TEXT NOT NULL,discount_name TEXT NOT NULL,discount_typename TEXT NOT NULL,discount_startdate TEXT NOT NULL,discount_enddate TEXT NOT NULL,discount_status TEXT NOT NULL,discount_typeid TEXT NOT NULL,discount_ordercost TEXT NOT NULL,discount_offvalue TEXT NOT NULL,discount_custid TEXT NOT NULL,discount_offbyid TEXT NOT NULL);");

        // Mirrors most of the orders column list, but some names differ. The submit status column
        // is Insubmitstatus, and the tax, terms and due columns are in_taxid, in_terms and in_due
        // instead of or_taxId, or_termsId and or_dueDate. Code that copies an order row into this
        // table has to map those names one by one.
        db.execSQL("create table invoices(invoices_primary_id INTEGER PRIMARY KEY AUTOINCREMENT,id TEXT NOT NULL,orderid TEXT NOT NULL,paymenttypeid TEXT NOT NULL,paymentid TEXT NOT NULL,paymentmethod TEXT NOT NULL,name TEXT NOT NULL,billtoaddressid TEXT NOT NULL,customerid TEXT NOT NULL,customeridtype TEXT NOT NULL,datefulfilled TEXT NOT NULL,description TEXT NOT NULL,discountamount TEXT NOT NULL,timestamp TEXT NOT NULL,transactioncurrencyid TEXT NOT NULL,exchangerate TEXT NOT NULL,discountamountbase TEXT NOT NULL,discountpercentage TEXT NOT NULL,freightamount TEXT NOT NULL,freightamountbase TEXT NOT NULL,freighttermscode TEXT NOT NULL,ispricelocked TEXT NOT NULL,lastbackofficesubmit TEXT NOT NULL,opportunityid TEXT NOT NULL,ordernumber TEXT NOT NULL,paymenttermscode TEXT NOT NULL,paymenttermscode_display TEXT NOT NULL,pricelevelid TEXT NOT NULL,pricingerrorcode TEXT NOT NULL,prioritycode TEXT NOT NULL,quoteid TEXT NOT NULL,requestdeliveryby TEXT NOT NULL,shippingmethodcode TEXT NOT NULL,shippingmethodcode_display TEXT NOT NULL,shiptoaddressid TEXT NOT NULL,statecode TEXT NOT NULL,statuscode TEXT NOT NULL,invoicedate TEXT NOT NULL,Insubmitstatus TEXT NOT NULL,submitstatusdescription TEXT NOT NULL,totalamount TEXT NOT NULL,totalamountbase TEXT NOT NULL,totalamountlessfreight TEXT NOT NULL,totalamountlessfreightbase TEXT NOT NULL,totaldiscountamount TEXT NOT NULL,totaldiscountamountbase TEXT NOT NULL,totallineitemamount TEXT NOT NULL,totallineitemamountbase TEXT NOT NULL,totallineitemdiscountamount TEXT NOT NULL,totallineitemdiscountamountbase TEXT NOT NULL,totaltax TEXT NOT NULL,totaltaxbase TEXT NOT NULL,willcall TEXT NOT NULL,isdisabled TEXT NOT NULL,disabledby TEXT NOT NULL,disabledbehalfof TEXT NOT NULL,isdeleted TEXT NOT NULL,deletedby TEXT NOT NULL,deletedbehalfof TEXT NOT NULL,deletedon TEXT NOT NULL,createdby TEXT NOT NULL,createdbehalfof TEXT NOT NULL,createdon TEXT NOT NULL,modifiedby TEXT NOT NULL,modifiedbehalfof TEXT NOT NULL,modifiedon TEXT NOT NULL,agent TEXT NOT NULL,salesrepid TEXT NOT NULL,pricingdate TEXT NOT NULL,datafromtypeid TEXT NOT NULL,datafromid TEXT NOT NULL,tenantid TEXT NOT NULL,isactive TEXT NOT NULL,deliverynote TEXT NOT NULL,shipnote TEXT NOT NULL,termsconditions TEXT NOT NULL,memo TEXT NOT NULL,cancellationreason TEXT NOT NULL,comments TEXT NOT NULL,cancellationDate TEXT NOT NULL,referenceorder TEXT NOT NULL,vendorid TEXT NOT NULL,externalid TEXT NOT NULL,externalstatus TEXT NOT NULL,warehouseid TEXT NOT NULL,customeristaxable TEXT NOT NULL,draftnumber TEXT NOT NULL,lastsyncon TEXT NOT NULL,netStatus TEXT NOT NULL,SyncStatus TEXT NOT NULL,in_taxid TEXT NOT NULL,in_terms TEXT NOT NULL,in_due TEXT NOT NULL,notes TEXT NOT NULL,deliverydatetime TEXT NOT NULL,deductionamount TEXT NOT NULL,additionalamount TEXT NOT NULL);");
        // invoiceid links each line to an invoice by value only, with no foreign key. Quantities
        // such as quantityshipped and quantitypicked are TEXT like every other value column.
        db.execSQL("create table invoiceproduct(inproduct_primary_id INTEGER PRIMARY KEY AUTOINCREMENT,id TEXT NOT NULL,invoiceid TEXT NOT NULL,transactioncurrencyid TEXT NOT NULL,uomid TEXT NOT NULL,baseamount TEXT NOT NULL,exchangerate TEXT NOT NULL,baseamountbase TEXT NOT NULL,description TEXT NOT NULL,extendedamount TEXT NOT NULL,extendedamountbase TEXT NOT NULL,iscopied TEXT NOT NULL,ispriceoverridden TEXT NOT NULL,isproductoverridden TEXT NOT NULL,lineitemnumber TEXT NOT NULL,manualdiscountamount TEXT NOT NULL,manualdiscountamountbase TEXT NOT NULL,parentbundleid TEXT NOT NULL,productassociationid TEXT NOT NULL,producttypecode TEXT NOT NULL,priceperunit TEXT NOT NULL,priceperunitbase TEXT NOT NULL,pricingerrorcode TEXT NOT NULL,productdescription TEXT NOT NULL,productname TEXT NOT NULL,productid TEXT NOT NULL,quantity TEXT NOT NULL,quantitybackordered TEXT NOT NULL,quantitycancelled TEXT NOT NULL,quantityshipped TEXT NOT NULL,requestdeliveryby TEXT NOT NULL,salesorderispricelocked TEXT NOT NULL,salesorderstatecode TEXT NOT NULL,salesrepid TEXT NOT NULL,shiptoaddressid TEXT NOT NULL,tax TEXT NOT NULL,taxbase TEXT NOT NULL,volumediscountamount TEXT NOT NULL,volumediscountamountbase TEXT NOT NULL,willcall TEXT NOT NULL,sequencenumber TEXT NOT NULL,quotedetailid TEXT NOT NULL,salesorderdetailname TEXT NOT NULL,uuid TEXT NOT NULL,isdisabled TEXT NOT NULL,disabledby TEXT NOT NULL,disabledbehalfof TEXT NOT NULL,isdeleted TEXT NOT NULL,deletedby TEXT NOT NULL,deletedbehalfof TEXT NOT NULL,deletedon TEXT NOT NULL,createdby TEXT NOT NULL,createdbehalfof TEXT NOT NULL,createdon TEXT NOT NULL,modifiedby TEXT NOT NULL,modifiedbehalfof TEXT NOT NULL,modifiedon TEXT NOT NULL,agent TEXT NOT NULL,datafromtypeid TEXT NOT NULL,datafromid TEXT NOT NULL,tenantid TEXT NOT NULL,isactive TEXT NOT NULL,quantitypicked TEXT NOT NULL,quantitypacked TEXT NOT NULL,orderpid TEXT NOT NULL,externalid TEXT NOT NULL,externalstatus TEXT NOT NULL,itemistaxable TEXT NOT NULL,itemorderid TEXT NOT NULL,itemwarehouseid TEXT NOT NULL,customerpriceid TEXT NOT NULL);");

        // master_sync_time is TEXT, so comparing two times orders them correctly only if every
        // writer uses the same fixed-width format.
        db.execSQL("create table master_sync(master_sync_primary_id INTEGER PRIMARY KEY AUTOINCREMENT,master_sync_id TEXT NOT NULL,master_sync_name TEXT NOT NULL,master_sync_time TEXT NOT NULL);");
    }

    /**
     * Called by the helper inside one transaction when the stored version is below 70. oldVersion
     * and newVersion are ignored, so an upgrade from 69 and one from 1 both end in the same empty
     * schema. If any statement throws, the transaction rolls back, the stored version keeps its
     * old value and the next open repeats the upgrade.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // IF EXISTS lets the drops succeed on a file from an earlier schema that lacked some of
        // these tables. Without it, the first missing table would throw and abort the whole
        // upgrade.
        db.execSQL("DROP TABLE IF EXISTS user");
        db.execSQL("DROP TABLE IF EXISTS customer");
        db.execSQL("DROP TABLE IF EXISTS orders");
        db.execSQL("DROP TABLE IF EXISTS shipment");
        db.execSQL("DROP TABLE IF EXISTS cancelreason");
        db.execSQL("DROP TABLE IF EXISTS Productsassets");
        db.execSQL("DROP TABLE IF EXISTS orderstatus");
        db.execSQL("DROP TABLE IF EXISTS salesrep");
        db.execSQL("DROP TABLE IF EXISTS deliveryrep");
        db.execSQL("DROP TABLE IF EXISTS Wh_Product");
        db.execSQL("DROP TABLE IF EXISTS config");
        db.execSQL("DROP TABLE IF EXISTS fulfillment");
        db.execSQL("DROP TABLE IF EXISTS warehouse");
        db.execSQL("DROP TABLE IF EXISTS all_product");
        db.execSQL("DROP TABLE IF EXISTS address");
        db.execSQL("DROP TABLE IF EXISTS Orderproducts");
        db.execSQL("DROP TABLE IF EXISTS Customerguide");
        db.execSQL("DROP TABLE IF EXISTS Productexclude");
        db.execSQL("DROP TABLE IF EXISTS Groupp");
        db.execSQL("DROP TABLE IF EXISTS Zone");
        db.execSQL("DROP TABLE IF EXISTS Customergroup");
        db.execSQL("DROP TABLE IF EXISTS Customerzone");

        // Every table created in onCreate must appear among these drops. If one is left out, its
        // create table in onCreate fails with a table-already-exists error and the whole upgrade
        // rolls back.
        db.execSQL("DROP TABLE IF EXISTS invoiceformat");
        db.execSQL("DROP TABLE IF EXISTS currency");
        db.execSQL("DROP TABLE IF EXISTS cs_tax");
        db.execSQL("DROP TABLE IF EXISTS terms");
        db.execSQL("DROP TABLE IF EXISTS discount");
        db.execSQL("DROP TABLE IF EXISTS invoices");
        db.execSQL("DROP TABLE IF EXISTS invoiceproduct");


        // Dropped with the rest, so no earlier sync time survives an upgrade.
        db.execSQL("DROP TABLE IF EXISTS master_sync");
        // Rebuilds all thirty tables empty within the same transaction. It must come after the
        // drops, because create table without IF NOT EXISTS fails on any name still present.
        onCreate(db);
    }
}
