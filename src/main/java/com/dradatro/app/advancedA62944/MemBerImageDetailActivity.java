/*
 * Full-screen pager for member pictures. The image list comes from the "picUrl" extra, and the
 * start position comes from the "index" string extra or from saved state after recreation.
 * Mypageradapter inflates one page per image and shows a looping loading animation until
 * ImageLoader reports completion, while two TextViews show the current page number and the total.
 * Saved state stores the current page and Info.mLeftAppInfoList; the list itself is always read
 * again from the intent.
 */
package com.dradatro.app.advancedA62944;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.BeeFramework.BeeFrameworkApp;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.dradatro.app.advancedA62944.bean.LeftAppInfoList;
import com.dradatro.app.advancedA62944.bean.MemberDeailBannerBean;
import com.dradatro.app.advancedA62944.tool.Info;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class MemBerImageDetailActivity extends Activity {

    private List<MemberDeailBannerBean> list;
    private Mypageradapter mypageradapter;
    private LayoutInflater inflater = null;
    private ViewPager viewPager;

    private TextView tv_firstnum;
    private TextView tv_lastnum;

    private int index = 0;
    private String strIndex = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.image_details_vipager);
        inflater = this.getLayoutInflater();

        if (savedInstanceState != null) {
            Info.mLeftAppInfoList = (LeftAppInfoList) savedInstanceState.getSerializable("MainBean");
            // The index is kept as a string so both sources feed the same parse in init.
            strIndex = savedInstanceState.getString("index");
        } else {
            strIndex = getIntent().getStringExtra("index");
        }
        Button imgLeft = (Button) findViewById(R.id.img_left);
        Button imgRight = (Button) findViewById(R.id.img_right);
        tv_firstnum = (TextView) findViewById(R.id.firstnum);
        tv_lastnum = (TextView) findViewById(R.id.lastnum);
        imgRight.setVisibility(View.INVISIBLE);

        imgLeft.setBackgroundResource(R.drawable.icon_64_6);
        imgLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });
        // init must run first because it creates viewPager, which the listener below is attached
        // to.
        init();

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {

                // Positions are zero-based, so page 0 shows "1".
                tv_firstnum.setText((position + 1) + "");
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }

    private void init() {

        TextView tv_title = (TextView) findViewById(R.id.conn_tv_title);
        tv_title.setText("图片详情");

        // A missing index leaves the start at 0; a non-numeric string makes parseInt throw.
        if (strIndex != null) {
            index = Integer.parseInt(strIndex);
        }
        // Without the extra, list stays null, the counters keep their layout text, and getCount
        // reports 0 pages.
        if (getIntent().getSerializableExtra("picUrl") != null) {
            list = (List<MemberDeailBannerBean>) getIntent().getSerializableExtra("picUrl");

            // The counter starts at the image opened, since page changes are only heard later.
            tv_firstnum.setText((index + 1) + "");
            tv_lastnum.setText(list.size() + "");
        }

        viewPager = (ViewPager) this.findViewById(R.id.pager);
        mypageradapter = new Mypageradapter();
        viewPager.setAdapter(mypageradapter);
        viewPager.setCurrentItem(index);
        // Keeps one page alive on each side of the current one. Pages farther away go through
        // destroyItem and are inflated again when revisited.
        viewPager.setOffscreenPageLimit(1);

    }

    private class Mypageradapter extends PagerAdapter {

        @Override
        public int getCount() {
            return list == null ? 0 : list.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key, so an identity comparison
            // is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflated without a parent and added to the container explicitly; destroyItem removes
            // it again.
            View view = inflater.inflate(R.layout.image_details, null);

            final ImageView imageView = (ImageView) view.findViewById(R.id.sale_img);
            final ImageView photo_loading = (ImageView) view.findViewById(R.id.photo_detail_loading);
            photo_loading.setImageResource(R.anim.loading_animation);

            // The frames loop until onLoadingComplete stops them. No other loading callback is
            // overridden, so a failed load leaves the animation showing.
            final AnimationDrawable animationDrawable = (AnimationDrawable) photo_loading.getDrawable();
            animationDrawable.setOneShot(false);
            animationDrawable.start();

            ImageLoader.getInstance().displayImage(list.get(position).getImage(), imageView, BeeFrameworkApp.options,
                    new SimpleImageLoadingListener() {

                        @Override
                        public void onLoadingStarted(String imageUri, View targetView) {
                            photo_loading.setVisibility(View.VISIBLE);
                            imageView.setVisibility(View.GONE);

                        }

                        @Override
                        public void onLoadingComplete(String imageUri, View targetView, Bitmap loadedImage) {

                            animationDrawable.stop();
                            photo_loading.setVisibility(View.GONE);
                            imageView.setVisibility(View.VISIBLE);

                        }
                    });
            container.addView(view);

            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("MainBean", Info.mLeftAppInfoList);
        // Stored as a string to match the "index" extra format, so the third page is saved as "2".
        outState.putString("index", viewPager.getCurrentItem() + "");
    }

}
