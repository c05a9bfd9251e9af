package com.example.arcomdriver.invoice;

import app.signin.BaseActivity;

public class Activity_GenerateInvoice extends BaseActivity {
}
