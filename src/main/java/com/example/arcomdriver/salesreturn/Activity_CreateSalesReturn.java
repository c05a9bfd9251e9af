package com.example.arcomdriver.salesreturn;

import app.signin.BaseActivity;

public class Activity_CreateSalesReturn extends BaseActivity {
}
