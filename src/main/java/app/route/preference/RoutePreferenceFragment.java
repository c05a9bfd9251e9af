/*
 * Edits and saves the routing preferences for one travel type: car, truck, scooter or pedestrian,
 * chosen by the "preferenceType" argument. The constructor builds maps from display labels to
 * routing enums. onViewCreated loads the stored options for the chosen type, turns their enums
 * back into labels to fill the inputs, and shows only the sections that type uses. Row clicks open
 * picker activities seeded with the current selection, and onActivityResult stores what they
 * return in the selection fields. onPause reads the widgets and those fields, maps labels back to
 * enums, and writes the result as Gson JSON into SharedPreferences under a key for each type.
 */
package app.route.preference;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import com.bmobile.order.R;
import com.example.arcomdriver.route.navigation.activity.AvoidCountriesActivity;
import com.example.arcomdriver.route.navigation.activity.HazardousGoodsActivity;
import com.example.arcomdriver.route.navigation.activity.RoadFeaturesActivity;
import com.example.arcomdriver.route.navigation.activity.TruckSpecificationsActivity;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.here.sdk.core.CountryCode;
import com.here.sdk.core.LanguageCode;
import com.here.sdk.core.TextFormat;
import com.here.sdk.core.UnitSystem;
import com.here.sdk.routing.AvoidanceOptions;
import com.here.sdk.routing.CarOptions;
import com.here.sdk.routing.OptimizationMode;
import com.here.sdk.routing.PedestrianOptions;
import com.here.sdk.routing.RoadFeatures;
import com.here.sdk.routing.RouteOptions;
import com.here.sdk.routing.RouteTextOptions;
import com.here.sdk.routing.ScooterOptions;
import com.here.sdk.routing.TruckOptions;
import com.here.sdk.transport.HazardousMaterial;
import com.here.sdk.transport.TruckSpecifications;
import com.here.sdk.transport.TunnelCategory;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import com.google.gson.Gson;
import app.nav.AppPreferences;
import app.nav.NavUtils;

public class RoutePreferenceFragment
    extends Fragment
    implements View.OnClickListener, DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener,
               android.widget.AdapterView.OnItemClickListener {

    /**
     * Holds the departure date and time being edited. It starts at the moment the fragment is
     * constructed, is overwritten by any stored departure time, is changed by onDateSet and
     * onTimeSet, and is read by onPause.
     */
    public final Calendar calendar = Calendar.getInstance();
    /**
     * Label-to-enum maps like this one feed the dropdown adapters with their keys and convert
     * labels back to enums in onPause. Only constants given a label in the constructor can be
     * chosen or shown.
     */
    public final HashMap<String, OptimizationMode> optimizationModes;
    public final HashMap<String, TextFormat> textFormats;
    public final HashMap<String, UnitSystem> unitSystems;
    public final HashMap<String, LanguageCode> languageCodes;
    public final HashMap<String, TunnelCategory> tunnelCategories;
    /**
     * Filled by NavUtils. The selection lists below hold keys of these maps, that is, labels
     * rather than enums, until onPause converts them.
     */
    public final HashMap<String, RoadFeatures> roadFeatureMap;
    public final HashMap<String, CountryCode> countryMap;
    public final HashMap<String, HazardousMaterial> hazardousMaterialMap;
    /**
     * Widget references stay null until onViewCreated binds them. onPause dereferences them, so it
     * depends on the view having been created.
     */
    public MaterialAutoCompleteTextView optimizationModeInput;
    public MaterialAutoCompleteTextView unitSystemInput;
    public MaterialAutoCompleteTextView languageCodeInput;
    public TextInputEditText departureTimeInput;
    public LinearLayout avoidRoadFeaturesLayout;
    public LinearLayout avoidCountriesLayout;
    public LinearLayout specificationsLayout;
    /**
     * These lists pass to and from the picker activities as string extras. Each one is replaced as
     * a whole by onActivityResult or onViewCreated rather than modified in place.
     */
    public ArrayList<String> selectedRoadFeatures;
    public ArrayList<String> selectedCountries;
    /**
     * Set from the arguments in onViewCreated. Both onViewCreated and onPause switch on it, so the
     * type that is loaded is also the type that is saved.
     */
    public int preferenceType; // 0: Car, 1: Truck, 2: Scooter, else: Pedestrian
    public MaterialAutoCompleteTextView textFormatInput;
    public MaterialAutoCompleteTextView tunnelCategoryInput;
    public LinearLayout hazardousGoodsLayout;
    public ArrayList<String> selectedHazardousGoods;
    /**
     * Round-trips to TruckSpecificationsActivity as a Gson JSON string and is saved unchanged with
     * the truck options.
     */
    public TruckSpecifications truckSpecifications;
    /**
     * Captured in onAttach and used as the host for the dialogs and for the intents that launch
     * the picker activities.
     */
    public Context context;
    public TextInputEditText walkSpeedInput;
    public LinearLayout walkLayout;
    public SwitchCompat allowHighwaySwitch;
    public LinearLayout highwayLayout;
    public TextInputEditText alternativesInput;
    public LinearLayout truckLayout;
    public LinearLayout avoidLayout;

    /**
     * Fills each label map by walking every constant of its enum. A constant with no case in the
     * switch gets no entry. For example, only FASTEST and SHORTEST get optimization labels, so any
     * other mode can't be offered or looked up.
     */
    public RoutePreferenceFragment() {
        optimizationModes = new HashMap<>();
        for (OptimizationMode mode : OptimizationMode.values()) {
            switch (mode) {
                case FASTEST:
                    optimizationModes.put("Fastest route", OptimizationMode.FASTEST);
                    break;
                case SHORTEST:
                    optimizationModes.put("Shortest route", OptimizationMode.SHORTEST);
                    break;
            }
        }
        textFormats = new HashMap<>();
        for (TextFormat textFormat : TextFormat.values()) {
            switch (textFormat) {
                case HTML:
                    textFormats.put("Html", TextFormat.HTML);
                    break;
                case PLAIN:
                    textFormats.put("Plain", TextFormat.PLAIN);
                    break;
            }
        }
        unitSystems = new HashMap<>();
        for (UnitSystem unitSystem : UnitSystem.values()) {
            switch (unitSystem) {
                case METRIC:
                    unitSystems.put("Metric", UnitSystem.METRIC);
                    break;
                case IMPERIAL_UK:
                    unitSystems.put("Imperial UK", UnitSystem.IMPERIAL_UK);
                    break;
                case IMPERIAL_US:
                    unitSystems.put("Imperial US", UnitSystem.IMPERIAL_US);
                    break;
            }
        }
        languageCodes = new HashMap<>();
        for (LanguageCode languageCode : LanguageCode.values()) {
            switch (languageCode) {
                case DE_DE:
                    languageCodes.put("German", LanguageCode.DE_DE);
                    break;
                case EN_US:
                    languageCodes.put("English (United States)", LanguageCode.EN_US);
                    break;
                case ES_ES:
                    languageCodes.put("Spanish (Spain)", LanguageCode.ES_ES);
                    break;
                case AR_SA:
                    languageCodes.put("Arabic (Saudi Arabia)", LanguageCode.AR_SA);
                    break;
                case ZH_CN:
                    languageCodes.put("Chinese (Simplified China)", LanguageCode.ZH_CN);
                    break;
                case FR_FR:
                    languageCodes.put("French", LanguageCode.FR_FR);
                    break;
                case HI_IN:
                    languageCodes.put("Hindi", LanguageCode.HI_IN);
                    break;
                case PT_PT:
                    languageCodes.put("Portuguese (Portugal)", LanguageCode.PT_PT);
                    break;
            }
        }
        tunnelCategories = new HashMap<>();
        for (TunnelCategory tunnelCategory : TunnelCategory.values()) {
            switch (tunnelCategory) {
                case B:
                    tunnelCategories.put("B category", TunnelCategory.B);
                    break;
                case C:
                    tunnelCategories.put("C category", TunnelCategory.C);
                    break;
                case D:
                    tunnelCategories.put("D category", TunnelCategory.D);
                    break;
                case E:
                    tunnelCategories.put("E category", TunnelCategory.E);
                    break;
            }
        }
        // The three NavUtils maps fill the same role as the maps built above. Their contents come
        // from NavUtils.
        roadFeatureMap = NavUtils.getRoadFeatureNames();
        countryMap = NavUtils.getCountryNameMap();
        hazardousMaterialMap = NavUtils.getHazardousMaterialNames();
        selectedRoadFeatures = new ArrayList<>();
        selectedCountries = new ArrayList<>();
        selectedHazardousGoods = new ArrayList<>();
        truckSpecifications = new TruckSpecifications();
        // Defaults to the car type. onViewCreated overwrites it from the arguments before anything
        // reads it.
        preferenceType = 0;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 3311:
                    // A RESULT_OK with no Intent clears the selection to an empty list. Otherwise
                    // the returned list replaces the old one entirely.
                    selectedRoadFeatures = data != null ? data.getStringArrayListExtra("roadFeatures") : new ArrayList<String>();
                    break;
                case 3322:
                    selectedHazardousGoods = data != null ? data.getStringArrayListExtra("hazardousGoods") : new ArrayList<String>();
                    break;
                case 3333:
                    selectedCountries = data != null ? data.getStringArrayListExtra("countries") : new ArrayList<String>();
                    break;
                case 3344:
                    // A missing Intent gives "", and an empty string resets the specifications to
                    // a fresh TruckSpecifications. Otherwise the JSON is parsed back into the
                    // object that onClick serialized.
                    String truckSpecificationsString = data != null ? data.getStringExtra("truckSpecifications") : "";
                    truckSpecifications = !truckSpecificationsString.isEmpty()
                                          ? new Gson().fromJson(truckSpecificationsString, TruckSpecifications.class)
                                          : new TruckSpecifications();
                    break;
            }
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Kept for building the dialogs and intents in onClick and onDateSet.
        this.context = context;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates one layout for every travel type. onViewCreated then hides or shows the
        // sections for the type in use.
        return inflater.inflate(R.layout.fragment_walk_preference, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Requires the fragment to have an arguments Bundle. A missing "preferenceType" key falls
        // back to 0, the car type.
        preferenceType = getArguments().getInt("preferenceType", 0);
        alternativesInput = view.findViewById(R.id.routeAlternativesET);
        departureTimeInput = view.findViewById(R.id.departureTimeET);
        avoidRoadFeaturesLayout = view.findViewById(R.id.avoidRoadFeatureLL);
        avoidCountriesLayout = view.findViewById(R.id.avoidCountriesLL);
        textFormatInput = view.findViewById(R.id.textFormatACTV);
        unitSystemInput = view.findViewById(R.id.unitSystemACTV);
        languageCodeInput = view.findViewById(R.id.languageCodeACTV);
        optimizationModeInput = view.findViewById(R.id.optimizationModeACTV);
        tunnelCategoryInput = view.findViewById(R.id.tunnelCategoryACTV);
        walkSpeedInput = view.findViewById(R.id.walkSpeedET);
        avoidLayout = view.findViewById(R.id.avoidLayoutLL);
        walkLayout = view.findViewById(R.id.walkLayoutLL);
        specificationsLayout = view.findViewById(R.id.specificationsLL);
        hazardousGoodsLayout = view.findViewById(R.id.hazardousGoodsLL);
        allowHighwaySwitch = view.findViewById(R.id.allowHighwaySB);
        truckLayout = view.findViewById(R.id.truckLayoutLL);
        highwayLayout = view.findViewById(R.id.highwayLayoutLL);

        // Each adapter lists its map's keys in HashMap iteration order. The lookups below depend
        // on keySet() and values() of the same unmodified map iterating in the same order. That
        // makes the index of an enum in values() equal to the position of its label among the
        // adapter's items.
        optimizationModeInput.setAdapter(new ArrayAdapter<>(view.getContext(), android.R.layout.simple_list_item_1, optimizationModes.keySet().toArray(new String[0])));
        textFormatInput.setAdapter(new ArrayAdapter<>(view.getContext(), android.R.layout.simple_list_item_1, textFormats.keySet().toArray(new String[0])));
        unitSystemInput.setAdapter(new ArrayAdapter<>(view.getContext(), android.R.layout.simple_list_item_1, unitSystems.keySet().toArray(new String[0])));
        languageCodeInput.setAdapter(new ArrayAdapter<>(view.getContext(), android.R.layout.simple_list_item_1, languageCodes.keySet().toArray(new String[0])));
        languageCodeInput.setAdapter(new ArrayAdapter<>(view.getContext(), android.R.layout.simple_list_item_1, languageCodes.keySet().toArray(new String[0])));
        tunnelCategoryInput.setAdapter(new ArrayAdapter<>(view.getContext(), android.R.layout.simple_list_item_1, tunnelCategories.keySet().toArray(new String[0])));

        // One listener, this fragment, serves every dropdown and clickable row. onClick tells the
        // rows apart by view id.
        optimizationModeInput.setOnItemClickListener(this);
        textFormatInput.setOnItemClickListener(this);
        unitSystemInput.setOnItemClickListener(this);
        languageCodeInput.setOnItemClickListener(this);
        departureTimeInput.setOnClickListener(this);
        avoidRoadFeaturesLayout.setOnClickListener(this);
        hazardousGoodsLayout.setOnClickListener(this);
        avoidCountriesLayout.setOnClickListener(this);
        specificationsLayout.setOnClickListener(this);
        int alternatives;
        switch (preferenceType) {
            case 0: // Car
                CarOptions carOptions = AppPreferences.instance.loadCarOptions();
                alternatives = carOptions.routeOptions.alternatives;
                // Shows at least 1. A stored 0 or a negative count appears as "1", while a stored
                // 3 appears as "3".
                alternativesInput.setText(String.valueOf(alternatives > 0 ? alternatives : 1));
                // Converts the stored enum back into its label. Say values() iterates SHORTEST
                // then FASTEST, and the stored mode is FASTEST. Then indexOf gives 1, and adapter
                // item 1 is the FASTEST label, because keys and values share that order. Passing
                // false to setText keeps the dropdown from filtering or popping up.
                optimizationModeInput.setText(optimizationModeInput.getAdapter().getItem(
                    new ArrayList<>(optimizationModes.values()).indexOf(carOptions.routeOptions.optimizationMode)).toString(), false);
                // With no stored departure time the field stays empty and the calendar keeps its
                // construction time. An empty field makes onPause save a null departure time.
                if (carOptions.routeOptions.departureTime != null) {
                    calendar.setTime(carOptions.routeOptions.departureTime);
                    departureTimeInput.setText(NavUtils.formatDate(calendar.getTime()));
                }
                textFormatInput.setText(textFormatInput.getAdapter().getItem(
                    new ArrayList<>(textFormats.values()).indexOf(carOptions.textOptions.instructionFormat)).toString(), false);
                unitSystemInput.setText(unitSystemInput.getAdapter().getItem(
                    new ArrayList<>(unitSystems.values()).indexOf(carOptions.textOptions.unitSystem)).toString(), false);
                languageCodeInput.setText(languageCodeInput.getAdapter().getItem(
                    new ArrayList<>(languageCodes.values()).indexOf(carOptions.textOptions.language)).toString(), false);
                // Turns each stored RoadFeatures value into its label through the same parallel
                // keySet and values lists. It builds a new list, so the old selection isn't
                // modified.
                ArrayList<String> selectedRoad = new ArrayList<>();
                for (RoadFeatures roadFeature : carOptions.avoidanceOptions.roadFeatures) {
                    selectedRoad.add(new ArrayList<>(roadFeatureMap.keySet()).get(
                        new ArrayList<>(roadFeatureMap.values()).indexOf(roadFeature)));
                }
                selectedRoadFeatures = selectedRoad;
                // Country codes are turned back into country labels the same way as road features.
                ArrayList<String> selectedCountry = new ArrayList<>();
                for (CountryCode country : carOptions.avoidanceOptions.countries) {
                    selectedCountry.add(new ArrayList<>(countryMap.keySet()).get(
                        new ArrayList<>(countryMap.values()).indexOf(country)));
                }
                selectedCountries = selectedCountry;
                // Car uses only the shared inputs plus the avoidance section. The truck, walk and
                // highway sections are hidden.
                avoidLayout.setVisibility(View.VISIBLE);
                truckLayout.setVisibility(View.GONE);
                walkLayout.setVisibility(View.GONE);
                highwayLayout.setVisibility(View.GONE);
                break;
            case 1: // Truck
                // Fills the same shared inputs as the car branch, from the stored truck options.
                TruckOptions truckOptions = AppPreferences.instance.loadTruckOptions();
                alternatives = truckOptions.routeOptions.alternatives;
                alternativesInput.setText(String.valueOf(alternatives > 0 ? alternatives : 1));
                optimizationModeInput.setText(optimizationModeInput.getAdapter().getItem(
                    new ArrayList<>(optimizationModes.values()).indexOf(truckOptions.routeOptions.optimizationMode)).toString(), false);
                if (truckOptions.routeOptions.departureTime != null) {
                    calendar.setTime(truckOptions.routeOptions.departureTime);
                    departureTimeInput.setText(NavUtils.formatDate(calendar.getTime()));
                }
                textFormatInput.setText(textFormatInput.getAdapter().getItem(
                    new ArrayList<>(textFormats.values()).indexOf(truckOptions.textOptions.instructionFormat)).toString(), false);
                unitSystemInput.setText(unitSystemInput.getAdapter().getItem(
                    new ArrayList<>(unitSystems.values()).indexOf(truckOptions.textOptions.unitSystem)).toString(), false);
                languageCodeInput.setText(languageCodeInput.getAdapter().getItem(
                    new ArrayList<>(languageCodes.values()).indexOf(truckOptions.textOptions.language)).toString(), false);
                ArrayList<String> selectedTruckRoad = new ArrayList<>();
                for (RoadFeatures roadFeature : truckOptions.avoidanceOptions.roadFeatures) {
                    selectedTruckRoad.add(new ArrayList<>(roadFeatureMap.keySet()).get(
                        new ArrayList<>(roadFeatureMap.values()).indexOf(roadFeature)));
                }
                selectedRoadFeatures = selectedTruckRoad;
                ArrayList<String> selectedTruckCountry = new ArrayList<>();
                for (CountryCode country : truckOptions.avoidanceOptions.countries) {
                    // Only codes that have a label in countryMap are turned into names here, so a
                    // stored code without a label is dropped from the truck selection.
                    if (new ArrayList<>(countryMap.values()).contains(country)) {
                        selectedTruckCountry.add(new ArrayList<>(countryMap.keySet()).get(
                            new ArrayList<>(countryMap.values()).indexOf(country)));
                    }
                }
                selectedCountries = selectedTruckCountry;
                // Replaces the constructor's empty specifications with the stored ones, so
                // TruckSpecificationsActivity opens with them.
                truckSpecifications = truckOptions.truckSpecifications;
                // Hazardous materials are turned back into labels the same way as road features.
                ArrayList<String> selectedTruckHazardousGoods = new ArrayList<>();
                for (HazardousMaterial hazardousGood : truckOptions.hazardousMaterials) {
                    selectedTruckHazardousGoods.add(new ArrayList<>(hazardousMaterialMap.keySet()).get(
                        new ArrayList<>(hazardousMaterialMap.values()).indexOf(hazardousGood)));
                }
                selectedHazardousGoods = selectedTruckHazardousGoods;
                // When no tunnel category is stored, the field stays empty. In onPause the empty
                // text is not a key of tunnelCategories, so it saves null again.
                if (truckOptions.linkTunnelCategory != null) {
                    tunnelCategoryInput.setText(tunnelCategoryInput.getAdapter().getItem(
                        new ArrayList<>(tunnelCategories.values()).indexOf(truckOptions.linkTunnelCategory)).toString(), false);
                }
                avoidLayout.setVisibility(View.VISIBLE);
                // Truck shows both the avoidance section and the truck-only section
                // (specifications, hazardous goods, tunnel category).
                truckLayout.setVisibility(View.VISIBLE);
                walkLayout.setVisibility(View.GONE);
                highwayLayout.setVisibility(View.GONE);
                break;
            case 2: // Scooter
                // Fills the shared inputs from the stored scooter options, then the scooter-only
                // highway switch.
                ScooterOptions scooterOptions = AppPreferences.instance.loadScooterOptions();
                alternatives = scooterOptions.routeOptions.alternatives;
                alternativesInput.setText(String.valueOf(alternatives > 0 ? alternatives : 1));
                optimizationModeInput.setText(optimizationModeInput.getAdapter().getItem(
                    new ArrayList<>(optimizationModes.values()).indexOf(scooterOptions.routeOptions.optimizationMode)).toString(), false);
                if (scooterOptions.routeOptions.departureTime != null) {
                    calendar.setTime(scooterOptions.routeOptions.departureTime);
                    departureTimeInput.setText(NavUtils.formatDate(calendar.getTime()));
                }
                textFormatInput.setText(textFormatInput.getAdapter().getItem(
                    new ArrayList<>(textFormats.values()).indexOf(scooterOptions.textOptions.instructionFormat)).toString(), false);
                unitSystemInput.setText(unitSystemInput.getAdapter().getItem(
                    new ArrayList<>(unitSystems.values()).indexOf(scooterOptions.textOptions.unitSystem)).toString(), false);
                languageCodeInput.setText(languageCodeInput.getAdapter().getItem(
                    new ArrayList<>(languageCodes.values()).indexOf(scooterOptions.textOptions.language)).toString(), false);
                ArrayList<String> selectedScooterRoad = new ArrayList<>();
                for (RoadFeatures roadFeature : scooterOptions.avoidanceOptions.roadFeatures) {
                    selectedScooterRoad.add(new ArrayList<>(roadFeatureMap.keySet()).get(
                        new ArrayList<>(roadFeatureMap.values()).indexOf(roadFeature)));
                }
                selectedRoadFeatures = selectedScooterRoad;
                ArrayList<String> selectedScooterCountry = new ArrayList<>();
                for (CountryCode country : scooterOptions.avoidanceOptions.countries) {
                    selectedScooterCountry.add(new ArrayList<>(countryMap.keySet()).get(
                        new ArrayList<>(countryMap.values()).indexOf(country)));
                }
                selectedCountries = selectedScooterCountry;
                allowHighwaySwitch.setChecked(scooterOptions.allowHighway);
                avoidLayout.setVisibility(View.VISIBLE);
                truckLayout.setVisibility(View.GONE);
                walkLayout.setVisibility(View.GONE);
                // Scooter shows the avoidance section and the highway switch, and hides the truck
                // and walk sections.
                highwayLayout.setVisibility(View.VISIBLE);
                break;
            default:
                // Reached for any preferenceType other than 0, 1 or 2. Pedestrian options have no
                // avoidance data, so none is loaded here.
                PedestrianOptions pedestrianOptions = AppPreferences.instance.loadPedestrianOptions();
                alternatives = pedestrianOptions.routeOptions.alternatives;
                alternativesInput.setText(String.valueOf(alternatives > 0 ? alternatives : 1));
                optimizationModeInput.setText(optimizationModeInput.getAdapter().getItem(
                    new ArrayList<>(optimizationModes.values()).indexOf(pedestrianOptions.routeOptions.optimizationMode)).toString(), false);
                if (pedestrianOptions.routeOptions.departureTime != null) {
                    calendar.setTime(pedestrianOptions.routeOptions.departureTime);
                    departureTimeInput.setText(NavUtils.formatDate(calendar.getTime()));
                }
                textFormatInput.setText(textFormatInput.getAdapter().getItem(
                    new ArrayList<>(textFormats.values()).indexOf(pedestrianOptions.textOptions.instructionFormat)).toString(), false);
                unitSystemInput.setText(unitSystemInput.getAdapter().getItem(
                    new ArrayList<>(unitSystems.values()).indexOf(pedestrianOptions.textOptions.unitSystem)).toString(), false);
                languageCodeInput.setText(languageCodeInput.getAdapter().getItem(
                    new ArrayList<>(languageCodes.values()).indexOf(pedestrianOptions.textOptions.language)).toString(), false);
                // The walk speed is filled in here and shown in walkLayout.
                walkSpeedInput.setText(String.valueOf(pedestrianOptions.walkSpeedInMetersPerSecond));
                // The avoidance section is hidden for walking, and onPause saves no avoidance
                // options for this type.
                avoidLayout.setVisibility(View.GONE);
                truckLayout.setVisibility(View.GONE);
                walkLayout.setVisibility(View.VISIBLE);
                highwayLayout.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public final void onClick(View v) {
        // Routes clicks by view id. Ids that aren't listed, such as the dropdowns, do nothing
        // here.
        switch (v.getId()) {
            case R.id.departureTimeET:
                // Opens the date dialog at the calendar's current date, so a stored departure date
                // is preselected. The chosen date then goes on to the time dialog in onDateSet.
                DatePickerDialog datePickerDialog = new DatePickerDialog(
                    context, this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)
                );
                // Dates before the present moment can't be picked. The upper limit is the same day
                // five years ahead.
                datePickerDialog.getDatePicker().setMinDate(Calendar.getInstance().getTimeInMillis());
                Calendar maxDate = Calendar.getInstance();
                maxDate.set(Calendar.YEAR, maxDate.get(Calendar.YEAR) + 5);
                datePickerDialog.getDatePicker().setMaxDate(maxDate.getTimeInMillis());
                datePickerDialog.show();
                break;
            case R.id.avoidRoadFeatureLL:
                // Sends the current labels so the activity can show them as already selected. The
                // result comes back under request code 3311.
                startActivityForResult(new Intent(context, RoadFeaturesActivity.class)
                      .putStringArrayListExtra("roadFeatures", selectedRoadFeatures), 3311);
                break;
            case R.id.hazardousGoodsLL:
                startActivityForResult(new Intent(context, HazardousGoodsActivity.class)
                      .putStringArrayListExtra("hazardousGoods", selectedHazardousGoods), 3322);
                break;
            case R.id.avoidCountriesLL:
                // Country labels go out under request code 3333 and return under the "countries"
                // extra.
                startActivityForResult(new Intent(context, AvoidCountriesActivity.class)
                      .putStringArrayListExtra("countries", selectedCountries), 3333);
                break;
            case R.id.specificationsLL:
                // The specifications go out as a JSON string. The result under request code 3344
                // is parsed back with Gson.
                startActivityForResult(new Intent(context, TruckSpecificationsActivity.class)
                      .putExtra("truckSpecifications", new Gson().toJson(truckSpecifications)), 3344);
                break;
        }
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        // Chains straight into the time dialog, seeded with the calendar's hour and minute. The
        // field text is only updated once a time is set in onTimeSet. The false argument gives a
        // 12-hour clock view.
        new TimePickerDialog(
            context, this, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE),
            false
        ).show();
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public final void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        // Only hour and minute are set. Seconds and milliseconds keep whatever the calendar
        // already held.
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendar.set(Calendar.MINUTE, minute);
        // A non-empty field is what makes onPause save calendar.getTime() as the departure time.
        departureTimeInput.setText(NavUtils.formatDate(calendar.getTime()));
    }

    @Override
    public final void onPause() {
        switch (preferenceType) {
            case 0:
                // A non-numeric alternatives field makes parseInt throw. The "1" fallback covers
                // a null Editable or an empty field.
                int carAlternatives = Integer.parseInt(
                    alternativesInput.getText() != null && alternativesInput.getText().length() > 0 ? alternativesInput.getText().toString() : "1"
                );
                // A new CarOptions is built rather than editing the loaded one. Fields not set
                // below keep CarOptions defaults.
                CarOptions carOptions = new CarOptions();
                carOptions.routeOptions = new RouteOptions(
                    optimizationModes.get(optimizationModeInput.getText().toString()), carAlternatives,
                    !departureTimeInput.getText().toString().isEmpty() ? calendar.getTime() : null
                );
                RouteTextOptions carRouteTextOptions = new RouteTextOptions();
                // Each label is looked up in its map. Text that is not a key, including an empty
                // field, yields null for that option.
                carRouteTextOptions.language = languageCodes.get(languageCodeInput.getText().toString());
                carRouteTextOptions.instructionFormat = textFormats.get(textFormatInput.getText().toString());
                carRouteTextOptions.unitSystem = unitSystems.get(unitSystemInput.getText().toString());
                carOptions.textOptions = carRouteTextOptions;
                AvoidanceOptions carAvoidanceOptions = new AvoidanceOptions();
                ArrayList<RoadFeatures> carRoadFeatures = new ArrayList<>();
                // Selected labels are turned back into enums through the map. Car saves road
                // features and countries but no hazardous materials.
                for (String roadFeature : selectedRoadFeatures) {
                    carRoadFeatures.add(roadFeatureMap.get(roadFeature));
                }
                carAvoidanceOptions.roadFeatures = carRoadFeatures;
                ArrayList<CountryCode> carCountries = new ArrayList<>();
                for (String country : selectedCountries) {
                    carCountries.add(countryMap.get(country));
                }
                carAvoidanceOptions.countries = carCountries;
                carOptions.avoidanceOptions = carAvoidanceOptions;
                SharedPreferences.Editor carEditor = AppPreferences.instance.preferences.edit();
                // Gson serializes the whole options object into one string. apply() commits the
                // edit in memory and writes it to disk in the background.
                carEditor.putString("car_options", new Gson().toJson(carOptions));
                carEditor.apply();
                break;
            case 1:
                // Same alternatives rule as the car branch: an empty field counts as 1.
                int truckAlternatives = Integer.parseInt(
                    alternativesInput.getText() != null && alternativesInput.getText().length() > 0 ? alternativesInput.getText().toString() : "1"
                );
                // The truck options add hazardous materials, specifications and tunnel category to
                // the shared route, text and avoidance options.
                TruckOptions truckOptions = new TruckOptions();
                truckOptions.routeOptions = new RouteOptions(
                    optimizationModes.get(optimizationModeInput.getText().toString()), truckAlternatives,
                    !departureTimeInput.getText().toString().isEmpty() ? calendar.getTime() : null
                );
                RouteTextOptions truckRouteTextOptions = new RouteTextOptions();
                truckRouteTextOptions.language = languageCodes.get(languageCodeInput.getText().toString());
                truckRouteTextOptions.instructionFormat = textFormats.get(textFormatInput.getText().toString());
                truckRouteTextOptions.unitSystem = unitSystems.get(unitSystemInput.getText().toString());
                truckOptions.textOptions = truckRouteTextOptions;
                AvoidanceOptions truckAvoidanceOptions = new AvoidanceOptions();
                ArrayList<RoadFeatures> truckRoadFeatures = new ArrayList<>();
                for (String roadFeature : selectedRoadFeatures) {
                    truckRoadFeatures.add(roadFeatureMap.get(roadFeature));
                }
                truckAvoidanceOptions.roadFeatures = truckRoadFeatures;
                ArrayList<CountryCode> truckCountries = new ArrayList<>();
                for (String country : selectedCountries) {
                    truckCountries.add(countryMap.get(country));
                }
                truckAvoidanceOptions.countries = truckCountries;
                truckOptions.avoidanceOptions = truckAvoidanceOptions;
                ArrayList<HazardousMaterial> truckHazardousMaterials = new ArrayList<>();
                // Hazardous-goods labels are mapped back to HazardousMaterial values in selection
                // order.
                for (String hazardousGood : selectedHazardousGoods) {
                    truckHazardousMaterials.add(hazardousMaterialMap.get(hazardousGood));
                }
                truckOptions.hazardousMaterials = truckHazardousMaterials;
                // Whatever specifications onActivityResult or onViewCreated last set are saved
                // as-is.
                truckOptions.truckSpecifications = truckSpecifications;
                // An empty tunnel field yields null, so no tunnel category is saved.
                truckOptions.linkTunnelCategory = tunnelCategories.get(tunnelCategoryInput.getText().toString());
                SharedPreferences.Editor truckEditor = AppPreferences.instance.preferences.edit();
                truckEditor.putString("truck_options", new Gson().toJson(truckOptions));
                truckEditor.apply();
                break;
            case 2:
                int scooterAlternatives = Integer.parseInt(
                    alternativesInput.getText() != null && alternativesInput.getText().length() > 0 ? alternativesInput.getText().toString() : "1"
                );
                // Scooter saves the shared route, text and avoidance options plus the highway
                // flag.
                ScooterOptions scooterOptions = new ScooterOptions();
                scooterOptions.routeOptions = new RouteOptions(
                    optimizationModes.get(optimizationModeInput.getText().toString()), scooterAlternatives,
                    !departureTimeInput.getText().toString().isEmpty() ? calendar.getTime() : null
                );
                RouteTextOptions scooterRouteTextOptions = new RouteTextOptions();
                scooterRouteTextOptions.language = languageCodes.get(languageCodeInput.getText().toString());
                scooterRouteTextOptions.instructionFormat = textFormats.get(textFormatInput.getText().toString());
                scooterRouteTextOptions.unitSystem = unitSystems.get(unitSystemInput.getText().toString());
                scooterOptions.textOptions = scooterRouteTextOptions;
                AvoidanceOptions scooterAvoidanceOptions = new AvoidanceOptions();
                ArrayList<RoadFeatures> scooterRoadFeatures = new ArrayList<>();
                for (String roadFeature : selectedRoadFeatures) {
                    scooterRoadFeatures.add(roadFeatureMap.get(roadFeature));
                }
                scooterAvoidanceOptions.roadFeatures = scooterRoadFeatures;
                ArrayList<CountryCode> scooterCountries = new ArrayList<>();
                for (String country : selectedCountries) {
                    scooterCountries.add(countryMap.get(country));
                }
                scooterAvoidanceOptions.countries = scooterCountries;
                scooterOptions.avoidanceOptions = scooterAvoidanceOptions;
                // The switch state is saved directly, without a label lookup.
                scooterOptions.allowHighway = allowHighwaySwitch.isChecked();
                SharedPreferences.Editor scooterEditor = AppPreferences.instance.preferences.edit();
                scooterEditor.putString("scooter_options", new Gson().toJson(scooterOptions));
                scooterEditor.apply();
                break;
            default:
                // Pedestrian saves route and text options plus walk speed, but no avoidance
                // options.
                int walkAlternatives = Integer.parseInt(
                    alternativesInput.getText() != null && alternativesInput.getText().length() > 0 ? alternativesInput.getText().toString() : "1"
                );
                // As with alternatives, text that is not a number makes parseDouble throw. The
                // "1.0" fallback covers a null Editable or an empty field.
                double walkSpeed = Double.parseDouble(
                    walkSpeedInput.getText() != null && walkSpeedInput.getText().length() > 0 ? walkSpeedInput.getText().toString() : "1.0"
                );
                PedestrianOptions walkOptions = new PedestrianOptions();
                // The walk speed is taken in metres per second as typed. An empty field saves 1.0,
                // while "1.4" saves 1.4.
                walkOptions.walkSpeedInMetersPerSecond = walkSpeed;
                walkOptions.routeOptions = new RouteOptions(
                    optimizationModes.get(optimizationModeInput.getText().toString()), walkAlternatives,
                    !departureTimeInput.getText().toString().isEmpty() ? calendar.getTime() : null
                );
                RouteTextOptions walkRouteTextOptions = new RouteTextOptions();
                walkRouteTextOptions.language = languageCodes.get(languageCodeInput.getText().toString());
                walkRouteTextOptions.instructionFormat = textFormats.get(textFormatInput.getText().toString());
                walkRouteTextOptions.unitSystem = unitSystems.get(unitSystemInput.getText().toString());
                walkOptions.textOptions = walkRouteTextOptions;
                SharedPreferences.Editor walkEditor = AppPreferences.instance.preferences.edit();
                walkEditor.putString("pedestrian_options", new Gson().toJson(walkOptions));
                walkEditor.apply();
                break;
        }
        // super.onPause runs only after the options have been handed to the SharedPreferences
        // editor.
        super.onPause();
    }

}
