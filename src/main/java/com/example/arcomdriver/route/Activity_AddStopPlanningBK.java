package com.example.arcomdriver.route;

public class Activity_AddStopPlanningBK extends app.signin.BaseActivity {
}
