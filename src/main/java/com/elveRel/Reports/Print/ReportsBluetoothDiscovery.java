/*
 * An Android activity that lets the user choose a printer type from a resource string array and
 * one of the paired Bluetooth devices, then writes that choice into the static PrinterSettings
 * fields and saves them. onCreate loads the saved settings, restores the spinner and device
 * fields, and fills the list from the adapter's bonded devices. Tapping a row splits its text into
 * deviceName and deviceAddress. The Save item and the page button validate and persist the choice,
 * then finish. The test-page item saves first, then sets static SpoolingPrinter fields and the
 * shared PrintJobLock, and starts an async TestPrinter whose result returns through onPrintError.
 */
package com.elveRel.Reports.Print;

import android.app.ActionBar;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.bmobile.order.R;

import java.util.Set;

import printer.drivers.SpoolingPrinter;
import factory.PrinterFactory;
import app.printing.PrintJobLock;
import app.printing.ReceiptPrinter;
import app.printing.TestPrinter;
import settings.PrinterLabels;
import settings.PrinterSettings;
import data.Database;
import app.ui.BluetoothListHolder;
import app.ui.MessageHelper;

public class ReportsBluetoothDiscovery extends Activity implements View.OnClickListener, AdapterView.OnItemSelectedListener, ReceiptPrinter.Listener {

	public BluetoothListHolder headerConfig;
	public BluetoothAdapter bluetoothAdapter;
	public Set<BluetoothDevice> bondedDevices;
	public ArrayAdapter<String> deviceAdapter;
	public Spinner printerTypeSpinner;
	public String deviceName;
	public String deviceAddress;
	public String[] printerTypes;
	public TextView currentDeviceView;
	public CheckBox dumpBytesCheckBox;
	/**
	 * Defaults to the ICE_CREAM_SANDWICH code and is replaced in onCreate by the "DEVICEAPI"
	 * intent extra; it is handed to TestPrinter and SpoolingPrinter.osApi when a test page runs.
	 */
	public int deviceApi = android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH;
	
	/**
	 * One listener instance, attached again each time loadPairedDevices builds a new list adapter.
	 */
	public final AdapterView.OnItemClickListener itemClickListener = new ItemClickListener();

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setTheme(R.style.ReportsControl);
        LayoutInflater inflater = this.getLayoutInflater();
		View contentView = inflater.inflate(R.layout.reportsbluetooth_devicelist, null);
		setContentView(contentView);
		
		// The holder's labels, visibility flags and image are only read later, in
		// onCreateOptionsMenu.
		headerConfig = new BluetoothListHolder(this);
		View headerView = headerConfig.rootView;
        headerConfig.saveVisibility = true;
	    headerConfig.printVisibility = false;
	    headerConfig.searchVisibility = false;
	    headerConfig.title = "Printer Select";
	    headerConfig.headerImage = R.drawable.reportshdr_cust;
        headerConfig.saveLabel = "Save";
        headerConfig.printLabel = "Print";
        headerConfig.skipLabel = "Skip";
        // Any exception while hiding these header panels is swallowed, for example a
        // NullPointerException when an id is absent from the header layout, so a missing panel
        // does not stop setup.
        try {
	    	headerView.findViewById(R.id.reportspagePanel).setVisibility(View.GONE);
	    	headerView.findViewById(R.id.reportssearchPanel).setVisibility(View.GONE);
	    	headerView.findViewById(R.id.reportsuseMenu).setVisibility(View.GONE);
	    } catch(Exception ex){/* ignore */}
	    
        printerTypes = getResources().getStringArray(R.array.reportsprinterTypes);
        // Must run before the settings fields are read below; the spinner restore and the device
        // fields depend on the loaded values.
        PrinterSettings.load(this);
        Database.init(this);
        currentDeviceView = (TextView)findViewById(R.id.reportsprinter_current_device);
        printerTypeSpinner = (Spinner)findViewById(R.id.reportsprinter_type);
        printerTypeSpinner.setOnItemSelectedListener(this);
                
        dumpBytesCheckBox = (CheckBox) findViewById(R.id.reportsprinter_dump_bytes);
        
        ArrayAdapter<String> printerTypeDataAdapter = new ArrayAdapter<String>(this, 
        		R.layout.reportsspinnerdarkdropdown, printerTypes);
        printerTypeDataAdapter.setDropDownViewResource(R.layout.reportssimple_spinner_dropdown_item);
        printerTypeSpinner.setAdapter(printerTypeDataAdapter);
        
        deviceApi = getIntent().getIntExtra("DEVICEAPI", android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH);
        
        // Starts at index 0, then selects each entry whose text equals the saved type ignoring
        // case; if two entries match, the later one wins, and with no match index 0 stays
        // selected.
        printerTypeSpinner.setSelection(0, true);
        for(int i = 0; i < printerTypes.length; i++) {
        	if(PrinterSettings.printerType.equalsIgnoreCase(printerTypes[i])) {
        		printerTypeSpinner.setSelection(i, true);
        	}
        }
        
        // updateDeviceLabel calls length() on both values without a null check, so the loaded
        // settings must supply non-null strings here.
        deviceName = PrinterSettings.deviceName;
        deviceAddress = PrinterSettings.deviceAddress;
        dumpBytesCheckBox.setChecked(PrinterSettings.dumpBytes);
        updateDeviceLabel();
        loadPairedDevices();
	}
    
    @Override
	public final boolean onCreateOptionsMenu(Menu menu)
	{  
		MenuInflater menuInflater = getMenuInflater();
		menuInflater.inflate(R.menu.reportsbluetoothdiscovery, menu);
		menuInflater.inflate(R.menu.reportsbasemenu, menu);
		Activity activity = headerConfig.activity;
		ActionBar actionBar = activity.getActionBar();
		String title = headerConfig.title;
		// A null or empty title becomes an empty action bar title.
		actionBar.setTitle(title != null && title.length() > 0 ? headerConfig.title : "");
		// Zero means no header image, so the default action bar background is kept.
		if(headerConfig.headerImage != 0) {
			actionBar.setBackgroundDrawable(activity.getResources().getDrawable(headerConfig.headerImage));
		}
		menu.findItem(R.id.reportsmnuSave).setTitle(headerConfig.saveLabel);
		menu.findItem(R.id.reportsmnuPrint).setTitle(headerConfig.printLabel);
		menu.findItem(R.id.reportsmnuSkip).setTitle(headerConfig.skipLabel);
		menu.findItem(R.id.reportsmnuSave).setTitleCondensed(headerConfig.saveLabel);
		menu.findItem(R.id.reportsmnuPrint).setTitleCondensed(headerConfig.printLabel);
		menu.findItem(R.id.reportsmnuSkip).setTitleCondensed(headerConfig.skipLabel);
		menu.findItem(R.id.reportsmnuSave).setVisible(headerConfig.saveVisibility);
		menu.findItem(R.id.reportsmnuPrint).setVisible(headerConfig.printVisibility);
		// Skip is hidden whatever skipLabel holds.
		menu.findItem(R.id.reportsmnuSkip).setVisible(false);
		headerConfig.searchItem = menu.findItem(R.id.reportsmnuSearch);
		headerConfig.searchItem.setVisible(headerConfig.searchVisibility);
		actionBar.setHomeButtonEnabled(true);
		actionBar.setDisplayHomeAsUpEnabled(true);
		// Show every menu title in white
		for(int i = 0; i < menu.size(); i++) {
			MenuItem menuItem = menu.getItem(i);
			SpannableString itemTitle = new SpannableString(menu.getItem(i).getTitle().toString());
			// The span covers the whole title, from 0 to its length, so every character is drawn
			// white.
			itemTitle.setSpan(new ForegroundColorSpan(Color.WHITE), 0, itemTitle.length(), 0);
			menuItem.setTitle(itemTitle);
		}
        return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public final boolean onOptionsItemSelected(MenuItem item)
	{
		int id = item.getItemId();
		// Every branch except Home falls through to the superclass call at the end.
		if(id == android.R.id.home) {
			onBackPressed();
			return true;
		}
		else if(id == R.id.reportsmnuSave) {
			// The activity closes only when saveSelection accepted and stored the choice;
			// otherwise its dialog stays up.
			if(saveSelection())
				finish();
		}
		else if(id == R.id.reportsmnuPrintTestPage) 
		{
			// Saving first means a failed device check shows its dialog and no test is attempted.
			if(saveSelection())
			{	
				try
				{
					int selection = printerTypeSpinner.getSelectedItemPosition();
	        		// The type is tested by its name: "Printershare" and "none" are turned away
	        		// before the device address is checked.
	        		if(printerTypes[selection].equalsIgnoreCase("Printershare")) {
	        			MessageHelper.showToast(this, "Only bluetooth printers can be tested this way.");
	        		}
	        		else if(printerTypes[selection].equalsIgnoreCase("none")) {
                        String currentPrinterType = PrinterSettings.printerType;
	        			MessageHelper.showToast(this, "You must select a printer and a device");
	        		}
	        		else if(deviceAddress == null || deviceAddress.length() == 0) {
	        			MessageHelper.showToast(this, "you must select a device");
	        		}
	        		else {
		        		SpoolingPrinter printer = PrinterFactory.create(this, printerTypes[selection]);
		        		// The factory may return null for a type it cannot build, which is
		        		// reported as a toast.
		        		if(printer == null) {
		        			MessageHelper.showToast(this, "Printer not setup properly");
		        		}
		        		else {
			        		// These static fields are set before the job starts so the printer
			        		// created above and the test job share the same address, type and API
			        		// level.
			        		SpoolingPrinter.address = deviceAddress;
			        		SpoolingPrinter.printerType = printerTypes[selection];
			        		SpoolingPrinter.osApi = deviceApi;
			        		TestPrinter test = new TestPrinter(this, deviceApi);
			        		// The lock is created lazily on first use, then records this test as
			        		// the current job under the name "Test".
			        		if(PrintJobLock.instance == null) {
			        			PrintJobLock.instance = new PrintJobLock();
			        		}
			        		PrintJobLock lock = PrintJobLock.instance;
			        		lock.jobName = "Test";
			        		lock.currentJob = test;
			        		test.copies = 1;
			        		// Setting the listener to this activity routes the outcome of the
			        		// async print to onPrintError.
			        		test.listener = this;
			        		test.printAsync(this, printer);
		        		}
	        		}
				}
				catch(Exception ex) {
					// Any exception from the factory or job setup becomes a toast carrying its
					// message.
					MessageHelper.showToast(this, String.format("Printer is not setup properly\r\n: %s", ex.getMessage()));
				}
			}
		}
		else if(id == R.id.reportsmnuRefresh) {
			loadPairedDevices();
		}
		else if(id == R.id.reportsmnuConnectNew) {
			Intent in = new Intent().setAction(Settings.ACTION_BLUETOOTH_SETTINGS);        	
			try {
				// Request code 12 is matched in onActivityResult, which reloads the list when the
				// user returns from system Bluetooth settings.
				startActivityForResult(in, 12);
			} catch(Exception ex) {
				String defPref = PrinterLabels.defaultLabel;
				String toMessage = getString(R.string.UnableToConnectToPrinter);
				try {
					Toast msg = Toast.makeText(this, toMessage, Toast.LENGTH_SHORT);
					msg.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
					// On TIRAMISU and later the toast's view is tinted black only when getView
					// returns one.
					if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
					{
						View view = msg.getView();
						if(view != null) {
							view.getBackground().setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);
						}
					}
					
					msg.show();
				} catch (Exception e2) {
					e2.printStackTrace();
				}
			}
		}
		return super.onOptionsItemSelected(item);
	}
	
	/**
	 * Builds a new adapter on every call, so Refresh and the settings return replace the list
	 * instead of appending to it. Rows have the form name, newline, address, which
	 * ItemClickListener relies on. With no Bluetooth adapter the list stays empty.
	 */
	public final void loadPairedDevices() {
		deviceAdapter = new ArrayAdapter<String>(this, R.layout.reportsbluetooth_devicename);
        ListView pairedListView = (ListView) findViewById(R.id.reportspaired_devices);
        pairedListView.setAdapter(deviceAdapter);
        pairedListView.setOnItemClickListener(itemClickListener);
        
        // Get the local Bluetooth adapter
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        
        // Get a set of currently paired devices
        if(bluetoothAdapter != null) {
	        bondedDevices = bluetoothAdapter.getBondedDevices();
	
	        // If there are paired devices, add each one to the ArrayAdapter
	        if (bondedDevices.size() > 0) {
	            // The paired-devices title is shown only when there is at least one bonded device.
	            findViewById(R.id.reportstitle_paired_devices).setVisibility(View.VISIBLE);
	            for (BluetoothDevice device : bondedDevices) {
	                deviceAdapter.add(device.getName() + "\n" + device.getAddress());
	            }
	        } else {
	            String noDevices = "No devices paired!";
	            // This placeholder row has no newline and address, yet it can still be tapped like
	            // a device row.
	            deviceAdapter.add(noDevices);
	        }
	        
	        // Only asks the system to enable Bluetooth; the list is not rebuilt when the user
	        // agrees.
	        if (!bluetoothAdapter.isEnabled()) {
	            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
	            startActivity(enableBtIntent);
	        }
        }
	}
	
	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Results with any other request code are ignored.
		if(requestCode == 12)
			loadPairedDevices();
	}

	@Override
	public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// Nothing is stored here; saveSelection, onClick and the test-page path read the spinner
		// position when they need it.
		int selection = printerTypeSpinner.getSelectedItemPosition();
	}
	
	@Override
	public final void onNothingSelected(AdapterView<?> arg0) {
	}
	
	private class ItemClickListener implements AdapterView.OnItemClickListener      
    {
		@Override
		public final void onItemClick(AdapterView<?> av, View v, int arg2, long arg3)
		{
			// Rows exist only when bluetoothAdapter was found, so it is non-null when a row is
			// clicked.
			bluetoothAdapter.cancelDiscovery();

            // Get the device MAC address, the last 17 chars in the View
            String info = ((TextView) v).getText().toString();
            // A MAC address is 17 characters, and the newline before it is the 18th from the end:
            // for "Desk\nAA:BB:CC:DD:EE:FF" (length 22) the address is chars 5 to 21 and the name
            // is chars 0 to 3, "Desk".
            deviceAddress = info.substring(info.length() - 17);
            deviceName = info.substring(0, info.length() - 18);
            updateDeviceLabel();
		}        
    }

	/**
	 * Positions above 1 need both a device name and address, or a dialog is shown and false
	 * returned with nothing saved. Positions 0 and 1 clear the device. Position 0 stores an empty
	 * type, so choosing 1 saves printerTypes[1] with no device, while 3 with no device returns
	 * false.
	 */
	public final boolean saveSelection() {
		boolean isValid = true;
		int printerTypeId = printerTypeSpinner.getSelectedItemPosition();
		if(printerTypeId > 1) 
		{
			if(deviceName == null || deviceName.length() <= 0 || deviceAddress == null || deviceAddress.length() <= 0)
			{
				MessageHelper.showDialog(this, "Select Printer", "You must select a Bluetooth printer!", false);
				isValid = false;
			} 
		} 
		else 
		{
			deviceName = "";
			deviceAddress = "";
		}
		
		if(isValid) {
			PrinterSettings.deviceName = deviceName;
			PrinterSettings.deviceAddress = deviceAddress;
			PrinterSettings.printerType = printerTypeId > 0 ? printerTypes[printerTypeId] : "";
			PrinterSettings.dumpBytes = dumpBytesCheckBox.isChecked();
			PrinterSettings.save(this);
		}
		
		return isValid;
	}
	
	public final void updateDeviceLabel() {
		// Either value empty shows the placeholder; otherwise name and address go on two lines.
		if(deviceName.length() <= 0 || deviceAddress.length() <= 0) {
			currentDeviceView.setText("** no device selected **");
		} else {
			currentDeviceView.setText(deviceName + "\n" + deviceAddress);
		}
	}
	
	@Override
	public void onClick(View v) {
		// Applies the same rules as saveSelection to the page button, then closes the activity
		// once the choice is stored.
		if(v.getId() == R.id.reportspageButton) 
		{
			int selectedPrinterId = printerTypeSpinner.getSelectedItemPosition();
			boolean isValid = true;
			if(selectedPrinterId > 1) 
			{
				if(deviceName == null || deviceName.length() <= 0 || deviceAddress == null || deviceAddress.length() <= 0)
				{
					MessageHelper.showDialog(this, "Select Printer", "You must select a Bluetooth printer!", false);
					isValid = false;
				} 
			} 
			else 
			{
				deviceName = "";
				deviceAddress = "";
			}
			
			if(isValid) {
				PrinterSettings.deviceName = deviceName;
				PrinterSettings.deviceAddress = deviceAddress;
				PrinterSettings.printerType = selectedPrinterId > 0 ? printerTypes[selectedPrinterId] : "";
				PrinterSettings.dumpBytes = dumpBytesCheckBox.isChecked();
				PrinterSettings.save(this);
				finish();
			}
		}
	}

	@Override
	public final void onPrintError(ReceiptPrinter print) {
		if(print.hasError)
			MessageHelper.showDialog(this, getResources().getString(R.string.reportsPrinterError), print.errorMessage, true);				
		else
			MessageHelper.showDialog(this, getResources().getString(R.string.reportsPrinterSuccess), getResources().getString(R.string.reportsPrinterReadyToUse), true);
		
	}

	@Override
	public final void onDestroy()
	{
		super.onDestroy();
		
		// Stops any discovery still running when the activity goes away, and does nothing when no
		// adapter was found.
		if(bluetoothAdapter != null)
            bluetoothAdapter.cancelDiscovery();
	}
}
