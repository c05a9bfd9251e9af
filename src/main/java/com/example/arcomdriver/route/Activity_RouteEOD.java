/*
 * Android screen for a route's end-of-day or cancel step that shows a questionnaire, collects
 * proof images from the gallery and posts the answers. onCreate reads the signed-in user's token
 * from the local SQLite user table, wires the views and the Next and Back buttons, and then
 * fetches the inspection details with that token. The Next handler turns each ResultEntry in
 * questions into an answer object, using inspectionQuestions to map a yes/no choice to an option
 * id, and sends one JSON payload. onActivityResult fills the proof grid from one or many picked
 * images.
 */
package com.example.arcomdriver.route;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.GalleryAdapter;
import app.adapter.QuestionnaireAdapter;
import app.signin.BaseActivity;
import app.callbacks.EodResponseCallback;
import app.callbacks.InspectionResponseCallback;
import com.bmobile.order.R;
import app.database.DatabaseHelper;
import app.model.ResultEntry;
import app.sync.ApiRequests;
import app.sync.AppUtils;
import recycler.ItemSpacingDecoration;
import recycler.RecyclerItemClickListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_RouteEOD extends BaseActivity {
    /**
     * Request code passed to requestPermissions for the storage permission asked for in onCreate.
     */
    public final int permissionRequestCode = 110;
    /**
     * Request code onActivityResult must see before it treats the returned Intent as an image
     * pick.
     */
    public final int pickRequestCode =1;
    public GridView proofGrid;
    public GalleryAdapter proofAdapter;
    /**
     * Replaced by a new list on every successful pick, so it holds only the latest selection.
     */
    public ArrayList<Uri> selectedUris =  new ArrayList<Uri>();
    public AppCompatTextView proofCountView;
    public RecyclerView questionList;
    public QuestionnaireAdapter questionAdapter;
    public Spinner questionSpinner;
    /**
     * Backing list handed to QuestionnaireAdapter; the Next handler reads each entry's answer, id,
     * path and notes from it.
     */
    public final ArrayList<ResultEntry> questions = new ArrayList<>();
    public final ArrayList<String> questionIds = new ArrayList<>();
    public final ArrayList<String> questionTitles = new ArrayList<>();
    public final ArrayList<String> optionIds = new ArrayList<>();
    public final ArrayList<String> optionTitles = new ArrayList<>();
    public final ArrayList<String> answerIds = new ArrayList<>();
    public final ArrayList<String> answerValues = new ArrayList<>();
    public final ArrayList<String> remarks = new ArrayList<>();
    public final ArrayList<String> photoPaths = new ArrayList<>();
    public final ArrayList<String> comments = new ArrayList<>();
    public final ArrayList<String> notes = new ArrayList<>();
    public final ArrayList<String> signatures = new ArrayList<>();
    /**
     * Bearer token loaded from the user table in onCreate; it stays null when that table has no
     * rows.
     */
    public String token;
    public boolean fromEod = false;
    public String routeName = "";
    public AlertDialog loadingDialog;
    /**
     * Option rows used at submit time, each read for its questionid, title and id.
     */
    public JSONArray inspectionQuestions;
    public SharedPreferences preferences;
    public String inspectionId;
    /**
     * Rebuilt on each pick; only the multiple-image path adds the MediaStore DATA column values to
     * it.
     */
    public ArrayList fileNames;
    @SuppressLint({"Range", "MissingInflatedId"})
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.activity_route_eod, null,  false);
        contentLayout.addView(v,0);
        progressBar.setVisibility(View.GONE);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        AlertDialog.Builder dialogBuilder = new  AlertDialog.Builder(this, R.style.LoadingStyle);
        dialogBuilder.setCancelable(false);
        LayoutInflater inflaterDialog=getLayoutInflater();
        dialogBuilder.setView(inflaterDialog.inflate(R.layout.layout_avi, null));
        loadingDialog=dialogBuilder.create();

        // The "from" extra selects the title: only the value "EOD" gives the end-of-day title, and
        // any other value gives the route name with a cancel suffix.
        Bundle bundleEod = getIntent().getExtras();
        if (bundleEod != null) {
            if (bundleEod.getString("from").equals("EOD")) {
                fromEod = true;
            }
            routeName = bundleEod.getString("routename");
        }

        if (fromEod) {
            titleText.setText("Route Planning (EOD)");
        } else {
            titleText.setText(routeName+"- Cancel Process");
        }

        String tmpUserId = "";
        String tmpUserName ="";
        String tmpEmail = "";
        DatabaseHelper db = new DatabaseHelper(this);
        SQLiteDatabase dbRead = db.getWritableDatabase();
        dbRead = db.getReadableDatabase();
        try {
            // Counting first skips the rawQuery when the table is empty; otherwise only the first
            // user row is read.
            long count = dbRead.compileStatement("SELECT COUNT(*) FROM user").simpleQueryForLong();
            if (count > 0) {
                String selectQuery = "select * from user ;";
                Cursor cursorRead = dbRead.rawQuery(selectQuery, null);
                if (cursorRead != null && cursorRead.moveToFirst()) {
                    //access data
                    tmpUserName = cursorRead.getString(cursorRead.getColumnIndex("user_name"));
                    tmpUserId = cursorRead.getString(cursorRead.getColumnIndex("user_id"));
                    token = cursorRead.getString(cursorRead.getColumnIndex("token"));
                    tmpEmail = cursorRead.getString(cursorRead.getColumnIndex("Email"));
                }
            }
        } finally {
            // The helper is closed in finally, so the database is released even if a column lookup
            // throws.
            db.close();
        }

        questionList = (RecyclerView)findViewById(R.id.rt_recycler_ques);

        questionSpinner = (Spinner) findViewById(R.id.spQuestion);
        proofCountView = (AppCompatTextView) findViewById(R.id.item_count_tv);
        proofGrid = (GridView) findViewById(R.id.gv);

        // The adapter shares the questions list itself, so later changes to that list are what it
        // displays.
        questionAdapter = new QuestionnaireAdapter(questions);
        LinearLayoutManager SalesTracklayoutManager = new LinearLayoutManager(Activity_RouteEOD.this);
        questionList.setLayoutManager(SalesTracklayoutManager);
        androidx.emoji2.text.WidgetUtils.setDefaultAnimator(questionList);
        questionList.addItemDecoration(new ItemSpacingDecoration(this));
        questionList.setAdapter(questionAdapter);

        // The listener's callbacks are empty, so touching a row triggers nothing here.
        questionList.addOnItemTouchListener(new  RecyclerItemClickListener(this, questionList, new RouteItemClickListener()));

        if (ContextCompat.checkSelfPermission(this,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.shouldShowRequestPermissionRationale(this,
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
            ActivityCompat.requestPermissions(this, new
                    String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionRequestCode);
        }

        findViewById(R.id.btn_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no questions loaded, Next does nothing at all, not even the warning toast.
                if(questions.size()>0) {

                    JSONArray jaArray = new JSONArray();
                    boolean valArry = false;

                    for (int i = 0; i < questions.size(); i++) {
                        System.out.println("optionid:" + i + ";" + ":yes:" + questions.get(i).size);
                        System.out.println("optionid:" + i + ";" + ":No:" + questions.get(i).owner);

                    }

                    // valArry is true only when every question is answered: any "Empty" answer
                    // stops the loop and blocks submission.
                    for (int i = 0; i < questions.size(); i++) {

                        // An answer of "Empty" marks an unanswered question; id is the question id
                        // sent to the server.
                        ResultEntry poli=questions.get(i);
                        String strOption= poli.answer;
                        String strQuestion= poli.id;

                        if (!strOption.equals("Empty")) {
                            JSONObject jObject = new JSONObject();
                            try {
                                jObject.put("inspectionid",inspectionId);
                                jObject.put("questionid", strQuestion);
                                // Finds the option for this question by title: path "1" takes the
                                // row titled Yes, path "0" the row titled No, compared without
                                // case. For example, for question q7 with path "1", the first row
                                // with questionid q7 and title "yes" supplies optionid. Any other
                                // path value, or no matching row, leaves optionid out of the
                                // object.
                                for(int j=0; j<inspectionQuestions.length(); j++){
                                    JSONObject jsonObject= inspectionQuestions.getJSONObject(j);
                                    if(questions.get(i).path.equals("1")) {
                                        if (strQuestion.equals(jsonObject.getString("questionid"))) {
                                            if(jsonObject.getString("title").equalsIgnoreCase("Yes")){
                                                jObject.put("optionid", jsonObject.getString("id"));
                                                break;
                                            }
                                        }
                                    }else if(questions.get(i).path.equals("0")) {
                                        if (strQuestion.equals(jsonObject.getString("questionid"))) {
                                            if(jsonObject.getString("title").equalsIgnoreCase("No")){
                                                jObject.put("optionid", jsonObject.getString("id"));
                                                break;
                                            }
                                        }
                                    }
                                }
                                // Free text from the entry's notes goes in value, and
                                // multipleoptionids is always sent empty.
                                jObject.put("multipleoptionids", "");
                                jObject.put("value", questions.get(i).notes);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // A JSONException only prints a trace, so an object missing later
                            // fields is still added to the array.
                            jaArray.put(jObject);
                            valArry = true;
                        } else {
                            valArry = false;
                            break;
                        }
                    }

                                // Payload shape: a fresh random UUID as id, the inspection id and
                                // the array of answer objects under ansdQuestions.
                                if (valArry) {
                                    JSONObject joVal = new JSONObject();
                                    try {

                                        joVal.put("id", UUID.randomUUID().toString());
                                        joVal.put("answeredInspectionId",inspectionId);
                                        joVal.put("ansdQuestions", jaArray);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    System.out.println("SOD---" + joVal);
                                    String json = joVal.toString();
                                    System.out.println("Im submit");
                                    // The loader shows again for each submit, as it does for the
                                    // fetch in onCreate.
                                    AppUtils.getInstance().showProgress(Activity_RouteEOD.this);
                                    try {
                                        // The token authorizes the post, and EodResponseCallback
                                        // receives this activity to act on the reply.
                                        ApiRequests.getInstance().postJsonWithToken("https://api.fleet.example/api/v1/order/route/saveinspectiondetails", json, token, new EodResponseCallback(Activity_RouteEOD.this));
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                        System.out.println("Catch Block");
                                    }
                                } else {
                                    Toast.makeText(Activity_RouteEOD.this, "Select mandatory fields!", Toast.LENGTH_SHORT).show();


                                }
                }
            }
        });

        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back closes the screen without sending anything.
                finish();
            }
        });

        // The loader shows until the inspection response is handled by the callback.
        AppUtils.getInstance().showProgress(this);
        try {

            // Sends the stored token; an IOException here is only printed.
            ApiRequests.getInstance().getWithToken("https://api.fleet.example/api/v1/order/route/getinspectiondetails", token, new InspectionResponseCallback(this));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    // Logs the text in chunks of 3000 characters, always under the "Get inspe" tag
    public final void logChunked(String json, String tag) {
        // Recurses on the remainder, so a 7000-character string logs as pieces of 3000, 3000 and
        // 1000.
        if (json.length() > 3000) {
            Log.i("Get inspe", json.substring(0, 3000));
            logChunked(json.substring(3000), "Get inspe");
        } else {
            Log.i("Get inspe", json);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {

        try {
            // Any other request code, a cancelled pick or a null Intent falls to the "haven't
            // picked" toast below.
            if (requestCode == pickRequestCode && resultCode == RESULT_OK && data != null) {
                final String[] filePirmaryPath = { MediaStore.Images.Media.DATA };
                fileNames = new ArrayList<>();
                // The picker returns one image in getData and several in getClipData; getData is
                // checked first.
                if (data.getData() != null) {

                    Uri mImageUri = data.getData();

                    // Get the cursor
                    Cursor cursor = getContentResolver().query(mImageUri, filePirmaryPath, null, null, null);
                    // Move to first row
                    cursor.moveToFirst();

                    int columnIndex = cursor.getColumnIndex(filePirmaryPath[0]);
                    String imageNumber = cursor.getString(columnIndex);
                    cursor.close();
                    // A single pick discards any earlier selection instead of adding to it.
                    selectedUris = new ArrayList<>();
                    selectedUris.add(mImageUri);
                    proofAdapter = new GalleryAdapter(getApplicationContext(), selectedUris, proofCountView);
                    // One column per image keeps all the thumbnails in a single row.
                    proofGrid.setNumColumns(selectedUris.size());
                    proofGrid.setAdapter(proofAdapter);
                    // Vertical spacing and the top margin are set to the horizontal spacing so the
                    // gaps match.
                    proofGrid.setVerticalSpacing(proofGrid.getHorizontalSpacing());
                    ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) proofGrid.getLayoutParams();
                    mlp.setMargins(0, proofGrid.getHorizontalSpacing(), 0, 0);
                    // For example, one image gives the label "Upload Proof(1)*".
                    proofCountView.setText("Upload Proof(" + selectedUris.size() + ")*");


                } else if (data.getClipData() != null) {
                    ClipData mClipData = data.getClipData();
                    selectedUris = new ArrayList<>();
                      for (int i = 0; i < mClipData.getItemCount(); i++) {

                        ClipData.Item item = mClipData.getItemAt(i);
                        Uri uri = item.getUri();
                        selectedUris.add(uri);
                        // Get the cursor
                        Cursor cursor = getContentResolver().query(uri, filePirmaryPath, null, null, null);
                        // Move to first row
                        cursor.moveToFirst();

                        int columnIndex = cursor.getColumnIndex(filePirmaryPath[0]);
                        String imageNumber = cursor.getString(columnIndex);
                      fileNames.add(imageNumber);

                        cursor.close();

                        // The adapter and grid are rebuilt inside the loop, so after the last item
                        // they reflect the full list, e.g. three columns for three images.
                        proofAdapter = new GalleryAdapter(getApplicationContext(),  selectedUris, proofCountView);
                        proofGrid.setNumColumns( selectedUris.size());
                        proofGrid.setAdapter(proofAdapter);
                        proofGrid.setVerticalSpacing(proofGrid.getHorizontalSpacing());
                        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) proofGrid.getLayoutParams();
                        mlp.setMargins(0, proofGrid.getHorizontalSpacing(), 0, 0);
                    }
                    Log.v("LOG_TAG", "Selected Images" +  selectedUris.size());
                    // The label uses the final count once every clip item has been added.
                    proofCountView.setText("Upload Proof(" + selectedUris.size() + ")*");
                }

            } else {
                Toast.makeText(this, "You haven't picked Image",
                        Toast.LENGTH_LONG).show();
            }

        } catch (Exception e) {
            Toast.makeText(this, "Something went wrong", Toast.LENGTH_LONG)
                    .show();
        }

        // The superclass is called after this class's handling, on every path.
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public final void onBackPressed() {
        // Delegates to the default back behaviour, finishing the screen as the Back button does.
        super.onBackPressed();
    }

    @Override
    @SuppressLint("MissingSuperCall")
    public final void onRequestPermissionsResult(int permsRequestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        // Each denied permission has its rationale flag queried; a grant, and the request code,
        // lead to no other action here.
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                shouldShowRequestPermissionRationale(permissions[i]);
            }
        }
    }
}
