/*
 * Runs when the delivery form is submitted. It saves the drawn signature to the device's image
 * store to obtain a file path, name and extension, then reads that file back as base64. After
 * checking that a deliverer and a delivery date are set, it builds a shipment-status body with
 * each proof image as a base64 entry and posts it with the activity's token, and ShipItemCallback
 * handles the reply. Most state sits in activity fields that this listener both writes and reads:
 * photoFile, fileName, fileExtension and fromIntent are set here and used later in the same call.
 */
package app.network.callbacks;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;

import app.deliver.SalesRepCallback;
import app.sync.ApiRequests;

import com.example.arcomdriver.InventoryWMS.Ship.Activity_ShipList;
import com.github.gcacace.signaturepad.views.SignaturePad;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SignatureSubmitListener implements View.OnClickListener {
    public final SignaturePad signaturePad;
    public final Activity_ShipList activity;
    public final int position;
    public final AppCompatEditText deliveredNotes;

    public SignatureSubmitListener(Activity_ShipList activity, SignaturePad signaturePad,
                            int position, AppCompatEditText deliveredNotes) {
        this.activity = activity;
        this.signaturePad = signaturePad;
        this.position = position;
        this.deliveredNotes = deliveredNotes;
    }

    @Override
    public final void onClick(View v) {
        Bitmap bitmap = signaturePad.getSignatureBitmap();
        Bitmap resultBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());

        ByteArrayOutputStream bs = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bs);

        // Store the signature in the gallery to get a file path for it
        long time= System.currentTimeMillis();
        String tsLong = String.valueOf(time);
        // The image is titled with the current time in milliseconds. insertImage returns a content
        // URI string, which is then queried for the DATA column, the image's path on disk.
        String path = MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap,tsLong  , null);
        Uri localUri = Uri.parse(path);
        String[] filePathColumn = { MediaStore.Images.Media.DATA };
        Cursor cursor = activity.getContentResolver().query(localUri, filePathColumn, null, null, null);


        String filePath = cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)) : null;
        cursor.close();
        activity.photoFile = new File(filePath);
        activity.fileName = Activity_ShipList.getFileName(activity, localUri);
        // The extension is the text after the first dot, so "sign.jpg" gives "jpg". A name without
        // any dot throws ArrayIndexOutOfBoundsException.
        activity.fileExtension = activity.fileName.split("\\.")[1];
        System.out.println("imageUri----" + localUri);
        // deliverOptions and warehouseChoices are indexed in parallel, and the scan stops at the
        // first option whose text contains "Delivered".
        for(int i = 0; i < activity.deliverOptions.size(); i++)
        {
            System.out.println("Deliver submit:" + activity.deliverOptions.get(i));
            if(activity.deliverOptions.get(i).contains("Delivered"))
            {
                String selectedStatus = activity.warehouseChoices.get(i);

                break;
            }

        }

        if (activity.photoFile != null) {

            File file = new File(activity.photoFile.getAbsolutePath());

            Log.v("LOG_TAG", "compressedImage_front" + activity.photoFile);
            Log.v("LOG_TAG", "getAbsolutePath()" + activity.photoFile.getAbsolutePath());
            Log.v("LOG_TAG", "file1" + file);

            Bitmap myBitmap = null;

            // The saved signature is decoded from its path and re-encoded as JPEG at quality 100.
            // Base64 with NO_WRAP gives a single-line string that fits in a JSON value.
            myBitmap = BitmapFactory.decodeFile(String.valueOf(file));
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            myBitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            byte[] byte_arr = stream.toByteArray();
            String image_str = Base64.encodeToString(byte_arr, Base64.NO_WRAP);
            Log.e("LOG_TAG--", image_str);
            activity.fromIntent = image_str;
        }

        // The signature is saved and encoded before these checks, so that work happens even when
        // nothing is sent. A proofIndex of 0 means no deliverer was chosen, and an empty
        // deliverNotes means no delivery date and time. Either case shows a toast and posts
        // nothing.
        if(activity.proofIndex == 0)
            Toast.makeText(activity.shipListActivity, "Select Deliver By", Toast.LENGTH_SHORT).show();
        else {

            if(activity.deliverNotes.length() == 0)
                Toast.makeText(activity.shipListActivity, "Select Delivered Date and time",Toast.LENGTH_SHORT).show();
            else
            {
                JSONObject submitObject = new JSONObject();

                try {

                    // position picks the shipment whose id is sent, and shipstatus is a fixed id
                    // rather than a value from the lists scanned above.
                    submitObject.put("Id", activity.shipments.get(this.position).id);
                    submitObject.put("shipstatus", "068d59bb-bb7b-42d9-819b-8b89f5c3a1bb");
                    submitObject.put("delivereddatetime", activity.deliverNotes);
                    submitObject.put("deliveredby", activity.deliverByValue);
                    submitObject.put("deliverynotes", this.deliveredNotes.getText().toString());
                    submitObject.put("createdby", activity.userId);
                    submitObject.put("createdon", activity.todayDate);
                    JSONObject uploadSignObject = new JSONObject();
                    JSONObject uploadFile = new JSONObject();

                    JSONArray mJSONArray = new JSONArray();

                    // Proof images, each compressed and sent as base64
                    for (int i = 0; i < activity.proofUris.size(); i++) {
                        Uri mArray = activity.proofUris.get(i);
                        System.out.println("mArray----" + mArray);
                        String proofFileName = Activity_ShipList.getFileName(activity, mArray);
                        // The extension rule matches the one used for the signature name.
                        String proofExtension = proofFileName.split("\\.")[1];


                        try {
                            // Each URI is first resolved to a File. An IOException here is
                            // rethrown unchecked and aborts the submit before the loading dialog
                            // or the request.
                            File compressedImageFile = SalesRepCallback.getFileFromUri(activity,mArray);


                            File file = new File(compressedImageFile.getAbsolutePath());

                            Log.v("LOG_TAG", "compressedImage_front" + compressedImageFile);
                            Log.v("LOG_TAG", "getAbsolutePath()" + compressedImageFile.getAbsolutePath());
                            Log.v("LOG_TAG", "file1" + file);

                            Bitmap myBitmap = null;

                            myBitmap = BitmapFactory.decodeFile(String.valueOf(file));
                            ByteArrayOutputStream stream = new ByteArrayOutputStream();
                            myBitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                            byte[] byte_arr = stream.toByteArray();
                            String image_str = Base64.encodeToString(byte_arr, Base64.NO_WRAP);
                            Log.e("LOG_TAG--", image_str);

                            JSONObject total = new JSONObject();
                            try {
                                total.put("fileName", proofFileName);
                                total.put("extension", proofExtension);
                                // Proof entries carry "type" while the signature entry carries
                                // "assettypename". Each data value is a data URI, the prefix
                                // "data:image/jpeg;base64," followed by the encoded bytes.
                                total.put("type", "Payments");
                                total.put("data", "data:image/jpeg;base64,".concat(image_str));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }


                            mJSONArray.put(total);
                        } catch (IOException e) {
                            throw new RuntimeException(e);
                        }
                    }

                    try {

                        uploadSignObject.put("fileName", activity.fileName);
                        uploadSignObject.put("extension", activity.fileExtension);
                        uploadSignObject.put("assettypename", "Deliverysignature");
                        uploadSignObject.put("data", "data:image/jpeg;base64,".concat(activity.fromIntent));


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                    // The body holds the shipment fields at the top level, the signature object
                    // under UploadSign and the proof array under UploadRequest. UploadRequest is
                    // an empty array when no proof URIs were picked.
                    submitObject.put("UploadSign", uploadSignObject);
                    submitObject.put("UploadRequest", mJSONArray);

                    System.out.println("submitObject:" + submitObject);
                    // The loading dialog is shown before posting. If the post throws IOException,
                    // the error is only printed and no response callback runs.
                    activity.loadingDialog.show();
                    try {
                        ApiRequests.getInstance().postJsonWithToken("https://api.fleetdesk.example/fleetapi/api/v1/order/ship/postshipmentstatus", submitObject.toString(), Activity_ShipList.token, new ShipItemCallback(activity));

                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }

        }

    }
}
