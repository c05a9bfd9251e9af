package com.example.arcomdriver.route;

public class Activity_RouteLoadingWMS extends app.signin.BaseActivity {
}
