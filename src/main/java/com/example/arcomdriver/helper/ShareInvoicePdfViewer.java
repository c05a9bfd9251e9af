package com.example.arcomdriver.helper;

import app.signin.BaseActivity;

public class ShareInvoicePdfViewer extends BaseActivity {
}
