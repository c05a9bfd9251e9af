package com.example.arcomdriver.route;

public class Activity_RouteSOD extends app.signin.BaseActivity {
}
