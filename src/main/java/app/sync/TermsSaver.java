/*
 * Upserts one terms record. run looks up the rows for termsId. For each one it deletes by the
 * row's terms_id and inserts the captured name and text. When nothing was found, it inserts once.
 * The database is closed in finally.
 */
package app.sync;

import android.database.Cursor;

import app.database.DatabaseAccess;

public final class TermsSaver implements Runnable{
    public final MasterSyncTask orderSummary;
    public final String termsName;
    public final String termsText;
    public final String termsId;

    /**
     * The arguments come in the order id, name, text, which is the order insertTerms receives
     * them.
     */
    public TermsSaver(MasterSyncTask orderSummary, String terms_id2, String terms_name, String terms_text) {
        this.orderSummary = orderSummary;
        termsId= terms_id2;
        termsName = terms_name;
        termsText = terms_text;
    }
    @Override
    public void run() {

        DatabaseAccess mDbHelper3 = new DatabaseAccess(orderSummary.activity);
        mDbHelper3.openDatabase();
        try
        {
            Cursor allswmsuploadh3 = mDbHelper3.selectWhere("terms","terms_id", termsId);
            // replace every stored row for this id with the new values
            if (allswmsuploadh3.moveToFirst()) {
                do
                {
                    String terms_id2= allswmsuploadh3.getString(allswmsuploadh3.getColumnIndex("terms_id"));
                    mDbHelper3.deleteTerms( terms_id2);

                    mDbHelper3.insertTerms( termsId, termsName, termsText);

                }
                while (allswmsuploadh3.moveToNext());
            }
            // Zero rows means the loop did not run, so this is the only insert for an id with no
            // stored row.
            if(allswmsuploadh3.getCount() == 0){
                mDbHelper3.insertTerms( termsId, termsName, termsText);
            }

        }
        finally
        {
            // The database is closed even when a delete or an insert throws.
            mDbHelper3.closeDatabase();
        }
    }
}
