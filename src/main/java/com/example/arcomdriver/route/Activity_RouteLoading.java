package com.example.arcomdriver.route;

public class Activity_RouteLoading extends app.signin.BaseActivity {
}
