package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Stand-in for the multi-image-selector library's picker (not served), a small working replacement:
 * it shows the image files of the device's picture folder
 * (Environment.DIRECTORY_PICTURES on external storage) as thumbnails to tick, up to
 * "max_select_count" of them (one in any "select_count_mode" but MODE_MULTI). "完成" returns
 * RESULT_OK with the ticked paths as the string list "select_result" (it waits for a first tick);
 * back returns RESULT_CANCELED.
 */
public class MultiImageSelectorActivity extends Activity {
    public static final String EXTRA_SELECT_COUNT = "max_select_count";
    public static final String EXTRA_SELECT_MODE = "select_count_mode";
    public static final int MODE_MULTI = 1;

    private final ArrayList<String> picked = new ArrayList<>();
    private int max;
    private int size;
    private Button done;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        max = getIntent().getIntExtra(EXTRA_SELECT_MODE, MODE_MULTI) == MODE_MULTI
                ? getIntent().getIntExtra(EXTRA_SELECT_COUNT, 1) : 1;
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        done = new Button(this);
        done.setText("完成");
        done.setEnabled(false);
        done.setOnClickListener(v -> {
            setResult(RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));
            finish();
        });
        root.addView(done);
        size = (int) (64 * getResources().getDisplayMetrics().density);
        GridLayout grid = new GridLayout(this);
        grid.setColumnCount(3);
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        if (files != null) {
            Arrays.sort(files);
            for (File file : files) {
                Bitmap thumbnail = thumbnail(file.getPath());
                if (thumbnail != null) {
                    grid.addView(tick(file.getPath(), thumbnail));
                }
            }
        }
        ScrollView scroll = new ScrollView(this);
        scroll.addView(grid);
        root.addView(scroll);
        setContentView(root);
    }

    /** The image read at most about size pixels across, or null when the file is no image. */
    private Bitmap thumbnail(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0) {
            return null;
        }
        options.inSampleSize = Math.max(1, Math.max(options.outWidth, options.outHeight) / size);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    private CheckBox tick(String path, Bitmap thumbnail) {
        CheckBox box = new CheckBox(this);
        box.setText(new File(path).getName());
        BitmapDrawable image = new BitmapDrawable(getResources(), thumbnail);
        image.setBounds(0, 0, size, size * thumbnail.getHeight() / thumbnail.getWidth());
        box.setCompoundDrawables(null, image, null, null);
        box.setOnCheckedChangeListener((button, checked) -> {
            if (!checked) {
                picked.remove(path);
            } else if (picked.size() < max) {
                picked.add(path);
            } else {
                button.setChecked(false);
                Toast.makeText(this, "最多选择" + max + "张", Toast.LENGTH_SHORT).show();
            }
            done.setEnabled(!picked.isEmpty());
        });
        return box;
    }
}
