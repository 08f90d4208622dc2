/*
 * Lets the user pick one image from the device gallery and returns its file path to the calling
 * activity. On creation it reads every image row from MediaStore and groups the rows into albums
 * by bucket id, then fills a toolbar spinner with the album names. Choosing an album queries that
 * bucket's image paths into the list the grid adapter shares, and tapping a cell ends the activity
 * with that path as its result. initData must run before initActionBar because the spinner is
 * built from the albums initData collects.
 */
package com.jalrolix.myclip_laos.screen.account.upload;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.common.util.RecyclerTouchListener;
import com.jalrolix.myclip_laos.common.view.SmoothScrollListener;

import java.util.ArrayList;

public class SelectImageActivity extends AppCompatActivity {
    private RecyclerView mRecyclerView;
    private SelecteImageAdapter adapter;
    private ArrayList<ImageModel> listImages;
    private Spinner spinner;
    private String[] folderNames;
    /**
     * Albums that pass the count filter, in the order their buckets first appear; spinner
     * positions index into this list.
     */
    private ArrayList<Album> mAlbums;

    /**
     * Every bucket seen in the scan before filtering; it is cleared at the start of each scan.
     */
    private ArrayList<Album> tmpAlbums;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_image);
        initData();
        initListener();
        initActionBar();
    }

    private void initData() {
        listImages = new ArrayList<>();
        mRecyclerView = (RecyclerView) findViewById(R.id.gridview);
        mRecyclerView.setClipToPadding(false);
        mRecyclerView.setHasFixedSize(true);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setOnScrollListener(new SmoothScrollListener(this) {
            @Override
            public void onHide() {
            }

            @Override
            public void onShow(boolean b) {
            }
        });
        // The adapter gets listImages itself, so later clear and add calls on that list change
        // what the grid shows once the adapter is notified.
        adapter = new SelecteImageAdapter(this, listImages);
        mRecyclerView.setAdapter(adapter);
        mAlbums = new ArrayList<>();
        tmpAlbums = new ArrayList<>();
        doGetAllFolder();
    }

    private void doGetAllFolder() {
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] projection = { MediaStore.Images.ImageColumns._ID,MediaStore.Images.ImageColumns.BUCKET_ID,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME };
        Cursor cur = getContentResolver().query(uri, projection, null, null, null);

        // Bucket ids kept in the same order as tmpAlbums, so indexOf on check gives the index of
        // that bucket's album.
        ArrayList<String> check = new ArrayList<String>();
        tmpAlbums.clear();
        if (cur != null) {
            while (cur.moveToNext()) {
                String id = cur.getString(cur.getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_ID));
                // The first row of a bucket creates its album and takes that row's image id as the
                // cover. Each later row of the same bucket adds one to the count, so a bucket of
                // three rows ends with its count two above the Album default.
                if (!(check.contains(id))) {
                    Album album = new Album();
                    album.setId(id);
                    album.setName(cur.getString(cur.getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME)));
                    album.setConverId(cur.getLong(cur.getColumnIndex(MediaStore.Images.ImageColumns._ID)));

                    tmpAlbums.add(album);

                    check.add(album.getId());
                } else {
                    int countChill = tmpAlbums.get(check.indexOf(id)).getCount();
                    countChill++;
                    tmpAlbums.get(check.indexOf(id)).setCount(countChill);
                }
            }
            cur.close();
        }

        // Only albums whose count is above zero reach mAlbums and so the spinner.
        for (Album item : tmpAlbums) {
            if (item.getCount() > 0) {
                mAlbums.add(item);
            }
        }
    }


    private void initListener() {
        // A tap returns the tapped image's path under the extra key path with RESULT_OK and closes
        // the picker. The position indexes listImages, which holds the currently chosen album.
        mRecyclerView.addOnItemTouchListener(new RecyclerTouchListener(this, mRecyclerView, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                Intent intent = new Intent();
                intent.putExtra("path", listImages.get(position).getPath());
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));
    }

    private void initActionBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.my_awesome_toolbar);
        setSupportActionBar(toolbar);
        spinner = (Spinner) findViewById(R.id.spinner);
        // Names are copied in mAlbums order, so spinner position i maps to mAlbums.get(i). With no
        // albums the spinner is empty and no images load.
        folderNames = new String[mAlbums.size()];
        for (int i = 0; i < mAlbums.size(); i++) {
            folderNames[i] = mAlbums.get(i).getName();
        }
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, folderNames);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        spinner.setAdapter(arrayAdapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The grid is filled only from here; nothing else loads images into listImages.
                doGetImageInAlbum(mAlbums.get(position).getId());
            }


            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle("");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();
        // The toolbar's up arrow closes the activity, and no result is set on this path.
        if (i == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Rebuilds the shared list in place. It clears the list, reads the DATA path of each image in
     * the bucket with the newest DATE_TAKEN first, and notifies the adapter. An empty bucket
     * leaves the grid empty.
     */
    public void doGetImageInAlbum(String bucketId) {
        listImages.clear();
        String[] projection = { MediaStore.Images.Media.DATA };
        String selection = MediaStore.Images.Media.BUCKET_ID + " = ?";
        String[] selectionArgs = { bucketId };
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, selection, selectionArgs, MediaStore.Images.Media.DATE_TAKEN + " DESC");
        if (cursor.moveToFirst()) {
            int dataColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            do {
                String data = cursor.getString(dataColumn);
                listImages.add(new ImageModel(data));
            } while (cursor.moveToNext());
        }
        cursor.close();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        // Back returns RESULT_CANCELED so the caller can tell that no image was chosen.
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }

}
