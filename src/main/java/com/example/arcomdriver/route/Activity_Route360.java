package com.example.arcomdriver.route;

public class Activity_Route360 extends app.signin.BaseActivity {
}
