/*
 * Rebuilds the inspection result list when a truck inspection is chosen in a spinner, by joining
 * parallel lists held on the activity. Questions are matched to the chosen inspection ID, question
 * details to each question ID, and options to each detail ID. For each matching detail, at most
 * one ResultEntry is added, taken from the first matching option flagged "1" or "0", and
 * resultsAdapter is notified after each addition. Each group of lists must stay index-aligned,
 * because one index reads all lists of a group.
 */
package app.callbacks;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.AdapterView;

import com.example.arcomdriver.route.Activity_RouteSOD;

import app.model.ResultEntry;

import java.util.ArrayList;

public final class RouteSodItemSelectedListener implements AdapterView.OnItemSelectedListener {

    /**
     * Holds the activity whose lists are read and whose result list is rebuilt.
     */
    public final RouteSodInspectionCallback callback;

    @Override
    @SuppressLint({"NotifyDataSetChanged"})
    public final void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        Activity_RouteSOD activity = this.callback.activity;
        // The spinner position indexes truckInspectionIds directly, so both must list inspections
        // in the same order; a position outside the list throws.
        activity.selectedTruckInspectionId = activity.truckInspectionIds.get(i);
        System.out.println("TruckInsID----" + activity.selectedTruckInspectionId);
        // Cleared first, so the results reflect only the newly chosen inspection.
        if (activity.inspectionResults.size() > 0) {
            activity.inspectionResults.clear();
        }
        for (int questionIndex = 0; questionIndex < activity.questionInspectionIds.size(); questionIndex++) {
            // questionInspectionIds and questionIds share indexes, so the match here picks the
            // question ID at the same position.
            if (activity.questionInspectionIds.get(questionIndex).equals(activity.selectedTruckInspectionId)) {
                String questionId = activity.questionIds.get(questionIndex);
                System.out.println("questionID----" + questionId);
                for (int detailIndex = 0; detailIndex < activity.questionDetailIds.size(); detailIndex++) {
                    // A detail belongs to a question when its ID equals the question ID; the type,
                    // name and ID are read at that same index.
                    if (questionId.equals(activity.questionDetailIds.get(detailIndex))) {
                        String detailType = activity.questionDetailTypes.get(detailIndex);
                        String detailName = activity.questionDetailNames.get(detailIndex);
                        String detailId = activity.questionDetailIds.get(detailIndex);
                        // Options are linked to a detail when optionQuestionIds holds the detail's
                        // ID at the option's index.
                        for (int optionIndex = 0; optionIndex < activity.optionQuestionIds.size(); optionIndex++) {
                            if (activity.optionQuestionIds.get(optionIndex).equals(detailId)) {
                                String optionId = activity.optionIds.get(optionIndex);
                                String isDefault = activity.optionDefaultFlags.get(optionIndex);
                                String optionTitle = activity.optionTitles.get(optionIndex);
                                String optionQuestionId = activity.optionQuestionIds.get(optionIndex);
                                System.out.println("OptionsID----" + optionId);
                                System.out.println("OptionsIsDefault----" + isDefault);
                                System.out.println("OptionsTitle----" + optionTitle);
                                ArrayList<ResultEntry> results;
                                ResultEntry resultEntry;
                                if (activity.inspectionResults.size() > 0) {
                                    if (activity.inspectionResults.contains(optionQuestionId)) {
                                        if (isDefault.equals("1")) {
                                            activity.inspectionResults.get(optionIndex).size = optionId;
                                            continue;
                                        }
                                        if (isDefault.equals("0")) {
                                            activity.inspectionResults.get(optionIndex).owner = optionId;
                                        }
                                        continue;
                                    }
                                    // Flag "1" puts the option ID in the fourth argument with an
                                    // empty sixth; flag "0" puts it in the sixth instead, for
                                    // example ResultEntry(detailId, name, type, "", "0",
                                    // optionId).
                                    if (isDefault.equals("1")) {
                                        results = activity.inspectionResults;
                                        resultEntry = new ResultEntry(detailId, detailName, detailType, optionId, isDefault, "");
                                    } else {
                                        // Any flag other than "1" or "0" skips this option, and
                                        // the scan moves on to the next one.
                                        if (!isDefault.equals("0")) {
                                            continue;
                                        }
                                        results = activity.inspectionResults;
                                        resultEntry = new ResultEntry(detailId, detailName, detailType, "", isDefault, optionId);
                                    }
                                } else if (isDefault.equals("1")) {
                                    results = activity.inspectionResults;
                                    resultEntry = new ResultEntry(detailId, detailName, detailType, optionId, isDefault, "");
                                } else {
                                    if (!isDefault.equals("0")) {
                                        continue;
                                    }
                                    results = activity.inspectionResults;
                                    resultEntry = new ResultEntry(detailId, detailName, detailType, "", isDefault, optionId);
                                }
                                results.add(resultEntry);
                                // Listener callbacks are dispatched on the UI thread, so the
                                // adapter is notified directly after each addition.
                                activity.resultsAdapter.notifyDataSetChanged();
                                // Ends the option scan for this detail, so each matching detail
                                // yields at most one entry.
                                break;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Nothing is done when the selection is cleared, so the current results stay as they are.
     */
    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }

    public RouteSodItemSelectedListener(RouteSodInspectionCallback routeSodInspectionCallback) {
        this.callback = routeSodInspectionCallback;
    }
}
