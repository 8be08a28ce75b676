package com.snail.nextqueen.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.snail.nextqueen.R;
import com.snail.nextqueen.ui.fragment.LoginFragment;
import com.snail.nextqueen.ui.fragment.RoleSelectedFragment;

/**
 * 登录流程：1 登录，2 选择身份（由 RoleSelectedFragment 自己关闭），3 明星待传照片，16 完成。
 */
public class LoginStuffActivity extends BaseActivity implements HostActivity {

    public static Intent createIntent(Context context, int page) {
        Intent intent = new Intent(context, LoginStuffActivity.class);
        intent.putExtra("page", page);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container_layout);
        setTitleRes(R.string.login_text);
        // After a restore the fragment manager brings the page back.
        if (savedInstanceState == null) {
            switchPage(getIntent().getIntExtra("page", 1));
        }
    }

    @Override
    public void switchPage(int page) {
        switch (page) {
            case 2:
                setTitleText(getString(R.string.role_selected_title));
                showPage(new RoleSelectedFragment());
                break;
            case 3:
                // 明星资料待补照片：进入参赛照片上传
                startActivity(PhotoUploadActivity.createIntent(this, false, getUserId()));
                setResult(RESULT_OK);
                finish();
                break;
            case 16:
                setResult(RESULT_OK);
                finish();
                break;
            default:
                showPage(new LoginFragment());
                break;
        }
    }

    private void showPage(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_container, fragment).commitAllowingStateLoss();
    }
}
