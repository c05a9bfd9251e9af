package com.example.arcomdriver.route;

public class Activity_RoutePlanning extends app.signin.BaseActivity {
}
