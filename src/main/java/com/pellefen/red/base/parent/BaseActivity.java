package com.pellefen.red.base.parent;

import android.support.v7.app.AppCompatActivity;

/**
 * 所有页面的父类，子类自己 setContentView
 */
public class BaseActivity extends AppCompatActivity {
}
