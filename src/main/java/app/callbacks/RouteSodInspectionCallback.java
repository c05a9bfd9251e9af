/*
 * Loads truck inspection data into Activity_RouteSOD from a JSON response. On a successful status
 * it reads four arrays and fills the activity's parallel lists for inspection sets, question
 * links, questions and options. It then builds spinner adapters over the set titles, posts them to
 * the UI thread, and attaches RouteSodItemSelectedListener to the inspection-set spinner. A
 * non-success status posts RouteSodErrorRunnable, and a transport failure posts ProgressHideTask.
 */
package app.callbacks;

import android.widget.ArrayAdapter;

import com.bmobile.order.R;
import com.example.arcomdriver.route.Activity_RouteSOD;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class RouteSodInspectionCallback implements okhttp3.Callback {

    public final Activity_RouteSOD activity;

    public RouteSodInspectionCallback(Activity_RouteSOD activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        boolean success = response.isSuccessful();
        Activity_RouteSOD a = activity;
        if (success) {
            // Logged and parsed from one read, since the body can be consumed only once.
            String jsonData = response.body().string();
            System.out.println("inspection result:" + jsonData);
            try {
                JSONObject dataObject = new JSONObject(jsonData);
                // Any of these four keys missing throws before the lists are cleared, leaving the
                // previous data in place.
                JSONArray truckInspection = dataObject.getJSONArray("truckInspection");
                JSONArray truckInspectionQuestion = dataObject.getJSONArray("truckInspectionQuestion");
                JSONArray truckQuestion = dataObject.getJSONArray("truckQuestion");
                JSONArray truckQuestionOptions = dataObject.getJSONArray("truckQuestionOptions");
                // The raw options array is kept on the activity alongside the flattened option
                // lists filled below.
                a.truckOptions = truckQuestionOptions;
                // Only these four lists are cleared; the question-detail and option lists filled
                // later are not, so each response appends to them.
                if (a.inspectionSetNames.size() > 0) a.inspectionSetNames.clear();
                if (a.truckInspectionIds.size() > 0) a.truckInspectionIds.clear();
                if (a.questionIds.size() > 0) a.questionIds.clear();
                if (a.questionInspectionIds.size() > 0) a.questionInspectionIds.clear();
                // With no inspection sets nothing more is read: the question lists stay empty and
                // no adapter or listener is set.
                if (truckInspection.length() > 0) {
                    // Titles and ids are added at the same index, so position i in
                    // inspectionSetNames matches position i in truckInspectionIds.
                    for (int i = 0; i < truckInspection.length(); i++) {
                        JSONObject jsonInspectionObject = truckInspection.getJSONObject(i);
                        String strInspectionId = jsonInspectionObject.getString("id");
                        String strInspectionTitle = jsonInspectionObject.getString("title");
                        a.inspectionSetNames.add(strInspectionTitle);
                        a.truckInspectionIds.add(strInspectionId);
                    }
                    // Built on the callback thread over the live inspectionSetNames list; only
                    // setting it on the spinner is posted to the UI thread.
                    ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(a, R.layout.spinner_item, a.inspectionSetNames);
                    dataAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
                    a.runOnUiThread(new SetAdapterTask(this, dataAdapter));
                    // Each entry adds one pair, so questionInspectionIds and questionIds stay
                    // index-aligned, linking an inspection to a question.
                    for (int i = 0; i < truckInspectionQuestion.length(); i++) {
                        JSONObject question = truckInspectionQuestion.getJSONObject(i);
                        a.questionInspectionIds.add(question.getString("inspectionid"));
                        a.questionIds.add(question.getString("questionid"));
                    }
                    // Fills three index-aligned lists: question id, title and type.
                    for (int i = 0; i < truckQuestion.length(); i++) {
                        JSONObject question = truckQuestion.getJSONObject(i);
                        a.questionDetailIds.add(question.getString("id"));
                        a.questionDetailNames.add(question.getString("title"));
                        a.questionDetailTypes.add(question.getString("type"));
                    }
                    // Fills four index-aligned lists; "isdefault" is kept as a string, not parsed
                    // to a boolean.
                    for (int i = 0; i < truckQuestionOptions.length(); i++) {
                        JSONObject options = truckQuestionOptions.getJSONObject(i);
                        a.optionIds.add(options.getString("id"));
                        a.optionTitles.add(options.getString("title"));
                        a.optionQuestionIds.add(options.getString("questionid"));
                        a.optionDefaultFlags.add(options.getString("isdefault"));
                    }
                    // A second adapter over the same titles, handed to SelectInspectionSetTask on
                    // the UI thread.
                    ArrayAdapter<String> dataAdp = new ArrayAdapter<>(a, R.layout.spinner_item, a.inspectionSetNames);
                    dataAdp.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
                    a.runOnUiThread(new SelectInspectionSetTask(this, dataAdp));
                    // Called directly on the callback thread, after the two UI tasks have been
                    // posted but possibly before they run.
                    a.inspectionSetSpinner.setOnItemSelectedListener(new RouteSodItemSelectedListener(this));
                }
            } catch (JSONException e) {
                // A bad item partway through leaves the lists partly filled with the entries read
                // before it.
                e.printStackTrace();
            }
        } else {
            // Any non-2xx status goes to this error runnable.
            a.runOnUiThread(new RouteSodErrorRunnable(this));
        }
    }

    @Override
    public void onFailure(okhttp3.Call call, IOException e) {
        // The exception is dropped; only ProgressHideTask is posted.
        activity.runOnUiThread(new ProgressHideTask());
    }
}
