/*
 * Shows the start-of-day inspection and posts its answers. onCreate builds the screen, backs the
 * results list with inspectionResults, wires Next to submitInspection and Back to finish, then
 * requests the inspection data with the user's token and passes this activity to
 * RouteSodInspectionCallback. The parallel lists, truckOptions and selectedTruckInspectionId are
 * never written in this class; the request callbacks receive the activity itself. submitInspection
 * turns each ResultEntry into an answer object, matches it to an option in truckOptions, and posts
 * the whole batch with RouteSodCallback handling the reply.
 */
package com.example.arcomdriver.route;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.bmobile.order.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.UUID;

import app.adapter.QuestionnaireAdapter;
import app.callbacks.RouteSodCallback;
import app.callbacks.RouteSodInspectionCallback;
import app.model.ResultEntry;
import app.sync.ApiRequests;
import app.sync.AppUtils;

/**
 * Start of day: the truck inspection the driver answers before the route. The inspection sets,
 * their questions and the questions' options come from the server; choosing a set lists its
 * questions (RouteSodItemSelectedListener), and Next posts the answers. The inspection id the
 * server returns is kept for the end of day, and route planning opens.
 */
public class Activity_RouteSOD extends RouteScreen {
    public static final String INSPECTION_URL = "https://api.fleet.example/api/v1/order/route/getinspectiondetails";
    public static final String SAVE_URL = "https://api.fleet.example/api/v1/order/route/saveinspectiondetails";

    public AlertDialog loadingDialog;
    public SharedPreferences sodPreferences;
    public Spinner inspectionSetSpinner;
    /** Titles and ids of the inspection sets, by spinner position. */
    public final ArrayList<String> inspectionSetNames = new ArrayList<>();
    /**
     * Must keep the same length and order as inspectionSetNames, since one spinner position
     * indexes both lists.
     */
    public final ArrayList<String> truckInspectionIds = new ArrayList<>();
    /** The questions of each set: set id and question id, by index. */
    public final ArrayList<String> questionInspectionIds = new ArrayList<>();
    public final ArrayList<String> questionIds = new ArrayList<>();
    /** The questions: id, title and type, by index. */
    public final ArrayList<String> questionDetailIds = new ArrayList<>();
    public final ArrayList<String> questionDetailNames = new ArrayList<>();
    public final ArrayList<String> questionDetailTypes = new ArrayList<>();
    /** The questions' options: id, title, question id and default flag, by index. */
    public final ArrayList<String> optionIds = new ArrayList<>();
    public final ArrayList<String> optionTitles = new ArrayList<>();
    public final ArrayList<String> optionQuestionIds = new ArrayList<>();
    public final ArrayList<String> optionDefaultFlags = new ArrayList<>();
    /**
     * Option objects read by submitInspection; each needs string fields questionid, title and id,
     * or getString throws JSONException and the whole submission is dropped.
     */
    public JSONArray truckOptions = new JSONArray();
    /**
     * Starts empty, so if no set was chosen every answer and the body carry an empty inspection
     * id.
     */
    public String selectedTruckInspectionId = "";
    /**
     * Entries shown by resultsAdapter; submitInspection reads each entry's id, path and notes.
     */
    public final ArrayList<ResultEntry> inspectionResults = new ArrayList<>();
    public QuestionnaireAdapter resultsAdapter;
    public RecyclerView resultsList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setScreen(R.layout.activity_route_sod, "Route Planning (SOD)");
        loadingDialog = createLoadingDialog();
        readUser();

        inspectionSetSpinner = findViewById(R.id.spQuestion);
        resultsList = findViewById(R.id.rt_recycler_ques);
        resultsAdapter = new QuestionnaireAdapter(inspectionResults);
        setUpList(resultsList, resultsAdapter);

        findViewById(R.id.btn_next).setOnClickListener(view -> submitInspection());
        findViewById(R.id.btn_back).setOnClickListener(view -> finish());

        // Nothing in this method hides the progress; an IOException from the request is only
        // logged.
        AppUtils.getInstance().showProgress(this);
        try {
            ApiRequests.getInstance().getWithToken(INSPECTION_URL, token, new RouteSodInspectionCallback(this));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the answers of the chosen set: for each question the option titled Yes or No as the
     * driver answered, and the text of description questions. Nothing is sent without a set.
     */
    public final void submitInspection() {
        // An empty result list stops here with a toast before any JSON is built.
        if (inspectionResults.isEmpty()) {
            Toast.makeText(this, "Select mandatory fields!", Toast.LENGTH_SHORT).show();
            return;
        }
        JSONArray answers = new JSONArray();
        try {
            for (ResultEntry result : inspectionResults) {
                JSONObject answer = new JSONObject();
                answer.put("inspectionid", selectedTruckInspectionId);
                answer.put("questionid", result.id);
                // A path of "1" maps to Yes and every other value maps to No; for example path "1"
                // on question Q looks for the option whose questionid is Q and whose title is
                // "yes" in any letter case.
                String title = result.path.equals("1") ? "Yes" : "No";
                // Linear search where the first match wins; when no option matches, the answer
                // goes out without an optionid key.
                for (int j = 0; j < truckOptions.length(); j++) {
                    JSONObject option = truckOptions.getJSONObject(j);
                    if (option.getString("questionid").equals(result.id) && option.getString("title").equalsIgnoreCase(title)) {
                        answer.put("optionid", option.getString("id"));
                        break;
                    }
                }
                answer.put("multipleoptionids", "");
                // notes is sent as the value for every question, whatever its type.
                answer.put("value", result.notes);
                answers.put(answer);
            }
            JSONObject body = new JSONObject();
            // Each call, including a repeated tap, gets a new random id.
            body.put("id", UUID.randomUUID().toString());
            body.put("answeredInspectionId", selectedTruckInspectionId);
            body.put("ansdQuestions", answers);
            // Progress appears only after the body is built, so a JSONException before this point
            // leaves no spinner showing.
            AppUtils.getInstance().showProgress(this);
            ApiRequests.getInstance().postJsonWithToken(SAVE_URL, body.toString(), token, new RouteSodCallback(this));
        } catch (JSONException | IOException e) {
            e.printStackTrace();
        }
    }
}
