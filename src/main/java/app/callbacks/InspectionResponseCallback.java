/*
 * Handles the HTTP response carrying truck inspection data for Activity_RouteEOD, on OkHttp's
 * callback thread. On success it reads four JSON arrays from the body, empties the activity's
 * parallel string lists and refills them. It then posts SetAdapterRunnable and
 * SelectInspectionSetRunnable with spinner adapters built over questionTitles and attaches an
 * item-selected listener. A non-2xx status posts ServerErrorToastTask, and a network failure posts
 * HideLoaderRunnable.
 */
package app.callbacks;

import android.widget.ArrayAdapter;

import com.bmobile.order.R;
import com.example.arcomdriver.route.Activity_RouteEOD;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class InspectionResponseCallback implements okhttp3.Callback {
    public final Activity_RouteEOD activity;

    public InspectionResponseCallback(Activity_RouteEOD activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(okhttp3.Call call, IOException e) {
        activity.runOnUiThread(new HideLoaderRunnable());
    }

    @Override
    public final void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        if (response.isSuccessful()) {
            // The body can be consumed only once, so it is kept as a string and used for both
            // logging and parsing.
            String body = response.body().string();
            System.out.println("inspection result:" + body);
            activity.logChunked(body, "Get inspe");

            try {
                // All four getJSONArray calls run before any list is cleared, so a missing key
                // jumps to the catch and leaves the old list contents and inspectionQuestions
                // untouched.
                JSONObject object = new JSONObject(body);

                JSONArray info = object.getJSONArray("truckInspection");
                JSONArray info1 = object.getJSONArray("truckInspectionQuestion");
                JSONArray truckQuestion = object.getJSONArray("truckQuestion");
                activity.inspectionQuestions = object.getJSONArray("truckQuestionOptions");

                // All lists are cleared before refilling.
                if (activity.questionTitles.size() > 0) {
                    activity.questionTitles.clear();
                }
                if (activity.questionIds.size() > 0) {
                    activity.questionIds.clear();
                }
                if (activity.optionIds.size() > 0) {
                    activity.optionIds.clear();
                }
                if (activity.optionTitles.size() > 0) {
                    activity.optionTitles.clear();
                }
                // Unlike the four lists above, these seven are cleared without a size check; clear
                // on an empty list does nothing, so the result is the same.
                activity.answerIds.clear();
                activity.answerValues.clear();
                activity.remarks.clear();
                activity.photoPaths.clear();
                activity.comments.clear();
                activity.notes.clear();
                activity.signatures.clear();

                // When truckInspection is empty, every list stays empty, the other three arrays
                // are not read, and no adapter or listener is set.
                if (info.length() > 0) {
                    for (int i = 0; i < info.length(); i++) {

                        // questionTitles and questionIds are appended in step, so index i in both
                        // refers to the same inspection entry.
                        JSONObject obj = info.getJSONObject(i);

                        String AlertType = obj.getString("title");
                        activity.questionTitles.add(AlertType);
                        String vehicleTypeId = obj.getString("id");
                        activity.questionIds.add(vehicleTypeId);
                    }

                    // The adapter wraps the activity's own questionTitles list. It is built here,
                    // but SetAdapterRunnable attaches it on the UI thread.
                    ArrayAdapter<String> vechileTypeAdapter = new ArrayAdapter<>(activity, R.layout.spinner_item, activity.questionTitles);
                    vechileTypeAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
                    activity.runOnUiThread(new SetAdapterRunnable(this, vechileTypeAdapter));

                    // Each entry's "inspectionid" goes to optionTitles and its "questionid" to
                    // optionIds, at matching indexes.
                    for (int i = 0; i < info1.length(); i++) {
                        JSONObject obj = info1.getJSONObject(i);
                        String stockType = obj.getString("inspectionid");
                        activity.optionTitles.add(stockType);
                        String vehicleTypeId = obj.getString("questionid");
                        activity.optionIds.add(vehicleTypeId);
                    }

                    // answerIds, answerValues and remarks take each question's "id", "title" and
                    // "type", so the three lists stay the same length.
                    for (int i = 0; i < truckQuestion.length(); i++) {
                        JSONObject obj = truckQuestion.getJSONObject(i);
                        activity.answerIds.add(obj.getString("id"));
                        activity.answerValues.add(obj.getString("title"));
                        activity.remarks.add(obj.getString("type"));
                    }
                    JSONArray truckQuestionOptions = activity.inspectionQuestions;
                    // Each option adds its "id", "title", "questionid" and "isdefault" to
                    // photoPaths, comments, notes and signatures at the same index.
                    for (int i = 0; i < truckQuestionOptions.length(); i++) {

                        JSONObject obj = truckQuestionOptions.getJSONObject(i);
                        activity.photoPaths.add(obj.getString("id"));
                        activity.comments.add(obj.getString("title"));
                        activity.notes.add(obj.getString("questionid"));
                        activity.signatures.add(obj.getString("isdefault"));
                    }

                    // A second adapter over the same questionTitles list is handed to
                    // SelectInspectionSetRunnable.
                    ArrayAdapter<String> vechileTypeAdapter1 = new ArrayAdapter<>(activity, R.layout.spinner_item, activity.questionTitles);
                    vechileTypeAdapter1.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
                    activity.runOnUiThread(new SelectInspectionSetRunnable(this, vechileTypeAdapter1));
                    activity.questionSpinner.setOnItemSelectedListener(new RouteEodItemSelectedListener(this));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            activity.runOnUiThread(new ServerErrorToastTask(this));
        }
    }
}
