package com.tencent.qcloud.tim.uikit.tbsreviewlibrary;

import androidx.appcompat.app.AppCompatActivity;

public class FileDisplayActivity extends AppCompatActivity {
}
