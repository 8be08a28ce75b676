package com.snail.nextqueen.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;

import com.afollestad.materialdialogs.MaterialDialog;
import com.snail.nextqueen.R;
import com.snail.nextqueen.model.PictureBody;
import com.snail.nextqueen.ui.adapter.ViewerPagerAdapter;

import java.util.ArrayList;

/**
 * 全屏看图。可删除模式下关闭时以 RESULT_OK 返回剩下的图片（"imageUrls"）。
 */
public class GalleryViewerActivity extends BaseActivity {

    private static final int MENU_DELETE = 1;

    ViewPager mViewPager;
    ViewerPagerAdapter pagerAdapter;
    ArrayList<PictureBody> pictureBodies;
    /**
     * Captions, one per picture; null shows none.
     */
    ArrayList<String> imageTexts;
    int currentPage;
    private boolean removable;

    public static Intent createIntent(Context context, int position, ArrayList<PictureBody> pictures,
                                      ArrayList<String> texts) {
        Intent intent = new Intent(context, GalleryViewerActivity.class);
        intent.putExtra("position", position);
        intent.putParcelableArrayListExtra("pictures", pictures);
        intent.putStringArrayListExtra("texts", texts);
        return intent;
    }

    public static Intent createIntentRemovable(Context context, int position, ArrayList<PictureBody> pictures,
                                               ArrayList<String> texts, boolean removable) {
        Intent intent = createIntent(context, position, pictures, texts);
        intent.putExtra("removable", removable);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery_viewer);
        setTitleAndNavBack("");

        pictureBodies = getIntent().getParcelableArrayListExtra("pictures");
        imageTexts = getIntent().getStringArrayListExtra("texts");
        removable = getIntent().getBooleanExtra("removable", false);
        currentPage = getIntent().getIntExtra("position", 0);

        mViewPager = (ViewPager) findViewById(R.id.view_pager);
        pagerAdapter = new ViewerPagerAdapter(getSupportFragmentManager());
        pagerAdapter.setData(pictureBodies, imageTexts);
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentPage = position;
                showPageTitle();
            }
        });
        mViewPager.setCurrentItem(currentPage);
        showPageTitle();
    }

    final void showPageTitle() {
        setTitleText((currentPage + 1) + "/" + pictureBodies.size());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (removable) {
            menu.add(0, MENU_DELETE, 0, R.string.upload_context_menu_delete)
                    .setIcon(android.R.drawable.ic_menu_delete)
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == MENU_DELETE) {
            new MaterialDialog.Builder(this)
                    .title(R.string.dialog_hint_title)
                    .content(R.string.gallery_delete_confirm)
                    .positiveText(R.string.confirm)
                    .negativeText(android.R.string.cancel)
                    .callback(new GalleryDeleteCallback(this))
                    .show();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void finish() {
        // Every way out (tap on the photo, back, deleting the last one) returns what remains.
        if (removable) {
            Intent data = new Intent();
            data.putParcelableArrayListExtra("imageUrls", pictureBodies);
            setResult(RESULT_OK, data);
        }
        super.finish();
    }
}
