/*
 * Lets the user toggle pictures in a grid that onCreate builds once by walking two public folders
 * recursively. The chosen paths live in dataList, which starts as the caller's list. The tap
 * handler, the title-bar counter and the adapter's check marks all read it. Each tap updates the
 * list, then the counter, then redraws the grid. Only the 完成 button sends the paths back, together
 * with the index the caller gave.
 */
package com.bravitix.foshanparty.ui.common.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravitix.foshanparty.R;
import com.bravitix.foshanparty.base.BaseActivity;
import com.bravitix.foshanparty.base.MeBaseAdapter;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * 相册选图：shows the pictures in the phone's Pictures and DCIM folders, newest first. The bundle
 * brings "dataList" (paths already chosen), "size" (how many may be chosen) and "index" (the
 * caller's slot). 完成 returns RESULT_OK with the chosen paths under "dataList" and the same
 * "index"; back returns nothing.
 */
public class AlbumActivity extends BaseActivity {

    private ArrayList<String> dataList;
    private int size;
    private int index;
    private TextView tvRight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album);
        Bundle bundle = getIntent().getExtras();
        // Paths passed in start out chosen even if they are not among the pictures found. A
        // missing list means none are chosen.
        dataList = bundle.getStringArrayList("dataList");
        if (dataList == null) {
            dataList = new ArrayList<>();
        }
        // size defaults to 1 when absent, and index defaults to 0.
        size = bundle.getInt("size", 1);
        index = bundle.getInt("index");

        ((TextView) findViewById(R.id.tv_main_title)).setText("相册");
        findViewById(R.id.rl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvRight = (TextView) findViewById(R.id.tv_right);
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                Bundle result = new Bundle();
                // The list goes back as a Serializable under the same key it came in on.
                result.putSerializable("dataList", dataList);
                result.putInt("index", index);
                intent.putExtras(result);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        // The counter is set before any tap, so two paths passed in with a size of 9 show 完成(2/9).
        showCount();

        List<String> pictures = findPictures();
        // The empty view shows when neither folder yields an image, including when a folder cannot
        // be listed.
        findViewById(R.id.album_empty).setVisibility(pictures.isEmpty() ? View.VISIBLE : View.GONE);
        GridView albumGrid = (GridView) findViewById(R.id.album_grid);
        final AlbumAdapter adapter = new AlbumAdapter(pictures);
        albumGrid.setAdapter(adapter);
        albumGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String path = adapter.list.get(position);
                // Tapping a chosen path always unchooses it. Otherwise the path is added only
                // while fewer than size are chosen: with a size of 9, a tenth pick shows the toast
                // instead.
                if (dataList.contains(path)) {
                    dataList.remove(path);
                } else if (dataList.size() < size) {
                    dataList.add(path);
                } else {
                    showToast("最多选择" + size + "张图片");
                }
                showCount();
                // The whole grid is redrawn because each cell reads its check mark from dataList.
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void showCount() {
        tvRight.setText("完成(" + dataList.size() + "/" + size + ")");
    }

    /**
     * The image files (jpg, jpeg, png) of the public Pictures and DCIM folders and their
     * sub-folders, newest first.
     */
    private List<String> findPictures() {
        List<File> files = new ArrayList<>();
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), files);
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), files);
        // The sort compares b before a on last-modified time, which puts newer files first.
        File[] sorted = files.toArray(new File[0]);
        Arrays.sort(sorted, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        List<String> paths = new ArrayList<>();
        for (File file : sorted) {
            paths.add(file.getAbsolutePath());
        }
        return paths;
    }

    private void collect(File dir, List<File> files) {
        // listFiles gives null for a missing or unreadable folder, and such a folder is skipped.
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // The name is lowercased, so IMG.JPG counts. Other formats such as gif are left out.
            String name = child.getName().toLowerCase();
            // Sub-folders are walked to any depth, and their images join the same list.
            if (child.isDirectory()) {
                collect(child, files);
            } else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")) {
                files.add(child);
            }
        }
    }

    private class AlbumAdapter extends MeBaseAdapter<String> {

        AlbumAdapter(List<String> list) {
            super(list, AlbumActivity.this);
        }

        @Override
        public View createView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_album, parent, false);
            }
            String path = list.get(position);
            ImageView albumIv = (ImageView) convertView.findViewById(R.id.album_iv);
            Glide.with(context).load(new File(path)).centerCrop().into(albumIv);
            ImageView checkIv = (ImageView) convertView.findViewById(R.id.album_check);
            // The check mark is set on every bind, from chosen or not, so a recycled cell never
            // keeps a stale mark.
            checkIv.setImageResource(dataList.contains(path)
                    ? R.mipmap.pictures_selected : R.mipmap.picture_unselected);
            return convertView;
        }
    }
}
