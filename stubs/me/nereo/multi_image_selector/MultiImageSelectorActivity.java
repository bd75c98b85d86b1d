package me.nereo.multi_image_selector;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for the multi-image-selector library's picker (outside code that is not rebuilt): no
 * gallery is shown and nothing is picked, so the picker closes at once with RESULT_CANCELED and
 * no "select_result" list.
 */
public class MultiImageSelectorActivity extends Activity {
    public static final String EXTRA_SELECT_COUNT = "max_select_count";
    public static final String EXTRA_SELECT_MODE = "select_count_mode";
    public static final int MODE_MULTI = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
