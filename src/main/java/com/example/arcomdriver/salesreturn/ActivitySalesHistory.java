package com.example.arcomdriver.salesreturn;

import app.signin.BaseActivity;

public class ActivitySalesHistory extends BaseActivity {
}
