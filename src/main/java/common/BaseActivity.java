package common;

/** The same screen base as base.BaseActivity, under the name the status screens import. */
public class BaseActivity extends base.BaseActivity {
}
