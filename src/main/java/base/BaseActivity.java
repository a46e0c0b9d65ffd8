package base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Common parent of the floating tool screens.
 */
public class BaseActivity extends AppCompatActivity {
}
