package com.example.arcomdriver.route;

public class Activity_AddStopBK extends app.signin.BaseActivity {
}
