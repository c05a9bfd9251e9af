/*
 * Lets the user edit truck dimensions, weights and type, and returns them to the caller as a
 * TruckSpecifications JSON string. onCreate decodes the "truckSpecifications" extra, where an
 * empty string means defaults, and copies each value into its field, showing null values as blank.
 * Back or up navigation runs onBackPressed, which reverses the mapping: empty fields become null
 * and text becomes integers. It then sends the JSON back under the same extra key with RESULT_OK.
 * If any field is not a whole number, a toast is shown and the screen stays open.
 */
package com.example.arcomdriver.route.navigation.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.here.sdk.transport.TruckSpecifications;
import com.here.sdk.transport.TruckType;
import com.here.sdk.transport.WeightPerAxleGroup;

import app.signin.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;

import com.google.gson.Gson;

public class TruckSpecificationsActivity extends BaseActivity implements AdapterView.OnItemClickListener
{
    public MaterialAutoCompleteTextView truckTypeView;
    public TextInputEditText widthInput;
    public TextInputEditText heightInput;
    public TextInputEditText lengthInput;
    public TextInputEditText axleCountInput;
    public TextInputEditText axleWeightInput;
    public TextInputEditText grossWeightInput;
    public TextInputEditText trailerCountInput;
    public TextInputEditText singleAxleInput;
    public TextInputEditText tandemAxleInput;
    public TextInputEditText tripleAxleInput;
    public TextInputEditText quadAxleInput;
    public TextInputEditText quintAxleInput;

    /**
     * Replaced by the decoded value in onCreate, then updated in place by onBackPressed before
     * being serialized.
     */
    public TruckSpecifications truckSpecs = new TruckSpecifications();
    /**
     * Maps display labels to truck types. The loop gives a label only to TRACTOR and STRAIGHT, so
     * any other enum constant has no entry and cannot be chosen or shown.
     */
    public final HashMap truckTypeMap = new HashMap<String, TruckType>() {{
        for (TruckType t : TruckType.values())
        {
            switch(t)
            {
                case TRACTOR:
                    put("Tractor", TruckType.TRACTOR);
                    break;
                case STRAIGHT:
                    put("Straight", TruckType.STRAIGHT);
                    break;
            }
        }
    }};
    public Toolbar toolbar;

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(com.bmobile.order.R.layout.activity_truck_specification);

        // get specs data from intent data
        String specs = getIntent().getStringExtra("truckSpecifications");
        // An empty extra produces a fresh object with all fields unset. Otherwise Gson decodes the
        // string.
        truckSpecs = (specs.isEmpty()) ? new TruckSpecifications() : (new Gson()).fromJson(specs, TruckSpecifications.class);

        toolbar = findViewById(com.bmobile.order.R.id.toolbarTB);
        truckTypeView = findViewById(com.bmobile.order.R.id.truckTypeACTV);
        widthInput = findViewById(com.bmobile.order.R.id.widthET);
        heightInput = findViewById(com.bmobile.order.R.id.heightET);
        lengthInput = findViewById(com.bmobile.order.R.id.lengthET);
        axleCountInput = findViewById(com.bmobile.order.R.id.axleCountET);
        axleWeightInput = findViewById(com.bmobile.order.R.id.axleWeightET);
        grossWeightInput = findViewById(com.bmobile.order.R.id.grossWeightET);
        trailerCountInput = findViewById(com.bmobile.order.R.id.trailerCountET);
        singleAxleInput = findViewById(com.bmobile.order.R.id.singleAxleGroupET);
        tandemAxleInput = findViewById(com.bmobile.order.R.id.tandemAxleGroupET);
        tripleAxleInput = findViewById(com.bmobile.order.R.id.tripleAxleGroupET);
        quadAxleInput = findViewById(com.bmobile.order.R.id.quadAxleGroupET);
        quintAxleInput = findViewById(com.bmobile.order.R.id.quintAxleGroupET);

        toolbar.setTitle("Truck Specifications");
        setSupportActionBar(toolbar);
        // Shows the up arrow. Pressing it reaches onSupportNavigateUp, which runs the same save
        // path as back.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().show();

        // populate truck type autocomplete textview with items
        truckTypeView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, (String[]) truckTypeMap.keySet().toArray(new String[0])));
        truckTypeView.setOnItemClickListener(this);

        // The index is found in the map's values list and used as a position in the adapter. This
        // works because an unmodified HashMap iterates keySet and values in the same order. For
        // example, if the keys come out as [Straight, Tractor] and the type is TRACTOR, the index
        // is 1 and the text becomes "Tractor". A null or unmapped type gives -1, and the field is
        // left blank.
        int typeIndex = new ArrayList<TruckType>(truckTypeMap.values()).indexOf(truckSpecs.truckType);
        if (typeIndex >= 0)
        {
            // Passing false sets the text without filtering, so the suggestion popup does not
            // open.
            truckTypeView.setText(truckTypeView.getAdapter().getItem(typeIndex).toString(), false);
        }
        widthInput.setText((truckSpecs.widthInCentimeters != null) ? String.valueOf(truckSpecs.widthInCentimeters) : "");
        heightInput.setText((truckSpecs.heightInCentimeters != null) ? String.valueOf(truckSpecs.heightInCentimeters) : "");
        lengthInput.setText((truckSpecs.lengthInCentimeters != null) ? String.valueOf(truckSpecs.lengthInCentimeters) : "");
        axleCountInput.setText((truckSpecs.axleCount != null) ? String.valueOf(truckSpecs.axleCount) : "");
        axleWeightInput.setText((truckSpecs.weightPerAxleInKilograms != null) ? String.valueOf(truckSpecs.weightPerAxleInKilograms) : "");
        grossWeightInput.setText((truckSpecs.grossWeightInKilograms != null) ? String.valueOf(truckSpecs.grossWeightInKilograms) : "");
        trailerCountInput.setText((truckSpecs.trailerCount != null) ? String.valueOf(truckSpecs.trailerCount) : "");

        // The five axle-group fields are filled only when a group object exists. Otherwise they
        // keep whatever the layout gives them.
        if(truckSpecs.weightPerAxleGroup != null)
        {
            singleAxleInput.setText((truckSpecs.weightPerAxleGroup.singleAxleGroupInKilograms != null) ? String.valueOf(truckSpecs.weightPerAxleGroup.singleAxleGroupInKilograms) : "");
            tandemAxleInput.setText((truckSpecs.weightPerAxleGroup.tandemAxleGroupInKilograms != null) ? String.valueOf(truckSpecs.weightPerAxleGroup.tandemAxleGroupInKilograms) : "");
            tripleAxleInput.setText((truckSpecs.weightPerAxleGroup.tripleAxleGroupInKilograms != null) ? String.valueOf(truckSpecs.weightPerAxleGroup.tripleAxleGroupInKilograms) : "");
            quadAxleInput.setText((truckSpecs.weightPerAxleGroup.quadAxleGroupInKilograms != null) ? String.valueOf(truckSpecs.weightPerAxleGroup.quadAxleGroupInKilograms) : "");
            quintAxleInput.setText((truckSpecs.weightPerAxleGroup.quintAxleGroupInKilograms != null) ? String.valueOf(truckSpecs.weightPerAxleGroup.quintAxleGroupInKilograms) : "");
        }
    }

    @Override
    public final boolean onSupportNavigateUp()
    {
        onBackPressed();
        // Returning true marks up navigation as handled after onBackPressed has run.
        return true;
    }

    /**
     * super is not called, so leaving happens only through the explicit finish() at the end of a
     * successful parse.
     */
    @Override
    public final void onBackPressed()
    {
        Intent intent = new Intent();

        // save data inside the activity into object
        truckSpecs.truckType = (TruckType)truckTypeMap.get(truckTypeView.getText().toString());
        try
        {
        // Each field maps empty text to null and otherwise parses an int. "1200" gives 1200, while
        // "12.5", "abc" or a value outside the int range throws. Fields assigned before the throw
        // keep their new values in truckSpecs, but no result is set.
        truckSpecs.widthInCentimeters = (widthInput.getText().toString().isEmpty()) ? null : Integer.parseInt(widthInput.getText().toString());
        truckSpecs.heightInCentimeters = (heightInput.getText().toString().isEmpty()) ? null : Integer.parseInt(heightInput.getText().toString());
        truckSpecs.lengthInCentimeters = (lengthInput.getText().toString().isEmpty()) ? null : Integer.parseInt(lengthInput.getText().toString());
        truckSpecs.axleCount = (axleCountInput.getText().toString().isEmpty()) ? null : Integer.parseInt(axleCountInput.getText().toString());
        truckSpecs.weightPerAxleInKilograms = (axleWeightInput.getText().toString().isEmpty()) ? null : Integer.parseInt(axleWeightInput.getText().toString());
        truckSpecs.grossWeightInKilograms = (grossWeightInput.getText().toString().isEmpty()) ? null : Integer.parseInt(grossWeightInput.getText().toString());
        truckSpecs.trailerCount = (trailerCountInput.getText().toString().isEmpty()) ? null : Integer.parseInt(trailerCountInput.getText().toString());

        // Built fresh each time. If all five group fields are empty, the specs get null instead of
        // an object whose fields are all null.
        WeightPerAxleGroup waag = new WeightPerAxleGroup();
        waag.singleAxleGroupInKilograms = (singleAxleInput.getText().toString().isEmpty()) ? null : Integer.parseInt(singleAxleInput.getText().toString());
        waag.tandemAxleGroupInKilograms = (tandemAxleInput.getText().toString().isEmpty()) ? null : Integer.parseInt(tandemAxleInput.getText().toString());
        waag.tripleAxleGroupInKilograms = (tripleAxleInput.getText().toString().isEmpty()) ? null : Integer.parseInt(tripleAxleInput.getText().toString());
        waag.quadAxleGroupInKilograms = (quadAxleInput.getText().toString().isEmpty()) ? null : Integer.parseInt(quadAxleInput.getText().toString());
        waag.quintAxleGroupInKilograms = (quintAxleInput.getText().toString().isEmpty()) ? null : Integer.parseInt(quintAxleInput.getText().toString());

        if(waag.singleAxleGroupInKilograms == null && waag.tandemAxleGroupInKilograms == null && waag.tripleAxleGroupInKilograms == null &&
                waag.quadAxleGroupInKilograms == null && waag.quintAxleGroupInKilograms == null)
        {
            truckSpecs.weightPerAxleGroup = null;
        }
        else
        {
            truckSpecs.weightPerAxleGroup = waag;
        }

        // place the data into the intent
        intent.putExtra("truckSpecifications", (new Gson()).toJson(truckSpecs));

        setResult(RESULT_OK, intent);

        finish();
        }
        catch (NumberFormatException e)
        {
            // Reached on the first unparsable field. finish() is skipped, so the user can correct
            // the input and press back again.
            Toast.makeText(this, "Please enter whole numbers only", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Selecting an item does nothing here. The chosen type is read from the field's text when the
     * screen is left.
     */
    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int pos, long id)
    {

    }
}
