/*
 * Rebuilds the inspection rows when a spinner item is picked on the end-of-day screen. The
 * position selects an id from questionIds. The id is then joined through three groups of
 * index-aligned activity lists by matching string ids: optionTitles/optionIds,
 * answerIds/remarks/answerValues, and notes/photoPaths/signatures/comments. The result is
 * ResultEntry rows appended to questions.
 */
package app.callbacks;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.AdapterView;

import com.example.arcomdriver.route.Activity_RouteEOD;

import app.model.ResultEntry;

import java.io.PrintStream;

public final class RouteEodItemSelectedListener implements AdapterView.OnItemSelectedListener {
  public final InspectionResponseCallback owner;

  public RouteEodItemSelectedListener(InspectionResponseCallback owner) {
    this.owner = owner;
  }

  @Override
  @SuppressLint("NotifyDataSetChanged")
  public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    Activity_RouteEOD activity = owner.activity;
    // questionIds must line up with the spinner's items; a position past its end throws.
    activity.inspectionId = activity.questionIds.get(position);
    PrintStream out = System.out;
    StringBuilder builder = new StringBuilder("TruckInsID----");
    out.println(builder.append(activity.inspectionId));
    // The list is cleared first, so picking another item replaces the rows instead of adding to
    // them.
    if (activity.questions.size() > 0) {
      activity.questions.clear();
    }

    // Each optionTitles entry equal to the picked id yields the optionIds value at the same index.
    for(int index = 0; index < activity.optionTitles.size(); ++index) {
      if (activity.optionTitles.get(index).equals(activity.inspectionId)) {
        String questionId = activity.optionIds.get(index);
        System.out.println("questionID----"+questionId);

        for(int answerIndex = 0; answerIndex < activity.answerIds.size(); ++answerIndex) {
          if (questionId.equals(activity.answerIds.get(answerIndex))) {
            String remark = activity.remarks.get(answerIndex);
            String answerValue = activity.answerValues.get(answerIndex);
            String answerId = activity.answerIds.get(answerIndex);

            // photoPaths, signatures and comments are read at the index of each notes entry that
            // equals the answer id, so these lists must be at least as long as notes.
            for(int noteIndex = 0; noteIndex < activity.notes.size(); ++noteIndex) {
              if (activity.notes.get(noteIndex).equals(answerId)) {
                String optionId = activity.photoPaths.get(noteIndex);
                String isDefault = activity.signatures.get(noteIndex);
                String optionTitle = activity.comments.get(noteIndex);
                String note = activity.notes.get(noteIndex);
                System.out.println("OptionsID----"+optionId);
                System.out.println("OptionsIsDefault----"+isDefault);
                System.out.println("OptionsTitle----"+optionTitle);
                // The signatures flag decides where optionId goes. "1" puts it in the fourth
                // ResultEntry argument and leaves the sixth empty, "0" does the reverse, and any
                // other flag skips to the next note.
                if (activity.questions.size() > 0) {
                  // A note already present updates the row at noteIndex instead of adding a row,
                  // and the search continues with the next note.
                  if (activity.questions.contains(note)) {
                    if (isDefault.equals("1")) {
                      activity.questions.get(noteIndex).size = optionId;
                    } else if (isDefault.equals("0")) {
                      activity.questions.get(noteIndex).owner = optionId;
                    }
                    continue;
                  } else if (isDefault.equals("1")) {
                    activity.questions.add(new ResultEntry(answerId, answerValue, remark, optionId, isDefault, ""));
                  } else if (isDefault.equals("0")) {
                    activity.questions.add(new ResultEntry(answerId, answerValue, remark, "", isDefault, optionId));
                  } else {
                    continue;
                  }
                } else if (isDefault.equals("1")) {
                  activity.questions.add(new ResultEntry(answerId, answerValue, remark, optionId, isDefault, ""));
                } else if (isDefault.equals("0")) {
                  activity.questions.add(new ResultEntry(answerId, answerValue, remark, "", isDefault, optionId));
                } else {
                  continue;
                }

                // Reached only after an append, so each matching answer adds at most one row. For
                // example, notes flagged "2", "0" and "1" yield a single row, taken from the "0"
                // note.
                activity.questionAdapter.notifyDataSetChanged();
                break;
              }
            }
          }
        }
      }
    }
  }

  @Override
  public final void onNothingSelected(AdapterView<?> parent) {
  }
}
