package com.example.arcomdriver.route;

public class ActivityShareInvoiceRoute extends app.signin.BaseActivity {
}
