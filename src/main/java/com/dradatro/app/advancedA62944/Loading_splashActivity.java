/*
 * Shows a splash layout that fades from 20% to full opacity over two seconds. Meanwhile it
 * requests the user's message list, keyed by the app id and the "userId" stored in "person_info",
 * and initializes the SMS SDK. The request callback stores the list size as "group_num" in the
 * "group_infonum" preferences. A worker thread sleeps two seconds and then opens the help or
 * update screen without waiting for the request, so the count may be written after the splash has
 * closed.
 */
package com.dradatro.app.advancedA62944;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.animation.AlphaAnimation;
import android.widget.RelativeLayout;

import cn.smssdk.SMSSDK;

import com.dradatro.app.advancedA62944.bean.BaseEntity;
import com.dradatro.app.advancedA62944.bean.MsgBean;
import com.dradatro.app.advancedA62944.bean.MsgListBean;
import com.dradatro.app.advancedA62944.net.NetTaskResultInterface;
import com.dradatro.app.advancedA62944.net.NetTool;
import com.dradatro.app.advancedA62944.parser.MyMsgParser;
import com.dradatro.app.advancedA62944.view.MyProgressDialog;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;
import java.util.List;

public class Loading_splashActivity extends Activity {
    protected boolean _active = true;
    private SharedPreferences.Editor editor;
    private SharedPreferences shared;
    private RelativeLayout rl_splash;
    private SharedPreferences sp_group;
    private int his_groupNum;

    private List<MsgListBean> comments = null;
    private SharedPreferences sp;

    private MyProgressDialog myProgressDialog;

    /**
     * Receives the parsed message-list result. A null result leaves the stored "group_num"
     * unchanged, and a non-null one is cast to MsgBean.
     */
    public NetTaskResultInterface back2 = new NetTaskResultInterface() {

        @Override
        public void netTaskResultInterface(BaseEntity bean) {
            if (bean != null) {
                MsgBean msgBean = (MsgBean) bean;
                his_groupNum = initGentieListView(msgBean);
                sp_group.edit().putInt("group_num", his_groupNum).commit();

            }

        }

    };

    /**
     * Keeps the received list in comments and returns its length, so a reply with 5 entries stores
     * group_num 5. The list must be non-null.
     */
    private int initGentieListView(MsgBean msgBean) {

        comments = msgBean.getMsglistBean();
        return comments.size();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        MobclickAgent.updateOnlineConfig(this);


        setContentView(R.layout.loading_splash);
        sp_group = getSharedPreferences("group_infonum", MODE_PRIVATE);
        sp = getSharedPreferences("person_info", MODE_PRIVATE);
        myProgressDialog = new MyProgressDialog(Loading_splashActivity.this,
                "请稍候");


        // An empty userId is sent when nothing has been stored yet, because "" is the default for
        // a missing key.
        String userId = sp.getString("userId", "");

        MyMsgParser msgParser = new MyMsgParser(getResources().getString(
                R.string.app_id), userId, "1");
        NetTool.netWork(back2, msgParser, null, Loading_splashActivity.this);

        SMSSDK.initSDK(this, "YOUR_SMSSDK_APP_KEY", "YOUR_SMSSDK_APP_SECRET");
        rl_splash = (RelativeLayout) this.findViewById(R.id.rl_splash);
        AlphaAnimation aa = new AlphaAnimation(0.2f, 1.0f);
        aa.setDuration(2000);
        rl_splash.startAnimation(aa);
        // The delay runs off the main thread so the fade keeps drawing. isFinishing() stops
        // navigation if the activity was closed during the wait.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(2000);
                    if (!isFinishing()) {
                        loadMainUI();
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();

                }
            }
        }).start();
    }

    /**
     * Runs on the worker thread after the delay. Each branch starts one screen and finishes the
     * splash, so Back does not return to it.
     */
    private void loadMainUI() {
        shared = getSharedPreferences("person_info", Context.MODE_PRIVATE);
        editor = shared.edit();
        // isFirstRun defaults to true and is cleared only when the help screen is shown. If
        // drawable "img1" is absent, the flag stays true and every launch takes the update path.
        boolean e = shared.getBoolean("isFirstRun", true);
        if (e && getImageByReflect("img1")) {
            Intent i = new Intent(Loading_splashActivity.this,
                    HelpActivity.class);
            startActivity(i);
            editor.putBoolean("isFirstRun", false);
            editor.commit();
            finish();
        } else {
            Intent i = new Intent(Loading_splashActivity.this,
                    UpDateActivity.class);
            startActivity(i);
            finish();
        }
    }

    // Checks whether a drawable resource with the given name exists
    private boolean getImageByReflect(String img) {
        boolean bFlag = false;
        Class drawable;
        try {
            // Looks up the generated drawable class by name. A missing field makes getField throw,
            // and the catch turns that into false; "img1" being present returns true.
            drawable = Class.forName("com.dradatro.app.advancedA62944.R$drawable");

            Field field = drawable.getField(img);

            if (field != null) {
                bFlag = true;
            } else {
                bFlag = false;
            }

        } catch (Exception e) {
            bFlag = false;
        }

        return bFlag;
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
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true consumes every touch. Only ACTION_DOWN changes _active.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            _active = false;
        }
        return true;
    }

}
