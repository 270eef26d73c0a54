/*
 * Login screen that checks the phone-number user name and password locally, stores them in
 * "person_info", and sends a login request through NetTool with a progress dialog. On ret "1" the
 * callback saves the member fields, sets Info.islogin, updates RightFragment's static views and
 * closes the screen; any other ret shows the server message. The header color comes from
 * Info.mLeftAppInfoList, which is saved to and restored from instance state so a recreated
 * activity still has it. Stored credentials prefill the fields, and the "auto" extra submits them
 * at once.
 */
package com.dradatro.app.advancedA62944;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dradatro.app.advancedA62944.bean.AppColorBean;
import com.dradatro.app.advancedA62944.bean.BaseEntity;
import com.dradatro.app.advancedA62944.bean.LeftAppInfoList;
import com.dradatro.app.advancedA62944.bean.LoginBean;
import com.dradatro.app.advancedA62944.bean.LoginListBean;
import com.dradatro.app.advancedA62944.net.NetTaskResultInterface;
import com.dradatro.app.advancedA62944.net.NetTool;
import com.dradatro.app.advancedA62944.parser.LoginParser;
import com.dradatro.app.advancedA62944.tool.Info;
import com.dradatro.app.advancedA62944.tool.UtilsTool;
import com.dradatro.app.advancedA62944.view.MyProgressDialog;
import com.umeng.analytics.MobclickAgent;

public class LoginActivity extends Activity implements View.OnClickListener {
    private Button bt_login;
    private Button login_bt_register;
    private TextView tv_forget_password;

    private String str_login_name;
    private String str_login_password;

    private EditText et_login_password;
    private EditText et_login_name;

    private AppColorBean mAppColorBean;

    private SharedPreferences sp;
    private TextView tv_title;

    private MyProgressDialog myProgressDialog = null;

    private String profile_image_url;
    private String uid;

    public NetTaskResultInterface loginNetTaskResultInterface = new NetTaskResultInterface() {
        @Override
        public void netTaskResultInterface(BaseEntity baseEntity) {
            if (baseEntity != null) {

                if (baseEntity instanceof LoginListBean) {
                    LoginListBean loginListBean = (LoginListBean) baseEntity;
                    SharedPreferences.Editor editor = sp.edit();
                    // ret is compared as a string, so any other value, null included, takes the
                    // toast branch.
                    if ("1".equals(loginListBean.getRet())) {

                        LoginBean loginBean = loginListBean.getBean();

                        Info.islogin = true;
                        editor.putBoolean("isLogin", true);
                        editor.putString("userId", loginBean.getMemberId());
                        editor.putString("groupId", loginBean.getGroupId());
                        editor.putString("mobile", loginBean.getMobile());
                        editor.putString("group", loginBean.getGroup());
                        editor.putString("profile_image_url",loginBean.getProfile_image_url());
                        editor.commit();
                        profile_image_url = loginBean.getProfile_image_url();

                        // Writes directly into static views owned by RightFragment, so that
                        // fragment must already have created them when a login succeeds.
                        RightFragment.mine_tv_ph.setText("用户名:"+loginBean.getUserName());


                        // The avatar is loaded only when the server supplied an image URL; the
                        // preference written above may still hold null.
                        if(profile_image_url!=null)
                            UtilsTool.RroundImageView(profile_image_url, RightFragment.mine_img_top);

                        finish();

                    } else {
                        Toast.makeText(LoginActivity.this, loginListBean.getMsg(), Toast.LENGTH_SHORT).show();
                    }

                }
            }
            // Runs on every path, including a null result or a rejected login, so the dialog
            // opened for the request is always closed.
            myProgressDialog.closeProgressDialog();
        }
    };

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.img_left:
                finish();
                break;
            case R.id.login_bt_register:
                Intent intent2 = new Intent(LoginActivity.this, RegisterAcitivity.class);
                startActivity(intent2);
                break;
            case R.id.bt_login:
                loginAccount();
                break;

            default:
                break;
        }

    }

    /**
     * Checks run in a fixed order and stop at the first failure, showing exactly one toast.
     */
    private void loginAccount() {
        str_login_password = et_login_password.getText().toString().trim();
        str_login_name = et_login_name.getText().toString().trim();

        if (TextUtils.isEmpty(str_login_name)) {
            Toast.makeText(LoginActivity.this, "用户名不能为空", Toast.LENGTH_SHORT).show();
        } else if (!str_login_name.matches("[0-9]{11}")) {
            Toast.makeText(LoginActivity.this, "用户名由11位手机号码组成", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(str_login_password)) {
            Toast.makeText(LoginActivity.this, "密码不能为空", Toast.LENGTH_SHORT).show();
        } else if (str_login_password.length() < 6) {
            Toast.makeText(LoginActivity.this, "密码至少需要6位", Toast.LENGTH_SHORT).show();
        } else {

            // Credentials are saved before the request is sent, so they are kept even when the
            // server rejects them, and onCreate prefills them next time.
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("name", str_login_name);
            editor.putString("password", str_login_password);
            editor.commit();

            LoginParser loginParser = new LoginParser(getResources().getString(R.string.app_id), str_login_name, str_login_password);

            NetTool.netWork(loginNetTaskResultInterface, loginParser, myProgressDialog, LoginActivity.this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.login);
        // Restores the shared app info so the color bean lookup further down has data after the
        // activity is recreated.
        if (savedInstanceState != null) {
            Info.mLeftAppInfoList = (LeftAppInfoList) savedInstanceState.getSerializable("MainBean");
        }

        tv_title = (TextView) findViewById(R.id.conn_tv_title);
        tv_title.setText("登录");

        sp = getSharedPreferences("person_info", MODE_PRIVATE);

        tv_forget_password = (TextView) findViewById(R.id.tv_forget_password);

        Button imgRight = (Button) findViewById(R.id.img_right);
        imgRight.setVisibility(View.INVISIBLE);

        LinearLayout ll = (LinearLayout) findViewById(R.id.login_banner);
        mAppColorBean = Info.mLeftAppInfoList.getColorBean();
        ll.setBackgroundColor(UtilsTool.change2RGB(mAppColorBean.getMod_top_bg()));

        myProgressDialog = new MyProgressDialog(LoginActivity.this, getString(R.string.logining));

        et_login_password = (EditText) findViewById(R.id.et_login_password);
        et_login_name = (EditText) findViewById(R.id.et_login_name);

        // Checks only the user name, then hands it to ForgetPasswordActivity through the static
        // Info.UserName rather than an intent extra.
        tv_forget_password.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (TextUtils.isEmpty(et_login_name.getText().toString().trim())) {
                    Toast.makeText(LoginActivity.this, "用户名不能为空", Toast.LENGTH_SHORT).show();
                } else if (!et_login_name.getText().toString().trim().matches("[0-9]{11}")) {
                    Toast.makeText(LoginActivity.this, "用户名由11位手机号码组成", Toast.LENGTH_SHORT).show();
                } else {

                    Info.UserName = et_login_name.getText().toString().trim();

                    Intent intent = new Intent();
                    intent.setClass(LoginActivity.this, ForgetPasswordActivity.class);

                    startActivity(intent);
                }
            }
        });

        // Missing keys come back as "", so a first launch shows empty fields.
        str_login_name = sp.getString("name", "");
        if (str_login_name != null) {
            str_login_password = sp.getString("password", "");
            et_login_name.setText(str_login_name);
            et_login_password.setText(str_login_password);
        }

        Button imgLeft = (Button) findViewById(R.id.img_left);
        imgLeft.setBackgroundResource(R.drawable.icon_64_6);
        login_bt_register = (Button) findViewById(R.id.login_bt_register);
        bt_login = (Button) findViewById(R.id.bt_login);

        imgLeft.setOnClickListener(this);
        login_bt_register.setOnClickListener(this);
        bt_login.setOnClickListener(this);

        // Auto login must run after the views are bound and the stored credentials are filled in,
        // because loginAccount reads the EditTexts.
        Intent intent = getIntent();
        if (intent.getBooleanExtra("auto", false)) {
            loginAccount();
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
        // Saved under "MainBean" so the restore at the start of onCreate can read it back.
        outState.putSerializable("MainBean", Info.mLeftAppInfoList);
    }

}
