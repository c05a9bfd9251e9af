package com.example.arcomdriver.route;

public class Activity_RouteHistory extends app.signin.BaseActivity {
}
