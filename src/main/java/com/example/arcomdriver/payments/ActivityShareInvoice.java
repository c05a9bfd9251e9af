package com.example.arcomdriver.payments;

import app.signin.BaseActivity;

public class ActivityShareInvoice extends BaseActivity {
}
