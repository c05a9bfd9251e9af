package com.example.arcomdriver.invoice;

import app.signin.BaseActivity;

public class ActivityInvoiceDetails extends BaseActivity {
}
