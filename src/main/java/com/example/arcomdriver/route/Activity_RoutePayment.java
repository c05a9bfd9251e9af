package com.example.arcomdriver.route;

public class Activity_RoutePayment extends app.signin.BaseActivity {
}
