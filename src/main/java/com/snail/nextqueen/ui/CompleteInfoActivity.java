package com.snail.nextqueen.ui;

import android.os.Bundle;

import com.snail.nextqueen.R;
import com.snail.nextqueen.model.UserType;

/**
 * 已登录但资料未完善（类型 0，或状态为 1 的明星）时的提示页，确认后去完善资料。
 */
public class CompleteInfoActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complete_info);
        setTitleRes(R.string.complete_info);
        findViewById(R.id.complete_info_btn).setOnClickListener(new CompleteInfoConfirmClickListener(this));
    }

    /**
     * Type 0 still has to choose a role; a star with status 1 fills in the star form.
     */
    final void confirm() {
        if (getUserType() == UserType.USER_UNKNOWN) {
            startActivity(LoginStuffActivity.createIntent(this, 2));
        } else {
            startActivity(UserInfoEditActivity.createIntent(this, UserType.USER_STAR));
        }
        finish();
    }
}
