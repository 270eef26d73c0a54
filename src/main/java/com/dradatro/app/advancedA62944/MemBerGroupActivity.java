/*
 * Two-tab member screen built on TabActivity: the first tab hosts MenBerDetailActivity with the
 * member bean passed as the "picUrl" extra, and the second hosts MenBerProductListActivity.
 * Checking a radio button switches tabs through onCheckedChanged(CompoundButton), while a separate
 * RadioGroup listener slides a colored underline under the chosen button. The bean and moudId come
 * from the intent on first start, and from saved state after recreation together with
 * Info.mLeftAppInfoList, whose color bean styles the tab bar. The last chosen tab tag is written
 * to the "tab" preferences when the activity is destroyed.
 */
package com.dradatro.app.advancedA62944;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;
import android.widget.TextView;

import com.dradatro.app.advancedA62944.bean.AppColorBean;
import com.dradatro.app.advancedA62944.bean.LeftAppInfoList;
import com.dradatro.app.advancedA62944.bean.MemberListBean;
import com.dradatro.app.advancedA62944.tool.Info;
import com.umeng.analytics.MobclickAgent;


public class MemBerGroupActivity extends TabActivity implements
        CompoundButton.OnCheckedChangeListener {

    private ImageView img_line;

    public AppColorBean mAppColorBean;

    private TabHost tabHost;
    private RadioButton tab1_radio, tab2_radio;
    private Intent TabA, TabB;
    /**
     * Holds "" until the user checks a tab, because the initial check happens before the listener
     * is attached.
     */
    public String whichTab = "";
    public MemberListBean bean;

    public int moudId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main10);

        // Saved state takes priority over the intent. With neither, bean stays null and the first
        // tab receives a null extra.
        if (savedInstanceState != null) {
            bean = (MemberListBean) savedInstanceState.getSerializable("memberbean");
            moudId = savedInstanceState.getInt("moudId", 0);
            Info.mLeftAppInfoList = (LeftAppInfoList) savedInstanceState.getSerializable("MainBean");
        } else {
            if (getIntent().getSerializableExtra("memberbean") != null) {
                bean = (MemberListBean) getIntent().getSerializableExtra("memberbean");
                moudId = getIntent().getIntExtra("moudId", 0);
            }
        }

        TabA = new Intent(this, MenBerDetailActivity.class);
        TabB = new Intent(this, MenBerProductListActivity.class);

        img_line = (ImageView) findViewById(R.id.img_line);
        Button imgLeft = (Button) findViewById(R.id.img_left);
        Button img_right = (Button) findViewById(R.id.img_right);
        img_right.setVisibility(View.INVISIBLE);

        int screenW = Info.widthPixels;
        // The underline is half the screen wide and 4 px tall to match one of two equal tabs; a
        // 1080 px screen gives a 540 px line.
        int lineW = screenW / 2;

        img_line.setScaleType(ImageView.ScaleType.FIT_XY);
        img_line.setLayoutParams(new LinearLayout.LayoutParams(lineW, 4));
        img_line.setPadding(0, 0, 0, 1);

        imgLeft.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                MemBerGroupActivity.this.finish();
            }
        });
        imgLeft.setBackgroundResource(R.drawable.icon_64_6);
        TextView tv_title = (TextView) findViewById(R.id.conn_tv_title);
        tv_title.setText("企业会员");

        tab1_radio = (RadioButton) findViewById(R.id.Tab1);

        mAppColorBean = Info.mLeftAppInfoList.getColorBean();

        RadioGroup mainRadio = (RadioGroup) findViewById(R.id.main_tab);
        mainRadio.setBackgroundColor(change2RGB(mAppColorBean.getMod_class_bg()));

        int curViewBg = change2RGB(mAppColorBean.getMod_class_text());

        // Checked before the listener is registered, so the callback cannot run while tabHost is
        // still null.
        tab1_radio.setChecked(true);
        tab1_radio.setOnCheckedChangeListener(this);

        tab2_radio = (RadioButton) findViewById(R.id.Tab2);
        tab2_radio.setOnCheckedChangeListener(this);

        img_line.setBackgroundColor(curViewBg);

        tabHost = getTabHost();
        tabHost.addTab(buildTabSpec("tab1", "第一", R.drawable.ic_launcher,
                TabA.putExtra("picUrl", bean)));

        tabHost.addTab(buildTabSpec("tab2", "第二", R.drawable.ic_launcher, TabB));

        mainRadio.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            // These fields live in the anonymous listener, so startX carries the previous end
            // position from one change to the next.
            int startX = 0;
            int endX = 0;
            int position = 0;

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                switch (checkedId) {

                    case R.id.Tab1:
                        position = 0;
                        break;

                    case R.id.Tab2:
                        position = 1;
                        break;
                }
                // Moves the line by whole button widths: with 540 px buttons, Tab2 gives endX 540
                // and Tab1 gives 0. fillAfter keeps the line there once the 200 ms animation ends.
                endX = (group.getChildAt(position)).getWidth() * position;
                TranslateAnimation animation = new TranslateAnimation(startX, endX, 0f, 0f);
                animation.setDuration(200);
                animation.setFillEnabled(true);
                animation.setFillAfter(true);
                img_line.startAnimation(animation);
                startX = endX;
            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putSerializable("memberbean", bean);
        savedInstanceState.putInt("moudId", moudId);
        savedInstanceState.putSerializable("MainBean", Info.mLeftAppInfoList);
    }

    /**
     * Builds a spec from the tag, label and icon, with the given activity intent as its content.
     */
    private TabHost.TabSpec buildTabSpec(String tag, String title, int resLabel, final Intent content) {
        return tabHost.newTabSpec(tag).setIndicator(title, getResources().getDrawable(resLabel)).setContent(content);

    }

    @Override
    protected void onDestroy() {
        // commit() stores whichTab synchronously before the activity goes away; the value is "" if
        // the user never switched tabs.
        SharedPreferences settings = getSharedPreferences("tab", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("curent", whichTab);
        editor.commit();
        super.onDestroy();
    }

    /**
     * Parses a "[r,g,b]" string: "[255,0,128]" becomes "255,0,128" and then Color.rgb(255,0,128).
     * Parts must be plain integers without spaces, since parseInt does not trim, and fewer than
     * three parts throw.
     */
    private int change2RGB(String a) {
        String temp = a.replace("[", "").replace("]", "");
        String[] color = temp.split(",");
        return Color.rgb(Integer.parseInt(color[0]), Integer.parseInt(color[1]), Integer.parseInt(color[2]));
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unchecking the other button also fires this callback, so only the newly checked button
        // acts.
        if (isChecked) {
            switch (buttonView.getId()) {
                case R.id.Tab1:
                    whichTab = "tab1";
                    tabHost.setCurrentTabByTag("tab1");
                    break;

                case R.id.Tab2:
                    whichTab = "tab2";
                    tabHost.setCurrentTabByTag("tab2");
                    break;

            }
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

}
