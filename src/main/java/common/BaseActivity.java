package common;

import androidx.appcompat.app.AppCompatActivity;

/** The screens' common base: an AppCompatActivity (also named base.BaseActivity in the code). */
public class BaseActivity extends AppCompatActivity {
}
